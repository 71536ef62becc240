/*
 * Lists attendance days for one chosen month from a web service and lets the user switch month,
 * record absent students with a leave type, date and time, and delete a record. onCreateView reads
 * the session values from shared preferences, binds the views and calls setupViews, which loads
 * the current month; the month picker rebuilds month_year and loads again. The floating button
 * opens an entry dialog that fetches the class students into a grid, and setArrayData turns the
 * chosen ids into the comma-joined studentListId that the Add button sends. The list adapters are
 * given this fragment, and openPupUp, showDeletePopUp and setArrayData are the public methods they
 * can call back into. A successful add or delete reloads the month list, so the screen reflects
 * the server after each change.
 */
package com.raldetor.rachana.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alespero.expandablecardview.ExpandableCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.AttendacneListAdapter;
import com.raldetor.rachana.Adapter.AttendanceStudentAdapter;
import com.raldetor.rachana.Adapter.AttendanceStudentListAdapter;
import com.raldetor.rachana.Adapter.EventListAdapter;
import com.raldetor.rachana.Model.AttendanceListModel;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.EventModelRes;
import com.raldetor.rachana.Model.StudentListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the dialogs, session values and list state shared by every web-service call below; each
 * call runs asynchronously and writes its result back into these fields and views.
 */
public class AttendanceFragment extends Fragment {

    /**
     * Log tag used by every Log.d call in this fragment.
     */
    public static final String TAG = "AttendanceFragment";
    /**
     * The hosting activity, set in onCreateView; all dialogs, toasts, network checks and adapters
     * use it, so nothing below may run before onCreateView.
     */
    Context mContext;

    View view;

    /**
     * XML INITIALIZATION
     */

    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Tapping this row opens the month picker through the ButterKnife click handler onViewClicked.
     */
    @BindView(R.id.ll_month_year)
    LinearLayout llMonthYear;

    /**
     * Shows the year picked in the month dialog; setupViews does not set it on first load.
     */
    @BindView(R.id.textViewYear)
    TextView textViewYear;

    /**
     * Shows the picked month as a number such as "3", not as the label from MONTHS.
     */
    @BindView(R.id.textViewMonth)
    TextView textViewMonth;

    /**
     * The month's attendance days; it is shown or hidden opposite tvError depending on whether the
     * last load found data.
     */
    @BindView(R.id.rvData)
    RecyclerView rvData;

    /**
     * Opens the add-absence dialog through onViewClicked.
     */
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.ll_main)
    RelativeLayout llMain;

    private DatePickerDialog.OnDateSetListener listener;
    /**
     * Grid of class students inside the add dialog; it is looked up again each time callDialog
     * builds a new dialog.
     */
    private RecyclerView rvStudentList;
    /**
     * List of one day's students inside the popup built by openPupUp.
     */
    private RecyclerView rvStudent;

    /**
     * These views point into whichever dialog was built last; tvStudentError is reassigned by both
     * callDialog and openPupUp.
     */
    private TextView textViewDOB;
    private TextView textViewTime;
    private TextView tvStudentError;

    /**
     * APIWS
     */

    private int request_code;
    ///============ SHARED PREFERENCE ===========/////
    MySharedPreference mySharedPreference;
    /**
     * Read once in onCreateView; user_id is sent both as the first and as the third argument of
     * the list and add requests, and class_id only picks the student list.
     */
    String user_role, user_token, user_id, teacher_id, fin_year, class_id;

    ///============API MODEL CLASS ========/////
    private EventModelRes eventModelRes;

    /**
     * The last successful month response; openPupUp indexes its day list by position, so a
     * position must come from the list built from this same response.
     */
    private AttendanceListModel attendanceListModelRes;
    /**
     * Response holders kept only while their callbacks read the status field.
     */
    private CommonModelRes deleteModelRes;
    private CommonModelRes addAttendanceModelRes;
    private StudentListModel studentModelRes;

    ///=======API ARRAY LIST =========/////
    private ArrayList<EventModelRes.XEventListEntity> alEvent = new ArrayList<>();
    /**
     * Formats the date picked in the add dialog; that text is sent unchanged as the date of the
     * add request.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyy");
    /**
     * Backing list of the day adapter; each successful load replaces it with a new list instead of
     * clearing the old one.
     */
    private ArrayList<AttendanceListModel.XAttendanceDayEntity> alAttendanceList = new ArrayList<>();
    /**
     * Students of one day, rebuilt by openPupUp from the stored response each time it opens.
     */
    private ArrayList<AttendanceListModel.AttendanceStudentListEntity> alAttendanceStudentList = new ArrayList<>();
    /**
     * Class students for the add dialog, replaced on every successful student-list response.
     */
    private ArrayList<StudentListModel.XClassStudentListEntity> alStudentDataList = new ArrayList<>();
    private ArrayList<String> alStudentId = new ArrayList<>();


    ///=========== ADAPTER =======//////
    private AttendacneListAdapter attendacneListAdapter;
    /**
     * Adapter of the day popup, created only when that day has at least one student.
     */
    private AttendanceStudentListAdapter attendanceStudentListAdapter;
    EventListAdapter eventListAdapter;


    /**
     * Twelve labels for the month picker; with its range 1 to 12, picker value v shows MONTHS[v -
     * 1].
     */
    private static final String[] MONTHS = {
            "Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"
    };

    /**
     * The dialog last built by openPupUp; deleteAttendanceWS dismisses it after a delete, so a
     * delete is expected to start from that popup.
     */
    private AlertDialog alertD;
    private ExpandableCardView expStudent;
    private Unbinder unbinder;


    /**
     * The order matters: context and session values must exist and views must be bound before
     * setupViews starts the first load, whose callback writes into rvData and tvError.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_attendance, container, false);
        mContext = getActivity();
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        teacher_id = mySharedPreference.getMyString("user_uniqe_id");
        class_id = mySharedPreference.getMyString("user_classId");
        // The Unbinder is kept in a field; binding here fills every @BindView field from the
        // inflated layout and wires the @OnClick handler.
        unbinder = ButterKnife.bind(this, view);
        setupViews();

        return view;
    }

    /**
     * State of the month dialog; the pickers are replaced each time callMonthPickerDialog inflates
     * a new layout.
     */
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    String month, years;
    String select_year, select_month;
    String month_year;
    private int selectedMonth;
    private int selectedYear;
    private int currentMonth;
    private int currentYear;
    /**
     * Bounds of the year picker, inclusive.
     */
    private final static int MIN_YEAR = 1990;
    private final static int MAX_YEAR = 2099;

    /**
     * Builds the month and year dialog; Ok stores the picked numbers, shows them, rebuilds
     * month_year and reloads the list, while Cancel closes it with no change.
     */
    public void callMonthPickerDialog() {

        //get current date
        Calendar calDef = Calendar.getInstance();

        // Inflated with a null parent because the dialog supplies its own container once setView
        // is applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.date_picker_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        monthPicker = view.findViewById(R.id.picker_month);
        yearPicker = view.findViewById(R.id.picker_year);

        //set selected month on monthpicker
        monthPicker.setValue(selectedMonth);

        //set months string format
        monthPicker.setDisplayedValues(MONTHS);
        // NumberPicker shows displayed[value - min], so with min 1 and max 12 the value 1 shows
        // "Jan" and 12 shows "Dec".
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(MONTHS.length);

        //remove focus from picker
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //get current year
        int year = calDef.get(Calendar.YEAR);
        //set year picker's min and max values
        yearPicker.setMinValue(MIN_YEAR);
        // Years run from 1990 to 2099, and the picker opens on the current calendar year.
        yearPicker.setMaxValue(MAX_YEAR);
        //set current year on yearpicker
        yearPicker.setValue(year);

        // Not cancelable, so only the buttons close it; the empty Ok listener is replaced once the
        // dialog is shown.
        builder.setCancelable(false).setTitle("Select Date")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertD = builder.create();

        // AlertDialog dismisses itself on any builder button, so Ok's handler is replaced on the
        // real button after show, which lets this code decide what happens on Ok.
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alertD.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dialog closes first; the reload that follows runs in the background
                        // with its own progress indicator.
                        dialogInterface.dismiss();

                        Log.d(TAG, "onClick: month " + monthPicker.getValue());
                        Log.d(TAG, "onClick: month nm " + Arrays.toString(monthPicker.getDisplayedValues()));
                        Log.d(TAG, "onClick: year " + yearPicker.getValue());

                        // The picker's numeric value is kept, not the label, so picking "Mar"
                        // gives "3" with no leading zero.
                        select_month = String.valueOf(monthPicker.getValue());
                        select_year = String.valueOf(yearPicker.getValue());

                        textViewMonth.setText(select_month);
                        textViewYear.setText(select_year);

                        // Built as month, hyphen, year, e.g. month 3 gives "3-" followed by the
                        // four-digit year, the same shape setupViews builds.
                        month_year = select_month + "-" + select_year;
                        if (month_year.equals("")) {
                            CustomToast.showerror(mContext, "" + getString(R.string.selectmonthyear));
                        } else {
                            // Reloads the list for the newly chosen month, replacing whatever was
                            // shown.
                            getAttenndaceListWS();
                        }
                    }
                });
            }
        });
        alertD.show();

    }


    //================================================================Attendance List Web Service==================================================================================//

    private void getAttenndaceListWS() {
        // Offline, no request is made and the list keeps showing its previous content after the
        // toast.
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);

            Log.d(TAG, "getAttenndaceListWS: user_id  " + user_id);
            Log.d(TAG, "getAttenndaceListWS: teacher_id  " + teacher_id);
            Log.d(TAG, "getAttenndaceListWS: fin_year  " + fin_year);
            Log.d(TAG, "getAttenndaceListWS: month_year  " + month_year);


            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // Sends user id, token, user id again, financial year, month_year and the fixed value
            // "LI"; month_year must already be set before this runs.
            Call<AttendanceListModel> apiCallStatus = apiWebservices.getAttendanceListRes(user_id, user_token, user_id, fin_year, month_year, "LI");

            // enqueue runs the request off the main thread, and Retrofit on Android delivers both
            // callbacks on the main thread, so views can be touched there.
            apiCallStatus.enqueue(new Callback<AttendanceListModel>() {
                @Override
                public void onResponse(Call<AttendanceListModel> call, Response<AttendanceListModel> response) {

                    // The progress indicator is hidden before the attachment check so it never
                    // stays on screen after the fragment has left.
                    CustomProgress.hideprogress();
                    // If the fragment is no longer attached, getString would throw and the views
                    // are gone, so the result is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    // Shared by all callbacks; it holds the status code of whichever response
                    // arrived last.
                    request_code = response.code();
                    if (request_code == 200) {

                        attendanceListModelRes = response.body();
                        if (attendanceListModelRes != null) {
                            // Only the status "1" fills the list; any other status shows the empty
                            // message.
                            if (attendanceListModelRes.getXSts().equals("1")) {

                                // New lists are created so the previous adapter's list is never
                                // changed underneath it.
                                alAttendanceList = new ArrayList<>();
                                alAttendanceStudentList = new ArrayList<>();

                                if (attendanceListModelRes.getXAttendanceDay().size() > 0) {
                                    // Each pass copies one day and attaches a new adapter over the
                                    // days copied so far, so after the loop the adapter holds
                                    // every day in server order.
                                    for (int i = 0; i < attendanceListModelRes.getXAttendanceDay().size(); i++) {
                                        alAttendanceList.add(attendanceListModelRes.getXAttendanceDay().get(i));

                                        rvData.setVisibility(View.VISIBLE);
                                        tvError.setVisibility(View.GONE);

                                        attendacneListAdapter = new AttendacneListAdapter(mContext, alAttendanceList, AttendanceFragment.this);
                                        rvData.setLayoutManager(new LinearLayoutManager(mContext));
                                        rvData.setAdapter(attendacneListAdapter);
                                    }

                                } else {
                                    // A success status with zero days is shown as no data.
                                    nodatafound();
                                }
                            } else {
                                nodatafound();
                            }
                        }
                    } else {
                        // The status code is handed to SessionUtils.statusCheck, and the list is
                        // then shown as empty for any non-200 answer.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<AttendanceListModel> call, Throwable t) {
                    // On a transport failure the toast shows the throwable's message and the list
                    // keeps its previous state.
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the list, shows the no-data text and leaves the last adapter attached but hidden.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.noattendancedata));
    }


    //================================================================Setup View's==================================================================================//

    private void setupViews() {

        // Needed so the toolbar's home button reaches onOptionsItemSelected; the casts below
        // require the host to be DashboardActivity.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Attendance");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get current year and month Automatically

        Calendar cal = Calendar.getInstance();
        // The month is made one-based so month_year has the same shape the picker produces.
        select_year = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar months are zero based, the month picker is one based
        select_month = String.valueOf(cal.get(Calendar.MONTH) + 1);

        Log.d(TAG, "setupViews: month " + select_month);
        Log.d(TAG, "setupViews: year " + select_year);

        // First load uses the current month, e.g. the fourth month gives "4-" followed by the
        // year.
        month_year = select_month + "-" + select_year;
        if (month_year.equals("")) {

        } else {
            // Starts the first list request as soon as the view is built.
            getAttenndaceListWS();
        }
    }

    //====================================================Call Dialog ============================================//

    String times, studentListId;
    EditText editTextleave;
    EditText editTextleaveReason;

    /**
     * Builds the add-absence dialog: inputs for leave type, reason, date and time, plus a student
     * grid loaded from the server while the dialog is open.
     */
    private void callDialog() {
        // Each dialog starts with no student chosen; its new adapter reports the ticks again.
        studentListId = "";
        // A fresh layout on every call, so earlier inputs and selections never carry over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_attendance_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);

        editTextleave = view.findViewById(R.id.editTextleave);      //Leave Type
        editTextleaveReason = view.findViewById(R.id.editTextleaveReason);      //Reason
        textViewDOB = view.findViewById(R.id.textViewDOB);      //Date
        textViewTime = view.findViewById(R.id.textViewTime);      //Time
        // Looked up inside the dialog view, so it is the dialog's grid, not the fragment's rvData
        // even though the ids match.
        rvStudentList = view.findViewById(R.id.rvData);      //Name List
        tvStudentError = view.findViewById(R.id.tv_error);      //error
        ////////============================================GET STUDENT LIST WS==========================================////////

        getStudentListWS();

        // A new Calendar is passed each time, so the date picker opens on today rather than on the
        // last choice.
        textViewDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(Calendar.getInstance(), textViewDOB);
            }
        });

        // Same for time: the picker opens on the current hour and minute.
        textViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTimePickerDialog(Calendar.getInstance(), textViewTime);
            }
        });

        // Add the buttons for dialog
        builder.setCancelable(false).setTitle("Class Student List").setPositiveButton("Add", new DialogInterface.OnClickListener() {
            // Replaced on the shown button below so a failed check keeps the dialog open.
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel closes the dialog without a request.
                dialog.cancel();
            }
        });

        // A local variable, so the alertD field used after a delete keeps pointing at the day
        // popup.
        AlertDialog alertD = builder.create();

        alertD.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Checks inputs in order leave type, date, time, students; the first empty one
                // gets an error and nothing is sent.
                alertD.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The reason field is read by no request here; only leave type, date and
                        // time are checked and sent.
                        String leaveType = editTextleave.getText().toString();
                        String date = textViewDOB.getText().toString();
                        String time = textViewTime.getText().toString();

                        if (leaveType.equals("")) {
                            editTextleave.setError("Enter Leave Type");
                            editTextleave.requestFocus();
                        } else if (date.equals("")) {
                            textViewDOB.setError("Select Date");
                            textViewDOB.requestFocus();
                        } else if (time.equals("")) {
                            textViewTime.setError("Select Time");
                            textViewTime.requestFocus();
                        } else if (studentListId == null || studentListId.equals("")) {
                            CustomToast.showerror(mContext, "Select Students");
                        } else {
                            // The dialog is passed on so it closes only after the server answers.
                            addAbsentListWS(leaveType, date, time, dialogInterface);
                        }
                    }
                });
            }
        });
        alertD.show();
    }


    //================================================================Add ABSENT Web Service==================================================================================//


    private void addAbsentListWS(String leaveType, String date, String time, DialogInterface dialogInterface) {
        // The progress indicator is shown only after the network check passes, and the dialog
        // stays open offline.
        if (CustomNetwork.isNetworkAvailable(mContext)) {

            Log.d(TAG, "addAbsentListWS: user_id " + user_id);
            Log.d(TAG, "addAbsentListWS: date " + date);
            Log.d(TAG, "addAbsentListWS: leave_type " + leaveType);
            Log.d(TAG, "addAbsentListWS: fin_year " + fin_year);
            Log.d(TAG, "addAbsentListWS: time " + time);
            Log.d(TAG, "addAbsentListWS: studentListId " + studentListId);


            CustomProgress.showProgress(mContext);

            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // studentListId goes as one comma-joined string, e.g. "12,15"; date and time are the
            // texts shown in the dialog.
            Call<CommonModelRes> apiCallStatus = apiWebservices.getAddAttendanceRes(user_id, user_token, user_id, date, leaveType, time, fin_year, studentListId);

            apiCallStatus.enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {

                    CustomProgress.hideprogress();
                    // Drops the result if the fragment has left, before getString would be called.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();

                    Log.d(TAG, "onResponse: req code " + request_code);

                    if (request_code == 200) {

                        addAttendanceModelRes = response.body();
                        if (addAttendanceModelRes != null) {
                            // On status "1" the dialog closes and the list reloads with the month
                            // currently in month_year.
                            if (addAttendanceModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.successattendnce));
                                dialogInterface.dismiss();
                                getAttenndaceListWS();
                            } else {

                                // On any other status the dialog still closes, with no reload.
                                CustomToast.showerror(mContext, "" + getString(R.string.failedattendnce));
                                dialogInterface.dismiss();

                            }
                        }
                    } else {
                        // For a non-200 answer the code goes to SessionUtils.statusCheck and the
                        // dialog stays open.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image delete " + request_code);
                    }

                }


                @Override
                public void onFailure(Call<CommonModelRes> call, Throwable t) {
                    // Transport failure: the dialog stays open so the user can retry Add.
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    //================================================================Get Student List Web Service==================================================================================//


    private void getStudentListWS() {

        // Offline, the grid stays empty and only a toast is shown.
        if (CustomNetwork.isNetworkAvailable(mContext)) {

            Log.d(TAG, "getStudentList: user_id " + user_id);
            Log.d(TAG, "getStudentList: class_id " + user_id);
            Log.d(TAG, "getStudentList: fin_year " + fin_year);


            CustomProgress.showProgress(mContext);

            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // Uses class_id from the session, so the grid lists that class's students.
            Call<StudentListModel> apiCallStatus = apiWebservices.getStudentListRes(user_id, user_token, class_id, fin_year);

            apiCallStatus.enqueue(new Callback<StudentListModel>() {
                @Override
                public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {

                    // Hides the indicator shown when the request started; this callback then
                    // writes into the current dialog's grid.
                    CustomProgress.hideprogress();
                    request_code = response.code();

                    if (request_code == 200) {

                        studentModelRes = response.body();
                        if (studentModelRes != null) {
                            if (studentModelRes.getXSts().equals("1")) {


                                // Rebuilt from scratch, so a new dialog never shows the previous
                                // dialog's students.
                                alStudentDataList = new ArrayList<>();
                                int size = studentModelRes.getXClassStudentList().size();
                                // A class with no students shows the message in the dialog instead
                                // of an empty grid.
                                if (size > 0) {

                                    rvStudentList.setVisibility(View.VISIBLE);
                                    tvStudentError.setVisibility(View.GONE);

                                    for (int i = 0; i < studentModelRes.getXClassStudentList().size(); i++) {

                                        alStudentDataList.add(studentModelRes.getXClassStudentList().get(i));
                                    }
                                    // Two columns of selectable students.
                                    AttendanceStudentAdapter attendanceStudentAdapter = new AttendanceStudentAdapter(mContext, alStudentDataList, AttendanceFragment.this);
                                    rvStudentList.setLayoutManager(new GridLayoutManager(mContext,2));
                                    rvStudentList.setAdapter(attendanceStudentAdapter);

                                } else {
                                    rvStudentList.setVisibility(View.GONE);
                                    tvStudentError.setVisibility(View.VISIBLE);
                                    tvStudentError.setText("No Students Available For This Class");

                                }
                            } else {
                                // A status other than "1" is only logged, and the grid stays
                                // empty.
                                Log.d(TAG, "onResponse: status 0 ");
                            }
                        }
                    } else {
                        // The status code goes to SessionUtils.statusCheck; the dialog itself
                        // stays open.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }

                }

                @Override
                public void onFailure(Call<StudentListModel> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    //==========================================================Option menu===================================================================//

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button clears the back stack and shows HomeFragment in place of this
        // screen.
        if (item.getItemId() == android.R.id.home) {

            Log.d(TAG, "onOptionsItemSelected: ");
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");
        }
        // The parent result is returned even when home was handled here.
        return super.onOptionsItemSelected(item);
    }


    //==========================================================onClick===================================================================//

    @OnClick({R.id.fab, R.id.ll_month_year})
    public void onViewClicked(View view) {
        // One ButterKnife handler covers both bound views; the id picks the dialog to open.
        switch (view.getId()) {

            case R.id.fab:


                callDialog();
                break;

            case R.id.ll_month_year:

                callMonthPickerDialog();


                break;
        }
    }

    //================================================================Show Student LIst Request popup ==================================================================================//


    public void openPupUp(int position) {

        // Shows the students of the day at position in the last loaded response, with a
        // per-student adapter that also receives the builder and this fragment.
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_attendance_student_list_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        rvStudent = view.findViewById(R.id.rvData);
        tvStudentError = view.findViewById(R.id.tv_error);

        // only the students of the selected day are shown
        alAttendanceStudentList = new ArrayList<>();
        // position must be a valid index into the day list of attendanceListModelRes, which is set
        // only by a successful load.
        if (attendanceListModelRes.getXAttendanceDay().get(position).getAttendanceStudentList().size() > 0) {
            for (int i = 0; i < attendanceListModelRes.getXAttendanceDay().get(position).getAttendanceStudentList().size(); i++) {


                alAttendanceStudentList.add(attendanceListModelRes.getXAttendanceDay().get(position).getAttendanceStudentList().get(i));
            }
        }
        if (alAttendanceStudentList.size() > 0) {
            // Created only when the day has students; otherwise the list is hidden and the message
            // set.
            attendanceStudentListAdapter = new AttendanceStudentListAdapter(mContext, alAttendanceStudentList, builder, AttendanceFragment.this);
            rvStudent.setLayoutManager(new LinearLayoutManager(mContext));
            rvStudent.setAdapter(attendanceStudentListAdapter);
        } else {
            rvStudent.setVisibility(View.GONE);
            tvStudentError.setText("No Student Dat Available");

        }
        // Add the buttons for dialog
        builder.setCancelable(false).setTitle("Student List").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // Stored in the field so deleteAttendanceWS can close this popup after a successful or
        // failed delete.
        alertD = builder.create();

        alertD.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Ok only closes the popup; it sends nothing.
                alertD.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        alertD.show();
    }


    /**
     * Asks for confirmation before deleting the attendance record with this id; Yes starts the
     * request and keeps the confirm dialog open until the answer arrives.
     */
    public void showDeletePopUp(String id) {

        new AlertDialog.Builder(mContext, R.style.MyDialogTheme)
                .setIcon(R.drawable.closed)
                .setTitle("Student Attendance Delete")
                .setMessage("Are you sure you want to delete Student Attendance...?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The confirm dialog is passed on so it closes only after the server
                        // answers.
                        deleteAttendanceWS(id, dialog);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .show();


    }


    /**
     * Deletes one attendance record by id, then closes the confirm dialog and the day popup and
     * reloads the month list on success.
     */
    private void deleteAttendanceWS(String id, DialogInterface dialog) {
        Log.d(TAG, "deleteExamWS: " + id);
        if (CustomNetwork.isNetworkAvailable(mContext)) {

            CustomProgress.showProgress(mContext);

            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // Sends user id, token and the record id only; the month is not part of a delete.
            Call<CommonModelRes> apiCallStatus = apiWebservices.getAttendanceDeleteRes(user_id, user_token, id);

            apiCallStatus.enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {

                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();

                    if (request_code == 200) {

                        deleteModelRes = response.body();
                        if (deleteModelRes != null) {
                            // Status "1": success toast, both dialogs closed, then the list
                            // reloads for the month in month_year.
                            if (deleteModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.successattendncedelete));
                                dialog.dismiss();
                                // Closes the popup stored by openPupUp, since its student list no
                                // longer matches the server.
                                alertD.dismiss();
                                if (month_year.equals("")) {
                                    CustomToast.showerror(mContext, "" + getString(R.string.selectmonthyear));
                                } else {
                                    getAttenndaceListWS();
                                }
                            } else {

                                // Any other status still closes both dialogs but does not reload.
                                CustomToast.showerror(mContext, "" + getString(R.string.failedattendncedelete));
                                dialog.dismiss();
                                alertD.dismiss();
                            }
                        }
                    } else {
                        // For a non-200 answer both dialogs stay open and the code goes to
                        // SessionUtils.statusCheck.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image delete " + request_code);
                    }

                }


                @Override
                public void onFailure(Call<CommonModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }


    }

    //====================================================================CUSTOM ARRAYLIST FOR ADAPTER ============================================================================//

    public void setArrayData(ArrayList<String> studentId) {

        // The list's text form is stripped of spaces and brackets, e.g. ["12", "15"] prints as
        // "[12, 15]" and becomes "12,15"; an empty list gives "".
        if (studentId.size() > 0) {
            studentListId = studentId.toString().replace(" ", "").replace("[", "").replace("]", "").trim();
            Log.d(TAG, "setArrayData: student data " + studentListId);
        } else
            studentListId = "";
    }



  //===============================================================================Method For Select Date========================================================
    private void showDatePickerDialog(final Calendar calendar, TextView textView) {

        // Opens on the date held by calendar, which callers pass as now, and writes the choice
        // into textView.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based like Calendar.MONTH, so month is stored without
                // adjustment.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                // The chosen date is written as text formatted by sdfDate; the add request later
                // reads this text.
                textView.setText(sdfDate.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    //===============================================================================Method For Select Time========================================================
    private void showTimePickerDialog(final Calendar calendar, final TextView textViewtime) {
        // Get Current Time
        final Calendar mcurrentTime = Calendar.getInstance();
        // The picker opens on the current hour and minute.
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        int meridiem = mcurrentTime.get(Calendar.AM_PM);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String time;
                String AM_PM;
                if (mcurrentTime.get(Calendar.AM_PM) == Calendar.AM)
                    AM_PM = "AM";
                else if (mcurrentTime.get(Calendar.AM_PM) == Calendar.PM)
                    AM_PM = "PM";
                else
                    AM_PM = "";

                // Kept in 24-hour form with no padding, e.g. 14:05 gives "14:5:00"; the add
                // request reads textViewTime's text instead.
                times = selectedHour + ":" + selectedMinute + ":00";
                // A 12-hour clock: 14 shows as "2", and both 12 and 0 show as "12".
                String strHrsToShow = (selectedHour % 12 == 0) ? "12" : selectedHour % 12 + "";
                // Minutes get a leading zero and the suffix comes from the picked hour, e.g. 14:05
                // gives "2:05 PM", 0:07 gives "12:07 AM" and 12:30 gives "12:30 PM".
                time = (strHrsToShow) + ":" + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute) + " " + (selectedHour >= 12 ? "PM" : "AM");
                // The dialog's time field gets the 12-hour label, which is the value the Add check
                // and request read.
                textViewtime.setText(time);
                Log.d(TAG, "onTimeSet: " + time);

            }
        }, hour, minute, false);
        // The last argument false above makes the picker use a 12-hour clock.
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }


}
