/*
 * Shows the signed-in user's notifications for a financial year and lets them add, edit and delete
 * notices through REST calls made with Retrofit. onCreateView reads the session values and binds
 * the views, then requests both the class list and the notice list. The add button and the popup
 * menu's edit item open callDialog. callDialog loads classes into its class spinner and, in edit
 * mode, then loads the chosen notice and fills the form. The dialog's Add button validates the
 * form and sends an add or update request; success on add, update or delete reloads the list. The
 * selected type, class, student, notice id and form text are held in fields that these callbacks
 * share.
 */
package com.raldetor.rachana.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.NotificationListAdapter;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.NotificationAddModel;
import com.raldetor.rachana.Model.NotificationListModel;
import com.raldetor.rachana.Model.StudentListModel;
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

/**
 * A fragment that also acts as the popup menu's click listener, so showPupUp can register itself
 * and receive the edit and delete choices.
 */
public class NotificationFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {

    /**
     * Log tag used by every Log.d call in this fragment.
     */
    public static final String TAG = "NotificationFragment";
    /**
     * type, classid and student_id live on the fragment; callDialog clears them, so each dialog
     * starts from what it shows.
     */
    private String type = "", descipton = "", classid = "";
    /**
     * Title and description boxes of the most recently opened dialog; callDialog reassigns them,
     * and validation, setEditData and the request builders read them.
     */
    private EditText editTextTitle, editTextDescription;
    private String student_id = "";
    /**
     * Student names and ids shown in the dialog's student spinner, kept index-aligned; index 0
     * holds the "Select Student" placeholder with id "0".
     */
    private ArrayList<String> alStudent = new ArrayList<>();
    private ArrayList<String> alStudentId = new ArrayList<>();
    /**
     * Root view inflated in onCreateView and passed to ButterKnife for binding.
     */
    View view;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    /**
     * Binding handle returned by ButterKnife.bind.
     */
    Unbinder unbinder;
    MySharedPreference mySharedPreference;
    Context mContext;
    /**
     * Session values read from MySharedPreference in onCreateView and sent with every request;
     * fin_year scopes the list, student, add and update calls.
     */
    String user_id, user_token, user_role, fin_year;
    /**
     * HTTP status of the latest response; every callback overwrites it before checking for 200.
     */
    private int request_code;
    /**
     * Adapter on rvData, created empty in setupViews and replaced by getNotificationList whenever
     * a non-empty list arrives.
     */
    NotificationListAdapter notificationListAdapter;
    Spinner spinnerMode, spinnerClass;
    /**
     * Entries for the dialog's type spinner, rebuilt by callDialog as placeholder, "School",
     * "Class" so that indexes 1 and 2 match the selections in setEditData.
     */
    ArrayList<String> alMode = new ArrayList<>();
    /**
     * Class names and ids kept index-aligned, with "Select Class" / "0" at index 0, so a spinner
     * position maps straight to an id.
     */
    ArrayList<String> alClass = new ArrayList<>();
    ArrayList<String> alClassId = new ArrayList<>();
    /**
     * Full class entries handed to each NotificationListAdapter; both class loaders clear and
     * refill this same list object instead of replacing it.
     */
    ArrayList<ClassListModel.XClassListEntity> alClassList = new ArrayList<>();
    private LinearLayout ll_class_spinner, ll_main_spinner;
    private LinearLayout ll_class_div_layout;
    /**
     * Last parsed bodies of the class, notice, student, update, add and delete responses, each
     * overwritten by its own callback.
     */
    private ClassListModel classModelRes;
    private ArrayList<NotificationListModel.XNoticeListEntity> alnotificatonList = new ArrayList<>();
    private NotificationListModel notificationListModelRes;
    private String title = "";
    private String msg;
    Spinner spinnerStudent;
    private StudentListModel studentModelRes;
    private LinearLayout ll_class_students;
    private CommonModelRes updateNotificationModelRes;
    /**
     * Either "add" (set by the add button) or "Edit" (set by the popup menu); callDialog,
     * getClassWS and the Add button all branch on it.
     */
    private String notification_type;
    /**
     * Id of the notice picked through showPupUp, read by the delete, edit-load and update
     * requests.
     */
    private String noti_id;
    private NotificationAddModel addNotificationModelRes;
    private CommonModelRes deletenotificationModelRes;
    private String extenstion;
    private String dates;


    /**
     * Reads the session values before anything else, since setupViews checks user_role and both
     * initial requests send user_id and user_token.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_attendance_list, container, false);
        mContext = getActivity();
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        // Binding must come before setupViews, which touches fab and rvData.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        // Both requests are asynchronous, so their responses may arrive in either order.
        getClassListWS();
        getNotificationList();
        return view;
    }

    /**
     * Loads the class list at startup so that the list adapter can use class entries; it does not
     * touch any spinner.
     */
    private void getClassListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            apiWebservices.getClassListRes(user_id, user_token).enqueue(new Callback<ClassListModel>() {
                @Override
                public void onResponse(Call<ClassListModel> call, Response<ClassListModel> response) {
                    // Hides the shared progress indicator; getNotificationList shows that
                    // indicator when the two requests are sent together at startup.
                    CustomProgress.hideprogress();
                    // The response can arrive after the fragment is detached, when getString and
                    // the views are no longer usable, so it stops here.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        classModelRes = response.body();
                        if (classModelRes != null) {
                            // An HTTP 200 can still carry a failure; only an XSts of "1" counts as
                            // success.
                            if (classModelRes.getXSts().equals("1")) {
                                alClass = new ArrayList<>();
                                alClassList.clear();
                                alClass.add("Select Class");
                                alClassId.add("0");
                                for (int i = 0; i < classModelRes.getXClassList().size(); i++) {
                                    alClass.add(classModelRes.getXClassList().get(i).getXCname());
                                    alClassId.add(classModelRes.getXClassList().get(i).getXCid());
                                    alClassList.add(classModelRes.getXClassList().get(i));
                                }
                                // The adapter was built with this same alClassList object, so
                                // notifying it lets the rows redraw with the refilled entries.
                                notificationListAdapter.notifyDataSetChanged();
                            } else {
                                Log.d(TAG, "onResponse: status 0 ");
                            }
                        }
                    } else {
                        // Any non-200 code is passed to SessionUtils.statusCheck, and the list
                        // area switches to the empty message.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<ClassListModel> call, Throwable t) {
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
     * Fetches the user's notices for fin_year and rebuilds the list; it runs at startup and again
     * after each successful add, update or delete.
     */
    private void getNotificationList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getNoticeList:   " + user_id);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // The fourth argument is the fixed value "LI" here; getNotificationEditWS calls the
            // same endpoint with a notice id in that slot.
            apiWebservices.getNotificationListRes(user_id, user_token, fin_year, "LI").enqueue(new Callback<NotificationListModel>() {
                @Override
                public void onResponse(Call<NotificationListModel> call, Response<NotificationListModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        notificationListModelRes = response.body();
                        if (notificationListModelRes != null) {
                            if (notificationListModelRes.getXSts().equals("1")) {
                                // A new list object is built for each response, so the adapter
                                // holding the previous list is replaced below rather than
                                // notified.
                                alnotificatonList = new ArrayList<>();
                                for (int i = 0; i < notificationListModelRes.getXNoticeList().size(); i++) {
                                    alnotificatonList.add(notificationListModelRes.getXNoticeList().get(i));
                                }
                                // An XSts of "1" with zero notices still shows the empty message.
                                if (alnotificatonList.size() > 0) {
                                    rvData.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    // The new adapter gets the current alClassList and this
                                    // fragment, which showPupUp calls need.
                                    notificationListAdapter = new NotificationListAdapter(mContext, alnotificatonList, alClassList, NotificationFragment.this);
                                    rvData.setLayoutManager(new LinearLayoutManager(mContext));
                                    rvData.setAdapter(notificationListAdapter);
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
                public void onFailure(Call<NotificationListModel> call, Throwable t) {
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
     * Dialog version of the class loader: it fills spinnerClass and, in edit mode, chains the
     * request that loads the notice being edited.
     */
    private void getClassWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            apiWebservices.getClassListRes(user_id, user_token).enqueue(new Callback<ClassListModel>() {
                @Override
                public void onResponse(Call<ClassListModel> call, Response<ClassListModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        classModelRes = response.body();
                        if (classModelRes != null) {
                            if (classModelRes.getXSts().equals("1")) {
                                // Both lists are replaced together so spinner positions line up
                                // with ids; for classes A (id 7) and B (id 9) this gives [Select
                                // Class, A, B] and [0, 7, 9].
                                alClass = new ArrayList<>();
                                alClassId = new ArrayList<>();
                                alClassList.clear();
                                alClass.add("Select Class");
                                alClassId.add("0");
                                for (int i = 0; i < classModelRes.getXClassList().size(); i++) {
                                    alClass.add(classModelRes.getXClassList().get(i).getXCname());
                                    alClassId.add(classModelRes.getXClassList().get(i).getXCid());
                                    alClassList.add(classModelRes.getXClassList().get(i));
                                }
                                // Sets the spinner adapter from alClass, so position 2 in the
                                // example above yields classid "9" in the selection listener.
                                spinnerClass.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.spinner_dropdown_item, alClass));
                                if (notification_type.equals("Edit")) {
                                    // The notice's class is picked from this spinner, so it loads now.
                                    getNotificationEditWS();
                                }
                            } else {
                                Log.d(TAG, "onResponse: status 0 ");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<ClassListModel> call, Throwable t) {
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
     * Saves noti_id on the fragment for the delete, edit-load and update calls, then opens the
     * edit/delete menu anchored to v.
     */
    public void showPupUp(String noti_id, View v) {
        this.noti_id = noti_id;
        PopupMenu popup = new PopupMenu(mContext, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_category_enquery_popup);
        popup.setGravity(Gravity.TOP);
        popup.show();
    }

    /**
     * Handles the popup's two items; returning true marks the click as consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mn_delete:
                // Delete asks for confirmation first; only "Yes" sends the request.
                new AlertDialog.Builder(mContext, R.style.MyDialogTheme)
                        .setIcon(R.drawable.closed)
                        .setTitle("Delete Notification")
                        .setMessage("Are you sure you want to delete Notification...?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The confirmation dialog is passed on so deleteNotificationWS can
                                // close it once the server answers.
                                deleteNotificationWS(noti_id, dialog);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // "No" only closes the dialog, and no request is made.
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            case R.id.mn_edit:
                // notification_type must be set before callDialog, because getClassWS and the Add
                // button read it.
                notification_type = "Edit";
                callDialog();
                return true;
            default:
                // Menu items other than edit and delete are not handled here.
                return false;
        }
    }

    /**
     * Hides the list and shows the "no notification" text; used for an empty list, XSts other than
     * "1", and non-200 codes.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.nonotificationdata));
    }

    /**
     * Sets the toolbar title and up arrow through DashboardActivity, wires the add button and puts
     * an empty adapter on rvData until data arrives.
     */
    @SuppressLint("RestrictedApi")
    private void setupViews() {
        // Options-menu participation is what routes the toolbar up arrow to onOptionsItemSelected.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Notification");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The add button is hidden for the "PANT" role.
        if (user_role.equals("PANT")) {
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the dialog as a new notice before it opens.
                notification_type = "add";
                callDialog();
            }
        });
        // Starts with the still-empty lists so rvData has an adapter before the first response.
        notificationListAdapter = new NotificationListAdapter(getContext(), alnotificatonList, alClassList, this);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(notificationListAdapter);
    }


    /**
     * The up arrow clears the back stack and shows HomeFragment; the item is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds and shows the add/edit dialog with type, class and student spinners plus title and
     * description boxes.
     */
    public void callDialog() {
        // A chained assignment that sets all three fields to "".
        type = classid = student_id = "";
        // The request is asynchronous; Retrofit on Android delivers its callback on the main
        // thread after this method returns, by which time spinnerClass below is assigned.
        getClassWS();
        // The dialog layout is inflated without a parent because AlertDialog supplies its own
        // container.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.add_notiication_dialog, null);
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(mContext);
        dialogbuilder.setView(dialogView);
        ll_main_spinner = dialogView.findViewById(R.id.ll_main_spinner);
        ll_class_spinner = dialogView.findViewById(R.id.ll_class_spinner);
        ll_class_students = dialogView.findViewById(R.id.ll_class_Student);
        // The class and student rows stay hidden until "Class" is chosen as the type.
        ll_class_spinner.setVisibility(View.GONE);
        ll_class_students.setVisibility(View.GONE);
        spinnerMode = dialogView.findViewById(R.id.spinnerMode);
        spinnerClass = dialogView.findViewById(R.id.spinnerClass);
        spinnerStudent = dialogView.findViewById(R.id.spinnerStudent);
        editTextTitle = dialogView.findViewById(R.id.editTextTitle);
        editTextDescription = dialogView.findViewById(R.id.editTextDescription);
        // Rebuilt on each call so the listener below reads the list that this dialog's spinner
        // shows.
        alMode = new ArrayList<>();
        alMode.add("Select Type");
        alMode.add("School");
        alMode.add("Class");
        spinnerMode.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.spinner_dropdown_item, alMode));
        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 is the placeholder; choosing it leaves type at its previous value.
                if (i > 0) {
                    type = alMode.get(i);
                    if (type.equals("Class")) {
                        // "Class" shows both the class and the student row; "School" hides them
                        // again.
                        ll_class_spinner.setVisibility(View.VISIBLE);
                        ll_class_students.setVisibility(View.VISIBLE);
                    } else {
                        ll_class_spinner.setVisibility(View.GONE);
                        ll_class_students.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Choosing a class stores its id, clears any earlier student choice and loads that class's
        // students.
        spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    // Position i maps to alClassId index i; with [0, 7, 9], choosing the second
                    // class gives "9".
                    classid = alClassId.get(i);
                    student_id = "";
                    getClassStudentListWS();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Student choice is stored only for positions past the placeholder, so student_id stays ""
        // if none is picked.
        spinnerStudent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    student_id = alStudentId.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The positive button's handler is replaced in onShow so the dialog stays open on validation errors
        dialogbuilder.setCancelable(false)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    // Left empty because onShow below installs the real click handler on this
                    // button.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel closes the dialog without sending anything.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // Only the title depends on the mode; the form is the same for both.
        if (notification_type.equals("Edit")) {
            dialogbuilder.setTitle("Edit Notification");
        } else {
            dialogbuilder.setTitle("Add Notification");
        }
        // The dialog is created explicitly so that the show listener can reach its buttons.
        final AlertDialog alertD = dialogbuilder.create();
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // AlertDialog buttons exist only once the dialog is shown, which is why the
                // handler is attached in onShow.
                Button b = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The form is read fresh on each press, so corrected input is picked up on
                        // the next try.
                        title = editTextTitle.getText().toString();
                        descipton = editTextDescription.getText().toString();
                        Log.d(TAG, "onClick: type" + type);
                        Log.d(TAG, "onClick: clas id" + classid);
                        // Checks run in order: type, then class (only for "Class"), then title,
                        // then description; the first failure stops the rest and the dialog stays
                        // open.
                        if (type.equals("")) {
                            CustomToast.showerror(mContext, "Please select Student Type");
                        } else {
                            if (type.equals("Class")) {
                                // The student is optional: without one it is for the whole class.
                                if (classid.equals("")) {
                                    CustomToast.showerror(mContext, "Please select class");
                                } else {
                                    if (title.equals("")) {
                                        editTextTitle.setError("Please Enter Title");
                                        editTextTitle.requestFocus();
                                    } else {
                                        if (descipton.equals("")) {
                                            editTextDescription.setError("Please Enter Description");
                                            editTextDescription.requestFocus();
                                        } else {
                                            // At this point the form is valid; the mode decides
                                            // which request is sent, and dialogInterface is passed
                                            // so it closes once a body comes back.
                                            if (notification_type.equals("Edit")) {
                                                updatenotificationDataWS(dialogInterface);
                                            } else if (notification_type.equals("add")) {
                                                addnotificationDataWS(dialogInterface);
                                            }
                                        }
                                    }
                                }
                            } else if (title.equals("")) {
                                editTextTitle.setError("Please Enter Title");
                                editTextTitle.requestFocus();
                            } else {
                                if (descipton.equals("")) {
                                    editTextDescription.setError("Please Enter Description");
                                    editTextDescription.requestFocus();
                                } else {
                                    if (notification_type.equals("Edit")) {
                                        updatenotificationDataWS(dialogInterface);
                                    } else if (notification_type.equals("add")) {
                                        addnotificationDataWS(dialogInterface);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        // The dialog is non-cancelable, so it closes only through Cancel or a response from add or
        // update.
        alertD.show();
    }

    /**
     * Loads the students of the class in classid for fin_year and fills the student spinner of the
     * open dialog.
     */
    private void getClassStudentListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "getClassStudentListWS: user_id " + user_id);
            Log.d(TAG, "getClassStudentListWS: class_id " + classid);
            Log.d(TAG, "getClassStudentListWS: fin_year " + fin_year);
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // classid is the value the class listener set just before making this call.
            apiWebservices.getStudentListRes(user_id, user_token, classid, fin_year).enqueue(new Callback<StudentListModel>() {
                @Override
                public void onResponse(Call<StudentListModel> call, Response<StudentListModel> response) {
                    CustomProgress.hideprogress();
                    // The response may come after the fragment has gone, when the dialog views
                    // should not be touched.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        studentModelRes = response.body();
                        if (studentModelRes != null) {
                            if (studentModelRes.getXSts().equals("1")) {
                                // Both lists are replaced together, with "Select Student" / "0" at
                                // index 0, to stay index-aligned with the spinner.
                                alStudent = new ArrayList<>();
                                alStudentId = new ArrayList<>();
                                alStudent.add("Select Student");
                                alStudentId.add("0");
                                for (int i = 0; i < studentModelRes.getXClassStudentList().size(); i++) {
                                    alStudent.add(studentModelRes.getXClassStudentList().get(i).getXStudnm());
                                    alStudentId.add(studentModelRes.getXClassStudentList().get(i).getXStdid());
                                }
                                // The new adapter replaces the list from any previously chosen
                                // class.
                                spinnerStudent.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.spinner_dropdown_item, alStudent));
                            }
                        } else {
                            Log.d(TAG, "onResponse: status 0 ");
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

    /**
     * Sends the edited notice (noti_id, title, description, fin_year, type and classid) and
     * reloads the list when XSts is "1".
     */
    private void updatenotificationDataWS(DialogInterface dialogInterface) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            apiWebservices.getNotificationUpdateRes(user_id, user_token, noti_id, title, descipton, fin_year, type, classid).enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        updateNotificationModelRes = response.body();
                        if (updateNotificationModelRes != null) {
                            // The dialog closes whenever a body comes back, whether the update
                            // succeeded or not, and the toast reports the result.
                            dialogInterface.dismiss();
                            if (updateNotificationModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.noticeupdatesucess));
                                // Refreshing after success rebuilds the adapter so the edited
                                // notice shows its new text.
                                getNotificationList();
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.noticeupdatefailed));
                            }
                        }
                    } else {
                        // On a non-200 code the dialog stays open and only
                        // SessionUtils.statusCheck runs.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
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

    /**
     * Creates a notice from the validated form; for "School" the classid and student_id fields are
     * still "" from callDialog's reset.
     */
    private void addnotificationDataWS(DialogInterface dialogInterface) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "addnotificationDataWS: user_id " + user_id);
            Log.d(TAG, "addnotificationDataWS: title " + title);
            Log.d(TAG, "addnotificationDataWS: descipton " + descipton);
            Log.d(TAG, "addnotificationDataWS: fin_year " + fin_year);
            Log.d(TAG, "addnotificationDataWS: type " + type);
            Log.d(TAG, "addnotificationDataWS: classid " + classid);
            Log.d(TAG, "addnotificationDataWS: student_id " + student_id);
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // student_id is "" unless a student past the placeholder was chosen.
            apiWebservices.getAddNotificationLiRes(user_id, user_token, title, descipton, fin_year, type, classid, student_id).enqueue(new Callback<NotificationAddModel>() {
                @Override
                public void onResponse(Call<NotificationAddModel> call, Response<NotificationAddModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        addNotificationModelRes = response.body();
                        if (addNotificationModelRes != null) {
                            // As with update, any non-null body closes the dialog before its
                            // status is checked.
                            dialogInterface.dismiss();
                            if (addNotificationModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.notificationaddsucess));
                                // Reloading after success makes the new notice appear in the list.
                                getNotificationList();
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.notificationaddfailed));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<NotificationAddModel> call, Throwable t) {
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
     * Fetches the single notice being edited, using the same list endpoint with noti_id as its
     * fourth argument, and copies it into the form.
     */
    private void getNotificationEditWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getNoticeList:   " + user_id);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // It runs only from getClassWS in edit mode, so the class lists are already filled
            // when setEditData looks up the class.
            apiWebservices.getNotificationListRes(user_id, user_token, fin_year, noti_id).enqueue(new Callback<NotificationListModel>() {
                @Override
                public void onResponse(Call<NotificationListModel> call, Response<NotificationListModel> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    if (request_code == 200) {
                        notificationListModelRes = response.body();
                        if (notificationListModelRes != null) {
                            // The form is filled only when XSts is "1"; otherwise the dialog stays
                            // blank.
                            if (notificationListModelRes.getXSts().equals("1")) {
                                setEditData(notificationListModelRes);
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<NotificationListModel> call, Throwable t) {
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
     * Copies the first returned notice into the open dialog's fields and spinners.
     */
    private void setEditData(NotificationListModel notificationListModelRes) {
        editTextTitle.setText(notificationListModelRes.getXNoticeList().get(0).getXNotiname());
        editTextDescription.setText(notificationListModelRes.getXNoticeList().get(0).getXDescr());
        String class_id = notificationListModelRes.getXNoticeList().get(0).getXClassid();
        // This local type hides the field of the same name; the field changes only through
        // spinnerMode's listener.
        String type = notificationListModelRes.getXNoticeList().get(0).getXNotitype();
        if (type.equals("School")) {
            // Index 1 of alMode is "School", as built in callDialog.
            spinnerMode.setSelection(1);
            ll_class_spinner.setVisibility(View.GONE);
        } else {
            if (type.equals("Class")) {
                // Index 2 is "Class"; the class row is shown so the selected class is visible.
                spinnerMode.setSelection(2);
                ll_class_spinner.setVisibility(View.VISIBLE);
                // alClassId and spinnerClass were filled by getClassWS, which sent this request.
                for (int i = 0; i < alClassId.size(); i++) {
                    Log.d(TAG, "setEditData: loop");
                    Log.d(TAG, "setEditData: alClassId.size()" + alClassId.size());
                    if (alClassId.get(i).equals(class_id)) {
                        Log.d(TAG, "setEditData: loop set");
                        Log.d(TAG, "setEditData: alClassId " + alClassId.get(i));
                        Log.d(TAG, "setEditData: class_id " + class_id);
                        spinnerClass.setSelection(i);
                    }
                }
            } else {
                // Any other type value leaves the type spinner on its placeholder.
                spinnerMode.setSelection(0);
                ll_class_spinner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a delete for noti_id and closes the confirmation dialog once a body is returned.
     */
    private void deleteNotificationWS(String noti_id, DialogInterface dialog) {
        Log.d(TAG, "deleteNotificationWS: " + noti_id);
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            // The noti_id here is the parameter passed from the confirmation handler, which is the
            // value showPupUp stored.
            apiWebservices.getNotificationeDeleteRes(user_id, user_token, noti_id).enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        deletenotificationModelRes = response.body();
                        if (deletenotificationModelRes != null) {
                            // On success the list is reloaded so the deleted notice disappears; in
                            // both cases the dialog closes.
                            if (deletenotificationModelRes.getXsts().equals("1")) {
                                CustomToast.showsuccess(mContext, "" + getString(R.string.successnoticedelete));
                                getNotificationList();
                                dialog.dismiss();
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failednoticedelete));
                                dialog.dismiss();
                            }
                        }
                    } else {
                        // On a non-200 code the confirmation dialog is left open and only
                        // SessionUtils.statusCheck runs.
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
