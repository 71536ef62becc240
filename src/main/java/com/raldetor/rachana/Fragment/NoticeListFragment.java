/*
 * Shows the signed-in user's notices in a RecyclerView and lets users add, edit and delete them
 * through a dialog and a per-row popup menu, with every change sent to the web service through
 * Retrofit. onCreateView reads the user id, token, role and year from preferences, then starts two
 * independent requests: the class list (used by the dialog's class spinner and by the adapter) and
 * the notice list. The fragment's fields carry state between steps: showPupUp stores noti_id for
 * the edit and delete actions, and notice_type ("add" or "Edit") tells callDialog what to load and
 * which request to send. The dialog's spinners fill type and classid, and its Add button fills
 * title and descipton. Every add, update or delete that the server reports as successful calls
 * getNoticeList again, which rebuilds the list and its adapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alespero.expandablecardview.ExpandableCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.NoticeListAdapter;
import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.NoticeAddModelRes;
import com.raldetor.rachana.Model.NoticeListModelRes;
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
 * Implements the popup menu listener itself, so showPupUp can register this fragment to handle the
 * edit and delete items.
 */
public class NoticeListFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {

    static final int REQUESTCODE_PICK_Pdf = 2;
    private static final int REQUEST_CODE_PICK_FROM_GALLERY = 100;
    private static final int REQUEST_CODE_CROP = 102;

    View view;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    Context mContext;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;

    private Unbinder unbinder;
    NoticeListAdapter noticeListAdapter;
    public static final String TAG = "NoticeListFragment";
    MySharedPreference mySharedPreference;
    /**
     * These are read once in onCreateView and sent with every web call; user_role must be set
     * before setupViews, which compares it.
     */
    String user_role,user_id,fin_year,user_token;
    /**
     * HTTP status of the most recent response from any of the five requests; each callback
     * overwrites it before reading it.
     */
    private int request_code;
    private CommonModelRes deletenoticeModelRes;
    /**
     * Id of the notice whose popup menu was opened last; set in showPupUp and read by
     * getNoticeEditWS, updatenoticeDataWS and the delete confirmation.
     */
    private String noti_id;
    ExpandableCardView expstudents;
    CardView cv_student_names;

    private final int ACTIVITY_CAMERA = 0;
    private final int ACTIVITY_CHOOSE_FILE = 1;

    private TextView txt_add_doc, txt_added_doc, txt_addimage;
    private String pdfPath = "";

    private String extenstion;
    private EditText editTextTitle, editTextDescription;
    private String dates;
    /**
     * Read from the dialog's text fields when Add is pressed, then sent by addnoticeDataWS or
     * updatenoticeDataWS.
     */
    private String title, descipton;
    private NoticeListModelRes noticeListModelRes;
    private NoticeAddModelRes addNoticeModelRes;
    Spinner spinnerMode, spinnerClass,spinnerStudent;
    /**
     * Either "add" (set by the fab) or "Edit" (set by the edit menu item). It is compared
     * case-sensitively, and it selects the dialog title, whether existing data is loaded and which
     * save request is made.
     */
    String notice_type = "";
    ArrayList<String> alMode = new ArrayList<>();
    /**
     * alClass and alClassId run in parallel: the same index gives a class's name and id, and index
     * 0 holds the "Select Class" placeholder with id "0".
     */
    ArrayList<String> alClass = new ArrayList<>();
    ArrayList<String> alClassId = new ArrayList<>();
    /**
     * The same list object is handed to each NoticeListAdapter, so getClassWS refills it in place
     * rather than replacing it.
     */
    ArrayList<ClassListModel.XClassListEntity> alClassList = new ArrayList();

    private ClassListModel classModelRes;
    private ArrayAdapter arrayMode, arrayClass, arrayDiv;
    ArrayList<String> alDiv = new ArrayList<>();
    private LinearLayout ll_main_spinner, ll_class_spinner, ll_class_div_layout;
    private TextView tv_class_details;
    private LinearLayout ll_class_Student;
    private NoticeAddModelRes updateNoticeModelRes;
    private String msg;
    private ImageView iv_image;
    private String imageId;
    private String picturePath = "";
    /**
     * classid and type are the dialog's current spinner choices and stay "" until a real item is
     * picked; callDialog resets both.
     */
    private String classid = "";
    private String type = "";
    /**
     * Notices currently shown; replaced by a new list on each successful load.
     */
    private ArrayList<NoticeListModelRes.XNoticeListEntity> alnotice = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        // Binding must happen before setupViews, which uses fab.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        setupViews();
        // Both requests are asynchronous and either may finish first, so getClassWS refreshes the
        // adapter if the notice list was already shown.
        getClassWS();
        getNoticeList();
        return view;
    }

    private void getNoticeList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {

            CustomProgress.showProgress(mContext);

            Log.d(TAG, "getNoticeList:   " + user_id);

            // The same endpoint serves getNoticeEditWS, which passes noti_id in this fourth
            // position instead of "LI" to fetch one notice.
            ApiHelperClass.getClient().create(ApiWebservices.class).getnoticeListRes(user_id, user_token,fin_year,"LI").enqueue(new Callback<NoticeListModelRes>() {
                @Override
                public void onResponse(Call<NoticeListModelRes> call, Response<NoticeListModelRes> response) {

                    CustomProgress.hideprogress();
                    // The response can arrive after the fragment is detached, when getString and
                    // the bound views can no longer be used.
                    if (!isAdded()) {
                        return;
                    }

                    request_code = response.code();
                    if (request_code == 200){

                        noticeListModelRes = response.body();
                        // A 200 response with no body leaves the current list and message
                        // unchanged.
                        if (noticeListModelRes != null){

                            if (noticeListModelRes.getXSts().equals("1")){

                                // A new list and a new adapter are built on each load, so a reload
                                // after add, edit or delete replaces the rows rather than
                                // appending to them.
                                alnotice = new ArrayList<>();
                                for (int i = 0; i < noticeListModelRes.getXNoticeList().size(); i++) {
                                    alnotice.add(noticeListModelRes.getXNoticeList().get(i));
                                }
                                // A status of "1" with zero notices shows the same empty message
                                // as a failed status.
                                if (alnotice.size()>0) {
                                    rvData.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    noticeListAdapter = new NoticeListAdapter(mContext, alnotice,alClassList,NoticeListFragment.this);
                                    rvData.setLayoutManager(new LinearLayoutManager(mContext));
                                    rvData.setAdapter(noticeListAdapter);
                                }else {
                                    nodatafound();
                                }

                            }else {
                                nodatafound();
                            }
                        }
                    }else{
                        // Non-200 codes are passed to SessionUtils with the code, then the list is
                        // hidden.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: " + request_code);

                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<NoticeListModelRes> call, Throwable t) {

                    CustomProgress.hideprogress();
                    // Transport failures only show the exception message; the list keeps whatever
                    // it showed before.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            CustomProgress.hideprogress();

            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shared empty state, used for no notices, a status other than "1", a non-200 notice response
     * and also a non-200 class-list response.
     */
    private void nodatafound() {
        rvData.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(getString(R.string.nonoticedata));
    }


    @SuppressLint("RestrictedApi")
    private void setupViews() {
        // Needed so that onOptionsItemSelected receives the home/up click.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Notice");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fab.setVisibility(View.VISIBLE);
        // Users whose role string is exactly "PANT" cannot open the add dialog from here.
        if (user_role.equals("PANT")){
            fab.setVisibility(View.GONE);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Lowercase "add" matches the checks in the positive-button handler; any other
                // value reaches neither save call.
                notice_type = "add";
                callDialog();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow clears the back stack and shows HomeFragment, rather than popping this
        // fragment.
        if (item.getItemId() == android.R.id.home) {

            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");

        }
        return super.onOptionsItemSelected(item);
    }

    public void callDialog() {
        // Starts a fresh class fetch, but it returns later; the class spinner below is built from
        // the lists already held.
        getClassWS();
        // Each dialog starts with no type or class chosen, not with those of the last dialog.
        type = "";
        classid = "";
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.add_notice_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogView);

        ll_main_spinner = dialogView.findViewById(R.id.ll_main_spinner);
        ll_class_spinner = dialogView.findViewById(R.id.ll_class_spinner);
        ll_class_spinner.setVisibility(View.GONE);
        spinnerMode = dialogView.findViewById(R.id.spinnerMode);
        spinnerClass = dialogView.findViewById(R.id.spinnerClass);
        editTextTitle = dialogView.findViewById(R.id.editTextTitle);
        editTextDescription = dialogView.findViewById(R.id.editTextDescription);

        // Rebuilt for every dialog; positions 1 ("School") and 2 ("Class") are the indices
        // setEditData selects.
        alMode = new ArrayList<>();
        alMode.add("Select Type");
        alMode.add("School");
        alMode.add("Class");

        // The existing notice is fetched asynchronously; setEditData fills the fields once it
        // arrives, usually after the dialog is already showing.
        if (notice_type.equals("Edit")) {
            getNoticeEditWS();
        }

        spinnerMode.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alMode));
        // This adapter holds the alClass object current at this moment; getClassWS assigns a new
        // list to alClass, which this spinner does not pick up.
        spinnerClass.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alClass));

        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0, "Select Type", never changes type. So type stays "" (set when the
                // dialog opens) until a real choice is made.
                if (i > 0) {
                    type = alMode.get(i);
                    if (type.equals("Class")) {
                        ll_class_spinner.setVisibility(View.VISIBLE);
                    } else {
                        ll_class_spinner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the placeholder. Because alClassId lines up with alClass, picking
                // position 2 stores the id of the second class in the fetched list.
                if (i > 0) {
                    classid = alClassId.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        builder
                .setCancelable(false)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    // This listener is replaced in onShow by one that validates before saving.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        if (notice_type.equals("Edit")) {
            builder.setTitle("Edit Notice");
        } else {
            builder.setTitle("Add Notice");
        }

        final AlertDialog alertD = builder.create();
        alertD.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {

                // Overrides the positive button so the dialog stays open while input is invalid
                Button b = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
                // getButton can only return the button after the dialog is shown, which is why the
                // override is installed in onShow; this listener does not dismiss the dialog.
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        title = editTextTitle.getText().toString();
                        descipton = editTextDescription.getText().toString();
                        Log.d(TAG, "onClick: title " + title);
                        Log.d(TAG, "onClick: descipton " + descipton);

                        // Checks run in order and stop at the first failure. With type "Class",
                        // classid set and an empty title, only the title error shows; with type
                        // "School", classid is never checked.
                        if (type.equals("")) {

                            CustomToast.showerror(mContext, "Please select Student Type");
                        } else if (type.equals("Class")) {
                            if (classid.equals("")) {
                                CustomToast.showerror(mContext, "Please select class");

                            } else if (title.equals("")) {
                                editTextTitle.setError("Please Enter Title");
                                editTextTitle.requestFocus();

                            } else if (descipton.equals("")) {
                                editTextDescription.setError("Please Enter Description");
                                editTextDescription.requestFocus();
                            } else if (notice_type.equals("Edit")) {
                                // The dialog is passed along so that it closes only when the
                                // server responds.
                                updatenoticeDataWS(dialog);
                            } else if (notice_type.equals("add")) {
                                addnoticeDataWS(dialog);
                            }


                        } else {
                            if (title.equals("")){
                                editTextTitle.setError("Please Enter Title");
                                editTextTitle.requestFocus();
                            } else if (descipton.equals("")) {
                                editTextDescription.setError("Please Enter Description");
                                editTextDescription.requestFocus();
                            }
                            else if (notice_type.equals("Edit")) {
                                updatenoticeDataWS(dialog);
                            } else if (notice_type.equals("add")) {
                                addnoticeDataWS(dialog);
                            }
                        }
                    }
                });
            }
        });
        alertD.show();
    }

    /**
     * Sends the edited title, description, type and classid for noti_id, then reloads the list if
     * the server reports status "1".
     */
    private void updatenoticeDataWS(DialogInterface dialog) {

        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);

            Log.d(TAG, "updatenoticeDataWS: user_id " + user_id);
            Log.d(TAG, "updatenoticeDataWS: noti_id " + noti_id);
            Log.d(TAG, "updatenoticeDataWS: title " + title);
            Log.d(TAG, "updatenoticeDataWS: descipton " + descipton);
            Log.d(TAG, "updatenoticeDataWS: fin_year " + fin_year);
            Log.d(TAG, "updatenoticeDataWS: type " + type);
            Log.d(TAG, "updatenoticeDataWS: classid " + classid);

            // noti_id is the one stored by the most recent showPupUp, so the edit applies to the
            // row whose menu was opened.
            ApiHelperClass.getClient().create(ApiWebservices.class).getNoticeUpdateRes(user_id, user_token,noti_id,title,descipton,fin_year,type,classid).enqueue(new Callback<NoticeAddModelRes>() {
                @Override
                public void onResponse(Call<NoticeAddModelRes> call, Response<NoticeAddModelRes> response) {

                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200){

                        updateNoticeModelRes = response.body();
                        if (updateNoticeModelRes != null){
                            // The dialog closes for any 200 response with a body, even when the
                            // status shows failure; the toast then reports the outcome.
                            dialog.dismiss();

                            Log.d(TAG, "onResponse:m "+updateNoticeModelRes.getXmsg());
                            Log.d(TAG, "onResponse: n"+updateNoticeModelRes.getXnid());
                            Log.d(TAG, "onResponse: s"+updateNoticeModelRes.getXsts());

                            if (updateNoticeModelRes.getXsts().equals("1"))
                            {
                                CustomToast.showsuccess(mContext,""+getString(R.string.noticeupdatesucess));
                                // Reloads the whole list so the edited notice appears with its new
                                // values.
                                getNoticeList();

                            }else {
                                CustomToast.showerror(mContext,""+getString(R.string.noticeupdatefailed));

                            }
                        }
                    }else{
                        // On non-200 or transport failure the dialog stays open with its input, so
                        // the user can press Add again.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<NoticeAddModelRes> call, Throwable t) {

                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            CustomProgress.hideprogress();

            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the single notice noti_id from the list endpoint and, on status "1", copies its
     * values into the open dialog.
     */
    private void getNoticeEditWS() {

        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);

            Log.d(TAG, "getNoticeEditWS:   " +  user_id);
            Log.d(TAG, "getNoticeEditWS:   noti_id " +  noti_id);

            ApiHelperClass.getClient().create(ApiWebservices.class).getnoticeListRes(user_id,user_token,fin_year,noti_id).enqueue(new Callback<NoticeListModelRes>() {
                @Override
                public void onResponse(Call<NoticeListModelRes> call, Response<NoticeListModelRes> response) {

                    CustomProgress.hideprogress();
                    request_code = response.code();
                    if (request_code == 200){

                        noticeListModelRes = response.body();
                        if (noticeListModelRes != null){

                            if (noticeListModelRes.getXSts().equals("1"))
                            {
                                // Runs only for a 200 response with status "1"; otherwise the
                                // dialog fields stay empty.
                                setEditData(noticeListModelRes);
                            }
                        }
                    }else{
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<NoticeListModelRes> call, Throwable t) {

                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            CustomProgress.hideprogress();

            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Expects the notice at index 0 of the response list and needs the dialog views from the
     * latest callDialog to exist.
     */
    private void setEditData(NoticeListModelRes noticeListModelRes) {

        Log.d(TAG, "setEditData: "+noticeListModelRes.getXNoticeList().get(0).getXNname());
        Log.d(TAG, "setEditData: "+noticeListModelRes.getXNoticeList().get(0).getXDescr());
        Log.d(TAG, "setEditData: "+noticeListModelRes.getXNoticeList().get(0).getXClassid());
        Log.d(TAG, "setEditData: "+noticeListModelRes.getXNoticeList().get(0).getXNtype());

        editTextTitle.setText(noticeListModelRes.getXNoticeList().get(0).getXNname());
        editTextDescription.setText(noticeListModelRes.getXNoticeList().get(0).getXDescr());
        String class_id=noticeListModelRes.getXNoticeList().get(0).getXClassid();
        // This local type shadows the field; the field changes only through the mode spinner's
        // listener, which setSelection below triggers.
        String type=noticeListModelRes.getXNoticeList().get(0).getXNtype();

        if (type.equals("School"))
        {
            // Selecting position 1 makes the spinner listener set the field type to "School",
            // which the save check needs.
            spinnerMode.setSelection(1);
            ll_class_spinner.setVisibility(View.GONE);

        }else if (type.equals("Class"))
        {
            spinnerMode.setSelection(2);
            ll_class_spinner.setVisibility(View.VISIBLE);

            // Example: if class_id is "7" and alClassId holds "7" at index 3, spinnerClass moves
            // to position 3 and its listener sets classid to "7". With no match, the class spinner
            // stays on the placeholder and classid stays "".
            for (int i=0;i<alClassId.size();i++)
            {
                Log.d(TAG, "setEditData: loop");
                Log.d(TAG, "setEditData: alClassId.size()" + alClassId.size());
                if (alClassId.get(i).equals(class_id))
                {
                    Log.d(TAG, "setEditData: loop set");
                    Log.d(TAG, "setEditData: alClassId "+alClassId.get(i));
                    Log.d(TAG, "setEditData: class_id "+class_id);

                    spinnerClass.setSelection(i);

                }
            }

        }else {
            Log.d(TAG, "setEditData:  cls 2");
            // Any other stored type leaves "Select Type" chosen, so the user must pick a type
            // before Add will save.
            spinnerMode.setSelection(0);
            ll_class_spinner.setVisibility(View.GONE);

        }

    }

    /**
     * Loads the classes into three lists: names and ids for the dialog spinner, and full entries
     * for the adapter. No progress indicator is opened here.
     */
    private void getClassWS() {

        if (CustomNetwork.isNetworkAvailable(mContext)) {

            ApiHelperClass.getClient().create(ApiWebservices.class).getClassListRes(user_id, user_token).enqueue(new Callback<ClassListModel>() {
                @Override
                public void onResponse(Call<ClassListModel> call, Response<ClassListModel> response) {

                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200){

                        classModelRes = response.body();
                        if (classModelRes != null){

                            if (classModelRes.getXSts().equals("1")) {

                                // The name and id lists are replaced with new objects, unlike
                                // alClassList, which is cleared and refilled.
                                alClass=new ArrayList<>();
                                alClassId=new ArrayList<>();
                                alClassList.clear();

                                // The placeholder pair keeps the spinner positions and id indices
                                // aligned: the first real class is at index 1 in both lists.
                                alClass.add("Select Class");
                                alClassId.add("0");

                                for (int i = 0; i < classModelRes.getXClassList().size(); i++) {
                                    alClass.add(classModelRes.getXClassList().get(i).getXCname());
                                    alClassId.add(classModelRes.getXClassList().get(i).getXCid());
                                    // alClassList is emptied and refilled, not replaced: the
                                    // adapter holds this same list.
                                    alClassList.add(classModelRes.getXClassList().get(i));
                                }
                                // Rows bound before the class list arrived show their class name now.
                                if (noticeListAdapter != null) {
                                    noticeListAdapter.notifyDataSetChanged();
                                }
                            }
                            else {
                                // A status other than "1" keeps the previous class lists.
                                Log.d(TAG, "onResponse: status 0 ");
                            }

                        }
                    }
                    else{
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: " + request_code);

                        // A non-200 class response also hides the notice list and shows the
                        // no-notice message.
                        nodatafound();
                    }
                }

                @Override
                public void onFailure(Call<ClassListModel> call, Throwable t) {

                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            CustomProgress.hideprogress();

            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a notice from the validated dialog fields and reloads the list if the server reports
     * status "1".
     */
    private void addnoticeDataWS(DialogInterface dialog) {

        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);

            // classid is sent as it stands: for a "School" notice it is "" unless a class was
            // picked earlier in the same dialog.
            ApiHelperClass.getClient().create(ApiWebservices.class).getNoticeAddRes(user_id, user_token,title,descipton,fin_year,type,classid).enqueue(new Callback<NoticeAddModelRes>() {
                @Override
                public void onResponse(Call<NoticeAddModelRes> call, Response<NoticeAddModelRes> response) {

                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200){

                        addNoticeModelRes = response.body();
                        if (addNoticeModelRes != null){
                            // As with update, the dialog closes for any 200 response with a body,
                            // and the toast then tells success from failure.
                            dialog.dismiss();

                            if (addNoticeModelRes.getXsts().equals("1"))
                            {
                                CustomToast.showsuccess(mContext,""+getString(R.string.noticeaddsucess));
                                getNoticeList();

                            }else {
                                CustomToast.showerror(mContext,""+getString(R.string.noticeaddfailed));

                            }

                        }
                    }else{
                        // Non-200 responses keep the dialog open and only report the code to
                        // SessionUtils.
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image add " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<NoticeAddModelRes> call, Throwable t) {

                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            CustomProgress.hideprogress();

            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Entry point for a notice row: it stores the row's notice id in noti_id before showing the
     * menu, so the later edit or delete acts on that notice.
     */
    public void showPupUp(String noti_id, View view)
    {
        this.noti_id = noti_id;

        PopupMenu popup = new PopupMenu(mContext, view);
        popup.setOnMenuItemClickListener(this);
        // The menu supplies mn_delete and mn_edit, which onMenuItemClick handles; any other item
        // returns false.
        popup.inflate(R.menu.menu_category_enquery_popup);
        popup.setGravity(Gravity.TOP);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.mn_delete:

                new AlertDialog.Builder(mContext, R.style.MyDialogTheme)
                        .setIcon(R.drawable.closed)
                        .setTitle("Delete Notice")
                        .setMessage("Are you sure you want to delete Notice...?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Reads the field noti_id when Yes is pressed, which is still the
                                // id stored by the showPupUp call that opened this menu.
                                deleteNotificeWS(noti_id, dialog);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                dialog.dismiss();

                            }
                        })
                        .show();

                return true;

            case R.id.mn_edit:

                // Capital "Edit" makes callDialog load the notice and send an update instead of an
                // add.
                notice_type = "Edit";


                callDialog();
                return true;

            default:
                return false;

        }
    }

    /**
     * Deletes notiId on the server; on status "1" it shows a success toast and reloads the list,
     * otherwise it shows a failure toast.
     */
    private void deleteNotificeWS(String notiId, DialogInterface dialog) {

        Log.d(TAG, "deleteNotificeWS: "+notiId);

        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);



            ApiHelperClass.getClient().create(ApiWebservices.class).getNoticeDeleteRes(user_id,user_token,notiId).enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {

                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200){

                        deletenoticeModelRes = response.body();
                        if (deletenoticeModelRes != null){

                            if (deletenoticeModelRes.getXsts().equals("1"))
                            {
                                CustomToast.showsuccess(mContext,""+getString(R.string.successnoticedelete));

                                // The list reload starts before the confirmation dialog is
                                // dismissed; both happen only after a 200 response with a body.
                                getNoticeList();

                                dialog.dismiss();

                            }else {
                                CustomToast.showerror(mContext,""+getString(R.string.failednoticedelete));
                                dialog.dismiss();

                            }

                        }
                    }else{
                        // A non-200 response leaves the list as it was and only passes the code to
                        // SessionUtils.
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
        }else {
            CustomProgress.hideprogress();

            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }
}
