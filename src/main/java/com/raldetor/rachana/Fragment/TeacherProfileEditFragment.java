/*
 * Lets a signed-in teacher view and edit their own profile: it fetches the teacher record, fills
 * the form and spinners, then posts the edited fields and, when a new picture was picked, uploads
 * it. Loading is chained: onCreateView asks for the teacher record, whose success fills the form
 * and then asks for the state list. Selecting the stored state in that list fires the state
 * spinner listener, which asks for the districts and selects the stored district. Spinner
 * listeners and form fields write into shared string fields such as gender, stateid, districtid
 * and qualification, which the update button checks and packs into one parameter map for the
 * server.
 */
package com.raldetor.rachana.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Model.DistrictListModelRes;
import com.raldetor.rachana.Model.StateListModel;
import com.raldetor.rachana.Model.TeacherInfoModelRes;
import com.raldetor.rachana.Model.TeacherUpdateProfileModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment must be hosted by DashboardActivity, since the action bar setup, the back
 * navigation and every post-update navigation cast getActivity() to it.
 */
public class TeacherProfileEditFragment extends Fragment {

    /**
     * Also used as the fragment tag when the home button swaps in HomeFragment.
     */
    public static final String TAG = "TAG";
    @BindView(R.id.imageViewProfile)
    CircleImageView imageViewProfile;
    @BindView(R.id.editTextFirstName)
    EditText editTextFirstName;
    @BindView(R.id.editTextMiddleName)
    EditText editTextMiddleName;
    @BindView(R.id.editTextLastName)
    EditText editTextLastName;
    @BindView(R.id.textViewDOB)
    TextView textViewDOB;
    @BindView(R.id.spinnergender)
    Spinner spinnergender;
    @BindView(R.id.spinnerMarStaus)
    Spinner spinnerMarStaus;
    @BindView(R.id.editTextEmailId)
    EditText editTextEmailId;
    @BindView(R.id.editTextMobileNo)
    EditText editTextMobileNo;
    @BindView(R.id.spinnerState)
    Spinner spinnerState;
    @BindView(R.id.spinnerDistrict)
    Spinner spinnerDistrict;
    @BindView(R.id.editTextAddress)
    EditText editTextAddress;
    @BindView(R.id.spinnerClass)
    Spinner spinnerClass;
    @BindView(R.id.spinnerDiv)
    Spinner spinnerDiv;
    @BindView(R.id.editTextPinCode)
    EditText editTextPinCode;
    @BindView(R.id.editTextEmpId)
    EditText editTextEmpId;
    @BindView(R.id.textViewDateOfJoining)
    TextView textViewDateOfJoining;
    @BindView(R.id.spinnerQualification)
    Spinner spinnerQualification;
    @BindView(R.id.buttonUpdateProfile)
    Button buttonUpdateProfile;
    @BindView(R.id.linLayFooterControls)
    LinearLayout linLayFooterControls;
    /**
     * Returned by ButterKnife.bind in onCreateView; it holds the bindings that the annotated view
     * fields depend on.
     */
    private Unbinder unbinder;
    private View view;
    Context mContext;
    /**
     * HTTP status of the most recent response, shared by all four web calls; each callback
     * overwrites it before branching on 200.
     */
    private int request_code;
    MySharedPreference mySharedPreference;
    /**
     * Last district response; only its list is read, to rebuild the district spinner.
     */
    private DistrictListModelRes districtModelRes;
    ArrayList<StateListModel.XStateListEntity> alState = new ArrayList<>();
    /**
     * stateid and gender, mar_status and qualification start as the server values from
     * setTeacherData and are then overwritten by spinner picks; user_id, user_token and teacher_id
     * come from shared preferences and go with every request.
     */
    String user_role, user_token, user_id, teacher_id, gender, mar_status, image, emp_id, state, stateid, qualification;
    /**
     * Parallel to alstateName: index i of each list describes the same state, and index 0 holds
     * the placeholder id "0" against the "Select State" label.
     */
    private ArrayList<String> alstateId = new ArrayList<>();
    private ArrayList<String> alstateName = new ArrayList<>();
    /**
     * Parallel to alDistrictName in the same way, with "0" at index 0 for "Select District"; both
     * are replaced as a whole on each district response.
     */
    private ArrayList<String> alDistrictId = new ArrayList<>();
    private ArrayList<String> alDistrictName = new ArrayList<>();
    private ArrayList<String> alGender = new ArrayList<>();
    private ArrayList<String> alMarStatus = new ArrayList<>();
    private ArrayList<String> alClass = new ArrayList<>();
    /**
     * Index 0 holds "0" to pair with the "Select Class" label; nothing else is added to the class
     * or division lists here.
     */
    private ArrayList<String> alclassId = new ArrayList<>();
    private ArrayList<String> alDivision = new ArrayList<>();
    private ArrayList<String> alDivisionId = new ArrayList<>();
    private ArrayList<String> alQualification = new ArrayList<>();
    private StateListModel stateModelRes;
    /**
     * Used only to write a picked date back into the date of birth or date of joining text view.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyy");
    String clas;
    String classid;
    String divisionId;
    String division;
    String district;
    /**
     * Empty string means the user changed state and must pick a district again; the update button
     * refuses to submit while it is null or empty.
     */
    String districtid;
    String fname;
    String mname;
    String lname;
    String dob;
    String mobile;
    String email;
    String address;
    String pincode;
    String doj;
    private TeacherInfoModelRes teacherModelRes;
    /**
     * Empty until a gallery image is picked; updateteacherProfile uses the empty value to skip the
     * image upload.
     */
    private String picturePath = "";
    /**
     * File extension without the dot, for example "jpg"; set from the server image path in
     * setTeacherData and replaced when a gallery image is picked, then sent as P_EXT.
     */
    private String extenstion = "";
    /**
     * Request codes that tell apart the gallery pick result and the crop result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_FROM_GALLERY = 100;
    private static final int REQUEST_CODE_CROP = 102;
    /**
     * Teacher id returned by the update call; the image upload is filed under it.
     */
    private String imageId = "";
    private String msg = "";
    /**
     * Rebuilt from scratch on each valid submit, so no value from an earlier attempt is carried
     * over.
     */
    private HashMap<String, String> hm_teacher_profile = new HashMap<>();
    private TeacherUpdateProfileModel teacherUpdateModelRes;

    /**
     * Binds the views, reads the session values from shared preferences, fills the fixed spinners
     * and starts the network load chain; setupViews must run before getTeacherInfoWS, because
     * setTeacherData matches server values against the gender, marital status and qualification
     * lists that setupViews fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teacher_profile_edit, container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);
        mySharedPreference = new MySharedPreference(mContext);
        // The keys must match those the rest of the app writes at login; a missing key leaves
        // these fields as whatever MySharedPreference returns.
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        teacher_id = mySharedPreference.getMyString("user_uniqe_id");
        setupViews();
        getTeacherInfoWS();
        return view;
    }

    private void setupViews() {
        // Needed so that onOptionsItemSelected receives the up button press set up just below.
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Teacher Profile");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // In each fixed list index 0 is a placeholder label; the listeners below ignore position
        // 0, so choosing it never writes the label into a field.
        alGender.add("Select Gender");
        alGender.add("Male");
        alGender.add("Female");
        spinnergender.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alGender));

        alMarStatus.add("Select Maritial Status");
        alMarStatus.add("Married");
        alMarStatus.add("UnMarried");
        spinnerMarStaus.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alMarStatus));

        // Class and division spinners only ever show their placeholder here; their listeners do
        // nothing and neither value is sent on update.
        alClass.add("Select Class");
        alclassId.add("0");
        spinnerClass.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alClass));

        alDivision.add("Select Division");
        alDivisionId.add("0");
        spinnerDiv.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alDivision));


        // Entries after the placeholder must match the server qualification strings exactly, since
        // setTeacherData selects by string equality.
        alQualification.add("Select Division");
        alQualification.add("GRADUATION");
        alQualification.add("POST GRADUATION");
        alQualification.add("DOCTORATE");
        spinnerQualification.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alQualification));

        // Picking the placeholder after a real option keeps the earlier value, because only
        // positions above 0 write to gender.
        spinnergender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    gender = alGender.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerMarStaus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    mar_status = alMarStatus.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // This listener also fires when getstateList selects the stored state, which is what
        // starts the district request on first load. Example: stored stateid "5" is selected, the
        // ids match, districtid is kept and the stored district can be preselected; if the user
        // then picks a state whose id is "7", districtid becomes "" before the new district list
        // arrives.
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Another state leaves its district to be picked anew.
                    if (!alstateId.get(position).equals(stateid)) {
                        districtid = "";
                    }
                    stateid = alstateId.get(position);
                    // Every state pick, including a repeat of the same state, issues a fresh
                    // district request.
                    getDistrictListWS();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Writes the district id at the same index as the chosen label, relying on the two
        // district lists staying parallel.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    districtid = alDistrictId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerDiv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the label text itself, which is what gets sent as P_QUALIFICATION.
        spinnerQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    qualification = alQualification.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the districts for the current stateid, rebuilds the district spinner with a "Select
     * District" placeholder and selects the entry whose id equals districtid. When districtid is
     * "" after a state change, or null, no id matches and the spinner stays on the entry the new
     * adapter shows first.
     */
    private void getDistrictListWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "getDistrictListWS: " + stateid);
            CustomProgress.showProgress(mContext);
            retrofit2.Call<DistrictListModelRes> call =
                    ApiHelperClass.getClient().create(ApiWebservices.class).getDistrictListRes(user_id, user_token, stateid);
            call.enqueue(new Callback<DistrictListModelRes>() {
                @Override
                public void onResponse(retrofit2.Call<DistrictListModelRes> call, Response<DistrictListModelRes> response) {
                    CustomProgress.hideprogress();
                    // Progress is hidden before this check so it does not stay on screen when the
                    // fragment has already been removed; after removal the views and getContext()
                    // must not be touched.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        districtModelRes = response.body();
                        if (districtModelRes != null) {
                            String responseCode = districtModelRes.getXSts();
                            // The body's own status field must be "1" as well as the HTTP status
                            // being 200; any other value only logs.
                            if (responseCode.equals("1")) {
                                // New lists are built instead of clearing the old ones, so the
                                // listener keeps reading ids that match the adapter just
                                // installed.
                                alDistrictId = new ArrayList<>();
                                alDistrictName = new ArrayList<>();
                                alDistrictName.add("Select District");
                                alDistrictId.add("0");
                                for (int i = 0; i < districtModelRes.getXDistrictList().size(); i++) {
                                    alDistrictId.add(districtModelRes.getXDistrictList().get(i).getXSid());
                                    alDistrictName.add(districtModelRes.getXDistrictList().get(i).getXSname());
                                }
                                spinnerDistrict.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alDistrictName));
                                try {
                                    for (int i = 0; i < alDistrictId.size(); i++) {
                                        if (alDistrictId.get(i).equals(districtid)) {
                                            spinnerDistrict.setSelection(i);
                                            // Returns at the first matching id; the later log
                                            // branches are in other arms, so nothing after the
                                            // loop is skipped.
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    spinnerDistrict.setSelection(0);

                                }
                            } else {
                                Log.d(TAG, "onResponse: state list failed ");
                            }
                        }
                    } else {
                        // Non-200 statuses go to SessionUtils.statusCheck, which receives the
                        // status code to act on.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<DistrictListModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // The empty-string prefix keeps the text non-null even when the throwable has
                    // no message.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as getDistrictListWS for states: it rebuilds the two parallel state lists with
     * a placeholder at index 0 and selects the entry matching stateid. It is only called after
     * setTeacherData, so stateid already holds the server value and the selection fires the state
     * listener, which then loads the districts.
     */
    private void getstateList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            retrofit2.Call<StateListModel> call =
                    ApiHelperClass.getClient().create(ApiWebservices.class).getStateListRes(user_id, user_token);
            call.enqueue(new Callback<StateListModel>() {
                @Override
                public void onResponse(retrofit2.Call<StateListModel> call, Response<StateListModel> response) {
                    // No progress is shown by this method itself; the hide covers any progress
                    // still open when the call returns.
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        stateModelRes = response.body();
                        if (stateModelRes != null) {
                            String responseCode = stateModelRes.getXSts();
                            if (responseCode.equals("1")) {
                                alstateId = new ArrayList<>();
                                alstateName = new ArrayList<>();
                                alstateName.add("Select State");
                                alstateId.add("0");
                                for (int i = 0; i < stateModelRes.getXStateList().size(); i++) {
                                    alstateId.add(stateModelRes.getXStateList().get(i).getXSid());
                                    alstateName.add(stateModelRes.getXStateList().get(i).getXSname());
                                }
                                spinnerState.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alstateName));
                                try {
                                    for (int i = 0; i < alstateId.size(); i++) {
                                        // If stateid matches no entry, the spinner shows "Select
                                        // State", the listener is not triggered and no district
                                        // list is requested.
                                        if (alstateId.get(i).equals(stateid)) {
                                            spinnerState.setSelection(i);
                                            return;
                                        }
                                    }

                                } catch (Exception e) {
                                    spinnerState.setSelection(0);
                                }
                            } else {
                                Log.d(TAG, "onResponse: state list failed ");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<StateListModel> call, Throwable t) {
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
     * First request of the load chain: fetches the record for teacher_id, fills the form through
     * setTeacherData and only then asks for the state list, so that list can preselect the stored
     * state.
     */
    private void getTeacherInfoWS() {
        Log.d(TAG, "getTeacherInfoWS:user_id " + user_id);
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);

            retrofit2.Call<TeacherInfoModelRes> call =
                    ApiHelperClass.getClient().create(ApiWebservices.class).getTeacherInfoRes(user_id, user_token, teacher_id);
            call.enqueue(new Callback<TeacherInfoModelRes>() {
                @Override
                public void onResponse(retrofit2.Call<TeacherInfoModelRes> call, Response<TeacherInfoModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        teacherModelRes = response.body();
                        if (teacherModelRes != null) {
                            String responseCode = teacherModelRes.getXSts();
                            if (responseCode.equals("1")) {
                                setTeacherData(teacherModelRes);
                                // The state list selects the teacher's state, so it is asked for
                                // once that state is known.
                                getstateList();
                            } else {
                                // A body status other than "1" shows an error toast from string
                                // resources and neither fills the form nor loads the states.
                                CustomToast.showerror(mContext, "" + getString(R.string.imagenotdeleted));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image delete " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<TeacherInfoModelRes> call, Throwable t) {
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
     * Copies the first entry of the teacher list into the shared fields and the form, so the
     * response must hold at least one entry. Server values become the defaults the update sends
     * unless the user changes them; stateid and districtid are used later by the state and
     * district responses to preselect their spinners.
     */
    private void setTeacherData(TeacherInfoModelRes teacherModelRes) {
        fname = teacherModelRes.getXTeacherList().get(0).getXFname();
        mname = teacherModelRes.getXTeacherList().get(0).getXMname();
        lname = teacherModelRes.getXTeacherList().get(0).getXLname();
        dob = teacherModelRes.getXTeacherList().get(0).getXDateofbirth();
        gender = teacherModelRes.getXTeacherList().get(0).getXGender();
        mar_status = teacherModelRes.getXTeacherList().get(0).getXMstatus();
        mobile = teacherModelRes.getXTeacherList().get(0).getXMobno();
        email = teacherModelRes.getXTeacherList().get(0).getXEmail();
        state = teacherModelRes.getXTeacherList().get(0).getXStatenm();
        stateid = teacherModelRes.getXTeacherList().get(0).getXStateid();
        district = teacherModelRes.getXTeacherList().get(0).getXDistnm();
        districtid = teacherModelRes.getXTeacherList().get(0).getXDistid();
        address = teacherModelRes.getXTeacherList().get(0).getXAddr();
        pincode = teacherModelRes.getXTeacherList().get(0).getXPincode();
        emp_id = teacherModelRes.getXTeacherList().get(0).getXEmpno();
        qualification = teacherModelRes.getXTeacherList().get(0).getXQualification();
        doj = teacherModelRes.getXTeacherList().get(0).getXDateofjoin();
        // The stored image path is the prefix kept under "Teacher_Image_Path" in shared
        // preferences followed by the relative path from the record.
        image = mySharedPreference.getMyString("Teacher_Image_Path") + teacherModelRes.getXTeacherList().get(0).getXTpath();
        String imagepath = teacherModelRes.getXTeacherList().get(0).getXTpath();
        // The extension of the current server image is kept, dot removed, so an update without a
        // new picture still sends a P_EXT value.
        extenstion = AllFileUploads.extension(imagepath);
        extenstion = extenstion.replace(".", "");
        Log.d(TAG, "setTeacherData: " + image);
        ImageUtils.LoadprofileImg(mContext, image, imageViewProfile);
        editTextFirstName.setText(fname);
        editTextMiddleName.setText(mname);
        editTextLastName.setText(lname);
        editTextEmailId.setText(email);
        editTextMobileNo.setText(mobile);
        textViewDOB.setText(dob);
        editTextEmpId.setText(emp_id);
        editTextAddress.setText(address);
        editTextPinCode.setText(pincode);
        textViewDateOfJoining.setText(doj);
        // Gender, marital status and qualification are selected by exact string match. If the
        // server value matches no entry the spinner stays on its placeholder, while the field
        // still holds the server value and so passes validation.
        for (int index = 0; index < alGender.size(); index++) {
            if (alGender.get(index).equals(gender)) {
                spinnergender.setSelection(index);
            }
        }

        for (int index = 0; index < alMarStatus.size(); index++) {
            if (alMarStatus.get(index).equals(mar_status)) {
                spinnerMarStaus.setSelection(index);
            }
        }

        for (int index = 0; index < alQualification.size(); index++) {
            if (alQualification.get(index).equals(qualification)) {
                spinnerQualification.setSelection(index);
            }
        }
    }

    /**
     * Opens a date picker starting at the calendar's date and, when the user confirms, writes the
     * chosen day back into both the calendar and the given text view. Callers pass
     * Calendar.getInstance(), so the dialog always opens on today's date rather than the date
     * already shown.
     */
    private void showDatePickerDialog(final Calendar myCalendar, final TextView textViewDate) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                textViewDate.setText(sdfDate.format(myCalendar.getTime()));
            }
        };
        new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar
                .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Handles both steps of picking a picture. A gallery result is resolved to a file path through
     * the MediaStore DATA column, which sets picturePath and extenstion. The picture is then shown
     * directly on API levels above M, or sent to the crop activity on older ones. A crop result
     * only shows the returned bitmap; picturePath still names the gallery file, and that file is
     * what uploadTeacherImage sends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_FROM_GALLERY && resultCode == Activity.RESULT_OK &&
                data != null && data.getData() != null) {
            try {
                Uri selectedFilePath = data.getData();
                String[] pathColumn = {MediaStore.Images.Media.DATA};
                // Any failure in this block, such as a null cursor or a path with no dot, ends in
                // the catch below, which only prints the trace, so picturePath and extenstion keep
                // whatever they held before the failing step.
                Cursor cursor = getContext().getContentResolver().query(selectedFilePath,
                        pathColumn, null, null, null);
                Log.e("selectedFilePath ", " :" + pathColumn);
                cursor.moveToFirst();
                picturePath = cursor.getString(cursor.getColumnIndex(pathColumn[0]));
                File file = new File(picturePath);
                String strFileName = file.getName();

                // Example: "/storage/DCIM/photo.jpg" gives ".jpg" from the last dot, and removing
                // dots gives "jpg".
                extenstion = picturePath.substring(picturePath.lastIndexOf("."));
                extenstion = extenstion.replace(".", "");
                Log.d(TAG, "onActivityResultonActivityResult: strFileName" + strFileName);
                Log.d(TAG, "onActivityResult: extenstion " + extenstion);

                Log.e("selectedFilePathNew ", " :" + picturePath);
                cursor.close();
                // Build.VERSION_CODES.M is API 23, so only API 24 and above skip the crop step.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    imageViewProfile.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    AllFileUploads fileUploads = new AllFileUploads();
                    Log.e("picturePath", "=>" + picturePath);
                } else {
                    performCrop(picturePath);
                    ImageUtils.LoadprofileImg(getContext(), picturePath, imageViewProfile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // data is read without a null check, so this branch expects the crop activity to always
        // return an Intent with a "data" bitmap extra, as the return-data request in performCrop
        // asks for.
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap selectedBitmap = extras.getParcelable("data");
            imageViewProfile.setImageBitmap(selectedBitmap);
            AllFileUploads fileUploads = new AllFileUploads();
            Log.e("picturePath", "=>" + picturePath);
        }
        // Passed on to the superclass for any request code as well, after both branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the system crop action on the given file path, asking for a square crop scaled to 280
     * by 280 and for the result to come back as a bitmap extra; the REQUEST_CODE_CROP branch of
     * onActivityResult reads it.
     */
    private void performCrop(String picUri) {
        try {
            //Start Crop Activity
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            File f = new File(picUri);
            Log.e("XXXXXXXXXX_f ", " :" + f);
            Uri contentUri = Uri.fromFile(f);
            cropIntent.setDataAndType(contentUri, "image/*");
            Log.e("XXXXXXXXXX_contentUri ", " :" + contentUri);
            // set crop properties here
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            // Equal aspect values make the crop box square, matching the circular profile view.
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 280);
            // The returned bitmap is 280 by 280 pixels, small enough to travel as an Intent extra
            // under return-data.
            cropIntent.putExtra("outputY", 280);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            // start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, REQUEST_CODE_CROP);
        }
        // respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException e) {
            // Shown when no activity on the device handles the crop action.
            Toast.makeText(getContext(), "2131689563", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * One click handler for the four bound views, dispatched on view id.
     */
    @OnClick({R.id.imageViewProfile, R.id.textViewDOB, R.id.textViewDateOfJoining, R.id.buttonUpdateProfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewProfile:
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The result comes back to this fragment's onActivityResult because the
                    // fragment's own startActivityForResult is used.
                    startActivityForResult(Intent.createChooser(intent, "Choose Picture.."),
                            REQUEST_CODE_PICK_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.textViewDOB:
                Calendar myCalendarFrom = Calendar.getInstance();
                showDatePickerDialog(myCalendarFrom, textViewDOB);
                break;
            case R.id.textViewDateOfJoining:
                Calendar myCalendarFromDOJ = Calendar.getInstance();
                showDatePickerDialog(myCalendarFromDOJ, textViewDateOfJoining);
                break;
            case R.id.buttonUpdateProfile:
                // The text fields are read again at submit, so any edit made after the form was
                // filled is what gets sent.
                fname = editTextFirstName.getText().toString();
                mname = editTextMiddleName.getText().toString();
                lname = editTextLastName.getText().toString();
                email = editTextEmailId.getText().toString();
                dob = textViewDOB.getText().toString();
                mobile = editTextMobileNo.getText().toString();
                address = editTextAddress.getText().toString();
                pincode = editTextPinCode.getText().toString();
                emp_id = editTextEmpId.getText().toString();
                doj = textViewDateOfJoining.getText().toString();

                // Fields are checked in a fixed order and only the first failure is reported.
                // Example: empty last name and empty email show only the last name error. Middle
                // name and marital status are not required, so mar_status can still be null when
                // the map is built.
                if (fname.equals("")) {
                    editTextFirstName.setError("Enter first name");
                    editTextFirstName.requestFocus();
                } else if (lname.equals("")) {
                    editTextLastName.setError("Enter last name");
                    editTextLastName.requestFocus();
                } else if (email.equals("")) {
                    editTextEmailId.setError("Enter email id");
                    editTextEmailId.requestFocus();
                } else if (dob.equals("")) {
                    textViewDOB.setError("Enter date of birth");
                    textViewDOB.requestFocus();
                } else if (mobile.equals("")) {
                    editTextMobileNo.setError("Enter mobile number");
                    editTextMobileNo.requestFocus();
                } else if (gender == null || gender.equals("")) {
                    CustomToast.showerror(mContext, "Please select Gender");
                } else if (stateid == null || stateid.equals("")) {
                    CustomToast.showerror(mContext, "Please select state");
                } else if (districtid == null || districtid.equals("")) {
                    CustomToast.showerror(mContext, "Please select district");
                } else if (address.equals("")) {
                    editTextAddress.setError("Enter address");
                    editTextAddress.requestFocus();
                } else if (pincode.equals("")) {
                    editTextPinCode.setError("Enter pin code name");
                    editTextPinCode.requestFocus();
                } else if (emp_id.equals("")) {
                    editTextEmpId.setError("Enter employee id");
                    editTextEmpId.requestFocus();
                } else if (qualification == null || qualification.equals("")) {
                    CustomToast.showerror(mContext, "Please select qualification");
                } else if (doj.equals("")) {
                    textViewDateOfJoining.setError("Enter date of joining");
                    textViewDateOfJoining.requestFocus();
                } else {
                    Log.d(TAG, "onViewClicked: P_UID " + user_id);
                    Log.d(TAG, "onViewClicked: P_EMPNO " + emp_id);
                    Log.d(TAG, "onViewClicked: P_TID " + teacher_id);
                    Log.d(TAG, "onViewClicked: P_FNAME " + fname);
                    Log.d(TAG, "onViewClicked: P_MNAME " + mname);
                    Log.d(TAG, "onViewClicked: L_MNAME " + lname);
                    Log.d(TAG, "onViewClicked: P_QUALIFICATION " + qualification);
                    Log.d(TAG, "onViewClicked: P_ADDR " + address);
                    Log.d(TAG, "onViewClicked: P_STATEID " + stateid);
                    Log.d(TAG, "onViewClicked: P_DISTID " + districtid);
                    Log.d(TAG, "onViewClicked: P_PINCODE " + pincode);
                    Log.d(TAG, "onViewClicked: P_MOBNO " + mobile);
                    Log.d(TAG, "onViewClicked: P_EMAIL " + email);
                    Log.d(TAG, "onViewClicked: P_GENDER " + gender);
                    Log.d(TAG, "onViewClicked: P_MSTATUS " + mar_status);
                    Log.d(TAG, "onViewClicked: P_DATEOFBIRTH " + dob);
                    Log.d(TAG, "onViewClicked: P_DATEOFJOIN " + doj);
                    Log.d(TAG, "onViewClicked: P_EXT " + extenstion);


                    // The map holds 19 request parameters: the session credentials, the teacher
                    // id, every form value and the image extension.
                    hm_teacher_profile = new HashMap<>();
                    hm_teacher_profile.put("P_UID", user_id);
                    hm_teacher_profile.put("P_TOKEN", user_token);
                    hm_teacher_profile.put("P_EMPNO", emp_id);
                    hm_teacher_profile.put("P_TID", teacher_id);
                    hm_teacher_profile.put("P_FNAME", fname);
                    hm_teacher_profile.put("P_MNAME", mname);
                    hm_teacher_profile.put("P_LNAME", lname);
                    hm_teacher_profile.put("P_QUALIFICATION", qualification);
                    hm_teacher_profile.put("P_ADDR", address);
                    hm_teacher_profile.put("P_STATEID", stateid);
                    hm_teacher_profile.put("P_DISTID", districtid);
                    hm_teacher_profile.put("P_PINCODE", pincode);
                    hm_teacher_profile.put("P_MOBNO", mobile);
                    hm_teacher_profile.put("P_EMAIL", email);
                    hm_teacher_profile.put("P_GENDER", gender);
                    hm_teacher_profile.put("P_MSTATUS", mar_status);
                    hm_teacher_profile.put("P_DATEOFBIRTH", dob);
                    hm_teacher_profile.put("P_DATEOFJOIN", doj);
                    hm_teacher_profile.put("P_EXT", extenstion);

                    updateteacherProfile(hm_teacher_profile);
                }
                break;
        }
    }

    /**
     * Posts the parameter map to update the profile. On success with no picked picture it shows a
     * success toast and goes to TeacherProfileFragment after clearing the back stack. With a
     * picked picture it first uploads the file under the teacher id returned by the server.
     */
    private void updateteacherProfile(HashMap<String, String> hashMap) {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "getDistrictListWS: " + stateid);
            CustomProgress.showProgress(mContext);
            retrofit2.Call<TeacherUpdateProfileModel> call =
                    ApiHelperClass.getClient().create(ApiWebservices.class).getUpdateTeacherProfileRes(hashMap);
            call.enqueue(new Callback<TeacherUpdateProfileModel>() {
                @Override
                public void onResponse(retrofit2.Call<TeacherUpdateProfileModel> call, Response<TeacherUpdateProfileModel> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        teacherUpdateModelRes = response.body();
                        if (teacherUpdateModelRes != null) {
                            String responseCode = teacherUpdateModelRes.getXsts();
                            if (responseCode.equals("1")) {
                                // An empty picturePath means no gallery pick succeeded, so there
                                // is nothing to upload.
                                if (picturePath.equals("")) {
                                    CustomToast.showsuccess(mContext, "" + getString(R.string.succesteacherprofile));
                                    ((DashboardActivity) getActivity()).clearBackStack();
                                    ((DashboardActivity) getActivity()).changeFragment(new TeacherProfileFragment(), "TeacherProfileFragment");
                                } else {
                                    imageId = teacherUpdateModelRes.getXtid();
                                    uploadTeacherImage(imageId);
                                }
                            } else {
                                // A body status other than "1" leaves the form open with its
                                // values so the user can try again.
                                CustomToast.showerror(mContext, "" + getString(R.string.failedteacherprofile));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<TeacherUpdateProfileModel> call, Throwable t) {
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
     * The up arrow clears the back stack and shows HomeFragment, not the previous screen; other
     * items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ((DashboardActivity) getActivity()).clearBackStack();
                ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), TeacherProfileEditFragment.TAG);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uploads the picked file through AllFileUploads under the "teacher" folder name and the given
     * id. It treats only the exact message "Could not upload" as failure; any other returned
     * message counts as success and navigates to the profile view, as the no-picture path in
     * updateteacherProfile does.
     */
    private void uploadTeacherImage(String teacherId) {
        msg = new AllFileUploads().upload(picturePath, "teacher", "http://203.0.113.151/school/uploads/", teacherId);
        Log.d(TAG, "uploadTeacherImage: " + msg);
        if (msg.equals("Could not upload")) {
            CustomToast.showerror(mContext, "" + getString(R.string.failedteacherprofile));
        } else {
            CustomToast.showsuccess(mContext, "" + getString(R.string.succesteacherprofile));
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new TeacherProfileFragment(), "TeacherProfileFragment");
        }
    }
}
