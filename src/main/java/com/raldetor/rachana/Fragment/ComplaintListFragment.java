/*
 * Shows the signed-in user's feedback and complaint list in a RecyclerView and lets them add
 * entries through a dialog, with every request sent through Retrofit. onCreateView reads the role,
 * token, user id, financial year and class id from MySharedPreference, wires the add button, and
 * loads the list. callDialog fills a teacher spinner for role "PANT" or a student spinner for role
 * "TCHR", and the picked id is kept in common_id. The Add button checks the title, the description
 * and common_id, in that order, before addComplaintDataWS posts the entry. A successful add or a
 * successful deleteComplaintWS reloads the list, and each onResponse hides the progress indicator,
 * then returns early if the fragment is no longer attached.
 */
package com.raldetor.rachana.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.ComplaintListAdapter;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.ComplaintFeedbackListModel;
import com.raldetor.rachana.Model.StudentListModel;
import com.raldetor.rachana.Model.TeacherListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintListFragment extends Fragment {

    /**
     * Log tag for every Log.d call in this class.
     */
    public static final String TAG = "ComplaintListFragment";
    /**
     * Both are read once in onCreateView and sent as the first two arguments of every request made
     * here.
     */
    private String user_token, user_id;
    Context mContext;
    /**
     * Shared by all five onResponse callbacks; it holds the HTTP status of whichever response
     * arrived last and is overwritten each time.
     */
    private int request_code;
    private MySharedPreference mySharedPreference;
    private String teacher_id;
    private View view;
    private String user_role;
    private CommonModelRes deleteComplaintModelRes;
    /**
     * fin_year goes with the list, add and spinner requests; class_id limits the teacher and
     * student lists to the user's class.
     */
    private String fin_year, class_id;
    private ComplaintFeedbackListModel complaintModelRes; // feedback complaint list
    /**
     * Replaced with a new list on each successful load, so the adapter built in that load owns its
     * own copy.
     */
    private ArrayList<ComplaintFeedbackListModel.XFeedbackListEntity> alFeedbackList = new ArrayList<>();

    ComplaintListAdapter complaintListAdapter;
    /**
     * descipton holds the description text read when Add is tapped, and it is sent unchanged to
     * the add request.
     */
    private String descipton, _student_id;
    private String title;
    /**
     * Id of the teacher or student picked in the open dialog; null means nothing has been picked,
     * and Add refuses to submit while it is null or empty.
     */
    private String common_id;
    LinearLayout ll_Student_spinner, ll_teacher_spinner;
    Spinner spinnerStudent, spinnerTeacher;
    private EditText editTextTitle, editTextDescription;
    /**
     * alStudent and alStudentId are parallel: index i names and identifies the same student, and
     * index 0 is the "Select Student" prompt with id "0", so spinner positions map straight to
     * ids.
     */
    private ArrayList<String> alStudent = new ArrayList<>();
    private ArrayList<String> alStudentId = new ArrayList<>();
    /**
     * Same pairing as the student lists, with "Select Teacher" and id "0" at index 0.
     */
    private ArrayList<String> alTeacher = new ArrayList<>();
    private ArrayList<String> alTeacherId = new ArrayList<>();
    private TeacherListModel teacherModelRes;
    private StudentListModel studentModelRes;
    private CommonModelRes addComplaintModelRes;
    /**
     * Holds the ButterKnife binding made in onCreateView for the four views below.
     */
    Unbinder unbinder;

    /**
     * Opens the add dialog; its listener is set in setupViews.
     */
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    /**
     * Shown in place of rvData whenever there is nothing to list.
     */
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;

    public ComplaintListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_complaint_list, container, false);
        mContext = getActivity();
        // Binding has to happen before setupViews, which touches fab, and before any callback uses
        // rvData or tvError.
        unbinder = ButterKnife.bind(ComplaintListFragment.this, view);

        mContext = getActivity();

        //----------------------------------- shared pref---------------------------------------------------//
        mySharedPreference = new MySharedPreference(mContext);
        // These keys are read exactly as spelled; user_role is later compared with "PANT" and
        // "TCHR", and for any other value no spinner is shown, common_id stays null and Add stops
        // at the pick check.
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        class_id = mySharedPreference.getMyString("user_classId");
        Log.d(TAG, "onCreateView: user_role " + user_role);

        setupViews();

        // The list is fetched once each time the view is created, and again after a successful add
        // or delete.
        getComplaintFeedbackList();
        return view;
    }

    //------------------------------------ getComplaintFeedbackList------------------------------------------------//
    private void getComplaintFeedbackList() {
        // The network check runs first, so no progress indicator is shown and no request is made
        // while offline.
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getComplaintFeedbackList:user_id  " + user_id);
            Log.d(TAG, "getComplaintFeedbackList:user_id  " + user_id);
            Log.d(TAG, "getComplaintFeedbackList:fin_year  " + fin_year);
            // The call is queued, so this method returns at once and the list is filled later in
            // onResponse on the main thread.
            ApiHelperClass.getClient().create(ApiWebservices.class).getFeedComplaintListRes(user_id, user_token, fin_year, "LI").enqueue(new Callback<ComplaintFeedbackListModel>() {
                @Override
                public void onResponse(Call<ComplaintFeedbackListModel> call, Response<ComplaintFeedbackListModel> response) {
                    CustomProgress.hideprogress();
                    // The user may leave before the reply arrives; without this guard getString
                    // and the view updates would run on a detached fragment.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    // Only a 200 reply is parsed, and any other status goes to
                    // SessionUtils.statusCheck and then the empty state.
                    if (request_code == 200) {
                        complaintModelRes = response.body();
                        // A 200 reply with no body changes nothing, so the list already on screen
                        // stays.
                        if (complaintModelRes != null) {
                            // "1" marks success; any other status string shows the empty state
                            // rather than an error.
                            if (complaintModelRes.getXSts().equals("1")) {
                                // A new list, adapter and layout manager are made on every load,
                                // so rows from an earlier load are not kept. For example, a reply
                                // with status "1" and three entries shows three rows, and one with
                                // status "1" and no entries falls to nodatafound.
                                alFeedbackList = new ArrayList<>();
                                for (int i = 0; i < complaintModelRes.getXFeedbackList().size(); i++) {
                                    alFeedbackList.add(complaintModelRes.getXFeedbackList().get(i));
                                }
                                if (alFeedbackList.size() > 0) {
                                    rvData.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    complaintListAdapter = new ComplaintListAdapter(mContext, alFeedbackList, ComplaintListFragment.this);
                                    rvData.setLayoutManager(new LinearLayoutManager(mContext));
                                    rvData.setAdapter(complaintListAdapter);
                                } else {
                                    nodatafound();
                                }
                            } else {
                                nodatafound();
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<ComplaintFeedbackListModel> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // String concatenation turns a null message into the text "null", so the toast
                    // always has text.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            // While offline only the toast appears, and the views keep whatever they showed
            // before.
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the list and shows the nofeedbackdata message; it is used for a non-"1" status, an
     * empty list and a non-200 reply.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.nofeedbackdata));
    }

    private void setupViews() {
        // Needed so the home arrow reaches onOptionsItemSelected; the casts below require the host
        // activity to be a DashboardActivity.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Feedback & Complaints");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //----------------------------------add FloatingActionButton----------------------//
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDialog();
            }
        });
    }

    //--------------------------------call Dialog--------------------------------------//
    private void callDialog() {
        // No parent is passed because the dialog supplies its own container when it sets the view.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.add_complaint_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(dialogView);
        // These fields are reassigned on every call, so the spinner listeners, the list loaders
        // and the Add check all work on the dialog that is open now.
        editTextTitle = dialogView.findViewById(R.id.editTextTitle);
        editTextDescription = dialogView.findViewById(R.id.editTextDescription);
        spinnerTeacher = dialogView.findViewById(R.id.spinnerTeacher);
        spinnerStudent = dialogView.findViewById(R.id.spinnerStudent);
        ll_Student_spinner = dialogView.findViewById(R.id.ll_Student_spinner);
        ll_teacher_spinner = dialogView.findViewById(R.id.ll_teacher_spinner);
        // A new dialog starts with no one picked, so an earlier dialog's pick is not sent again.
        common_id = null;

        // Both pickers start hidden, and any role other than the two below leaves them that way.
        ll_Student_spinner.setVisibility(View.GONE);
        ll_teacher_spinner.setVisibility(View.GONE);
        if (user_role.equals("PANT")) {
            ll_Student_spinner.setVisibility(View.GONE);
            ll_teacher_spinner.setVisibility(View.VISIBLE);
            // The list arrives later, so the spinner stays empty until getTeacherList gets its
            // reply.
            getTeacherList();
        } else if (user_role.equals("TCHR")) {
            ll_Student_spinner.setVisibility(View.VISIBLE);
            ll_teacher_spinner.setVisibility(View.GONE);
            getStudentList();
        }


        spinnerStudent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt row: it clears common_id, so its placeholder id "0" is
                // never copied into it and an earlier pick is taken back.
                if (position > 0) {
                    // For example, with names ["Select Teacher", A, B] and ids ["0", idA, idB],
                    // picking position 2 sets common_id to idB, and going back to position 0 sets
                    // it to null.
                    common_id = alStudentId.get(position);
                } else {
                    common_id = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerTeacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the student spinner: position 0 is the prompt and clears the pick.
                if (position > 0) {
                    common_id = alTeacherId.get(position);
                } else {
                    common_id = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Not cancelable, so touching outside or pressing back does not close it; only Cancel or a
        // server reply to Add does.
        alertDialogBuilder
                .setCancelable(false)
                .setTitle("Add Complaints / Feedback")
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();

        // the positive button is overridden so that the dialog stays open when validation fails
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // getButton only returns the button once the dialog has been shown, which is why
                // the listener is set here rather than on the builder.
                Button btnAdd = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
                btnAdd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The checks compare with the empty string only, so a title or description
                        // made only of spaces passes. The first failing check wins, and only its
                        // error is shown.
                        title = editTextTitle.getText().toString();
                        descipton = editTextDescription.getText().toString();
                        if (title.equals("")) {
                            editTextTitle.setError("Please Enter Complaint Title");
                            editTextTitle.requestFocus();
                        } else if (descipton.equals("")) {
                            editTextDescription.setError("Please Enter Complaint Description");
                            editTextDescription.requestFocus();
                        } else if (common_id == null || common_id.equals("")) {
                            if (user_role.equals("PANT")) {
                                CustomToast.showerror(mContext, "Please select Teacher ");
                            } else if (user_role.equals("TCHR")) {
                                CustomToast.showerror(mContext, "Please select Student ");
                            }
                        } else {
                            // The dialog is passed along so it is closed only after the server
                            // answers, not when Add is tapped.
                            addComplaintDataWS(dialogInterface);
                        }
                    }
                });
            }
        });

        // show alert dialog
        alertD.show();
    }

    //-----------------------------------WebService Get Teacher List ----------------------------------------------------//
    private void getTeacherList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "getTeacherList: user_id " + user_id);
            Log.d(TAG, "getTeacherList: class_id " + class_id);
            Log.d(TAG, "getTeacherList: fin_year " + fin_year);
            CustomProgress.showProgress(mContext);
            // The reply fills spinnerTeacher in the dialog that is open now, since that field
            // points at the latest dialog's spinner.
            ApiHelperClass.getClient().create(ApiWebservices.class).getTeacherListRes(user_id, user_token, class_id, fin_year).enqueue(new Callback<TeacherListModel>() {
                @Override
                public void onResponse(Call<TeacherListModel> call, Response<TeacherListModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        teacherModelRes = response.body();
                        if (teacherModelRes != null) {
                            if (teacherModelRes.getXSts().equals("1")) {
                                // Both lists are rebuilt with the prompt first, so each spinner
                                // position lines up with the id at the same index.
                                alTeacher = new ArrayList<>();
                                alTeacherId = new ArrayList<>();
                                alTeacher.add("Select Teacher");
                                alTeacherId.add("0");
                                for (int i = 0; i < teacherModelRes.getXClassTeacherList().size(); i++) {
                                    alTeacher.add(teacherModelRes.getXClassTeacherList().get(i).getXTeanm());
                                    alTeacherId.add(teacherModelRes.getXClassTeacherList().get(i).getXTeaid());
                                }
                                // getContext is not null here because the isAdded check above has
                                // passed.
                                spinnerTeacher.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alTeacher));
                            } else {
                                // With a non-"1" status the spinner keeps no adapter, so nothing
                                // can be picked and Add stays blocked at the pick check.
                                Log.d(TAG, "onResponse: status 0 ");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<TeacherListModel> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    //-----------------------------------WebService Get Student List ----------------------------------------------------//
    private void getStudentList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "getStudentList: user_id " + user_id);
            Log.d(TAG, "getStudentList: class_id " + class_id);
            Log.d(TAG, "getStudentList: fin_year " + fin_year);
            CustomProgress.showProgress(mContext);
            // Works like getTeacherList, filling spinnerStudent from the class student list
            // instead.
            ApiHelperClass.getClient().create(ApiWebservices.class).getStudentListRes(user_id, user_token, class_id, fin_year).enqueue(new Callback<StudentListModel>() {
                @Override
                public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        studentModelRes = response.body();
                        if (studentModelRes != null) {
                            if (studentModelRes.getXSts().equals("1")) {
                                // The "Select Student" prompt with id "0" stays at index 0, so the
                                // student listener can map positions to ids directly.
                                alStudent = new ArrayList<>();
                                alStudentId = new ArrayList<>();
                                alStudent.add("Select Student");
                                alStudentId.add("0");
                                for (int i = 0; i < studentModelRes.getXClassStudentList().size(); i++) {
                                    alStudent.add(studentModelRes.getXClassStudentList().get(i).getXStudnm());
                                    alStudentId.add(studentModelRes.getXClassStudentList().get(i).getXStdid());
                                }
                                spinnerStudent.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alStudent));
                            } else {
                                Log.d(TAG, "onResponse: status 0 ");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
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

    //-------------------------------------add complaintData-----------------------------------------------------------//
    private void addComplaintDataWS(DialogInterface dialogInterface) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "addComplaintDataWS:   " + user_id);
            Log.d(TAG, "addComplaintDataWS:   " + title);
            Log.d(TAG, "addComplaintDataWS:   " + common_id);
            Log.d(TAG, "addComplaintDataWS:   " + descipton);
            Log.d(TAG, "addComplaintDataWS:   " + fin_year);

            // Arguments go in the order user id, token, title, picked id, description, financial
            // year.
            ApiHelperClass.getClient().create(ApiWebservices.class).getAddComplaintRes(user_id, user_token, title, common_id, descipton, fin_year).enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();

                    if (request_code == 200) {
                        addComplaintModelRes = response.body();
                        if (addComplaintModelRes != null) {
                            // Any 200 reply with a body closes the dialog, whatever its status; on
                            // another HTTP code or a network failure the dialog stays open with
                            // the typed text, so the user can tap Add again.
                            dialogInterface.dismiss();
                            if (addComplaintModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, getString(R.string.complaintaddsuccess));
                                // Only a "1" status reloads the list, so a rejected add leaves the
                                // current rows as they are.
                                getComplaintFeedbackList();
                            } else {
                                CustomToast.showerror(mContext, getString(R.string.complaintaddfailed));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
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

    //-------------------------------------------- home button returns to HomeFragment-----------------------------------------//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow clears the back stack and shows a new HomeFragment under the tag "TAG";
        // the call still falls through to super, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");


        }
        return super.onOptionsItemSelected(item);
    }

    //-------------------------------------delete complaint------------------------------------------//

    public void deleteComplaintWS(String complaintId, DialogInterface dialog) {
        // Public and given a complaint id plus the dialog to close; the adapter receives this
        // fragment when it is built in getComplaintFeedbackList.
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            // Only the user id, the token and the complaint id are sent; neither the year nor the
            // class goes with a delete.
            ApiHelperClass.getClient().create(ApiWebservices.class).getDeleteComplaintRes(user_id, user_token, complaintId).enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        deleteComplaintModelRes = response.body();
                        if (deleteComplaintModelRes != null) {
                            // A 200 reply with a body closes the caller's dialog whether or not
                            // the delete worked; a non-200 reply or a network failure leaves it
                            // open.
                            if (deleteComplaintModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.successcomplaintdelete));
                                // The reload is queued before the dialog closes, and its rows
                                // replace the adapter once its reply arrives.
                                getComplaintFeedbackList();
                                dialog.dismiss();
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedcomplaintdelete));
                                dialog.dismiss();
                            }

                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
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


}
