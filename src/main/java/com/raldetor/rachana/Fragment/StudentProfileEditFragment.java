/*
 * Loads the signed-in student's profile from the web service, shows it in an editable form, and
 * sends the edited values back, optionally followed by a new profile picture. Loading is chained:
 * getStudentProfileEditWS fills the form and the saved state and district ids through setData,
 * then getStateWS fills both state spinners and selects the saved states. Each selection fires a
 * spinner listener that calls getDistrictListWS for that address, which then selects the saved
 * district. The spinner listeners and setData write the chosen ids and codes into shared fields,
 * and checkData gathers these with the text boxes into one request map for updateWS. A picked
 * gallery image is kept in picturePath, and when it is set a successful update is followed by
 * uploadStudentImage before the dashboard switches to the profile screen.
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
import com.raldetor.rachana.Model.StudentProfileEditModelRes;
import com.raldetor.rachana.Model.StudentProfileModelRes;
import com.raldetor.rachana.Model.StudentProfileUpdateModelRes;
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
 * Must be hosted by DashboardActivity, because setupViews, updateWS and uploadStudentImage cast
 * getActivity() to it for the action bar and for navigation.
 */
public class StudentProfileEditFragment extends Fragment {


    public static final String TAG = "StudentProfileEdit";
    @BindView(R.id.imageViewProfile)
    CircleImageView imageViewProfile;
    @BindView(R.id.editTextStudenttName)
    EditText editTextStudenttName;
    @BindView(R.id.textViewDOB)
    TextView textViewDOB;
    @BindView(R.id.editTextParent1)
    EditText editTextParent1;
    @BindView(R.id.editTextParent2)
    EditText editTextParent2;
    @BindView(R.id.spinnerState)
    Spinner spinnerState;
    @BindView(R.id.spinnerDistrict)
    Spinner spinnerDistrict;
    @BindView(R.id.editTextPincode)
    EditText editTextPincode;
    @BindView(R.id.editTextCity)
    EditText editTextCity;
    @BindView(R.id.spinnerStateCorres)
    Spinner spinnerStateCorres;
    @BindView(R.id.spinnerDistrictCorres)
    Spinner spinnerDistrictCorres;
    @BindView(R.id.editTextPincodeCorres)
    TextView editTextPincodeCorres;
    @BindView(R.id.editTextCityCorres)
    EditText editTextCityCorres;
    @BindView(R.id.editTextFatherOccupation)
    EditText editTextFatherOccupation;
    @BindView(R.id.spinnerBloodGroup)
    Spinner spinnerBloodGroup;
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.buttonUpdateProfile)
    Button buttonUpdateProfile;
    @BindView(R.id.editTextAddress1)
    EditText editTextAddress1;
    @BindView(R.id.editTextAddress2)
    EditText editTextAddress2;
    @BindView(R.id.spinnergender)
    Spinner spinnergender;
    @BindView(R.id.linLayFooterControls)
    LinearLayout linLayFooterControls;
    private Unbinder unbinder;
    private View view;
    Context mContext;
    MySharedPreference mySharedPreference;
    /**
     * gender holds the label text ("Male" or "Female"), while bgroup holds the short server code
     * such as "AP". Both start with the server's values from setData, and the spinner listeners
     * overwrite them only when a real option (position above 0) is picked.
     */
    String user_token, email, mobile, ocuupation, user_id, student_id, stud_id, bgroup, gender;
    ArrayList<StudentProfileEditModelRes.XStudentListEntity> alStudentEdit = new ArrayList<>();
    /**
     * Most of these mirror one field of the first student record. roll_no, reg_no, vehicle,
     * handicap, handicap_desc and date_reg are never shown in the form and are sent back unchanged
     * in checkData.
     */
    String roll_no, reg_no, vehicle, handicap, handicap_desc, sname, parent_name1, parent_name2, address1, address2, city1, city2, pin1, pin2, stateid1, stateid2, districtid1, districtid2, dob, date_reg, noti_type, img;

    private StudentProfileModelRes studentProfileEditModelRes;
    private StudentProfileUpdateModelRes studentUpdateModelRes;
    String state;
    ArrayList<DistrictListModelRes.XDistrictListEntity> alDistric = new ArrayList<>();
    ArrayList<StateListModel.XStateListEntity> alState = new ArrayList<>();
    /**
     * Request code for the gallery chooser started from onViewClicked. onActivityResult tells it
     * apart from the crop result by this value.
     */
    private static final int REQUEST_CODE_PICK_FROM_GALLERY = 100;
    /**
     * Request code for the system crop activity started in performCrop. Its result carries the
     * cropped bitmap in the "data" extra.
     */
    private static final int REQUEST_CODE_CROP = 102;
    /**
     * An empty string means no new picture was chosen in this session. updateWS checks this to
     * decide between navigating straight away and uploading the image first.
     */
    String picturePath = "";
    /**
     * File extension without its dot, sent as P_EXT. It comes from the stored image in setData and
     * is replaced when a new image is picked in onActivityResult.
     */
    String extension = "";
    /**
     * Shared by every web service callback and overwritten by whichever response arrives last.
     * Each callback reads it only right after setting it.
     */
    int request_code;
    String msg, imageId, districtid, sameasabove, bld_group;
    private StateListModel stateModelRes;
    /**
     * alstateId and alstateName are parallel lists: index i of one matches index i of the other.
     * Index 0 is the "0"/"Select State" placeholder, so a spinner position can index alstateId
     * directly.
     */
    private ArrayList<String> alstateId = new ArrayList<>();
    private ArrayList<String> alstateName = new ArrayList<>();
    /**
     * District ids for the permanent address spinner, indexed like that spinner's names.
     * alDistrictIdCorres does the same for the correspondence spinner, so the two addresses can
     * hold districts of different states.
     */
    private ArrayList<String> alDistrictId = new ArrayList<>();
    private ArrayList<String> alDistrictIdCorres = new ArrayList<>();
    private ArrayList<String> alDistrictName = new ArrayList<>();
    private ArrayList<String> alGender = new ArrayList<>();
    private ArrayList<String> alBloodGroup = new ArrayList<>();
    /**
     * Request body for the update call. checkData rebuilds it on every submit, so values from an
     * earlier attempt never carry over.
     */
    private HashMap<String, String> hm_student_profile = new HashMap<>();
    /**
     * Formats the date chosen in the date picker before it is written to textViewDOB. The shown
     * text is then sent back as P_DATEOFBIRTH.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyy");
    private DistrictListModelRes districModelRes;
    String stateid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps run in order: the view is inflated and bound before setupViews touches the
        // spinners, and the preference values are read before getStudentProfileEditWS uses them as
        // request parameters.
        view = inflater.inflate(R.layout.fragment_student_profile_edit, container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);
        mySharedPreference = new MySharedPreference(mContext);
        // These preference keys must match the ones stored elsewhere in the app. A missing key
        // yields whatever MySharedPreference.getMyString returns for it, and that value is sent to
        // the server as is.
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        student_id = mySharedPreference.getMyString("user_uniqe_id");
        setupViews();
        getStudentProfileEditWS();
        return view;
    }

    /**
     * Fills the static gender and blood group spinners and attaches all six selection listeners.
     * It runs before any data arrives, so the setSelection calls made later in setData and in the
     * web service callbacks fire these listeners.
     */
    private void setupViews() {
        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Student Profile");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Position 0 is a placeholder. Every listener below ignores position 0, so the placeholder
        // never overwrites a value loaded from the server.
        alGender.add("Select Gender");
        alGender.add("Male");
        alGender.add("Female");
        spinnergender.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alGender));

        // The labels here must match the strings used in this listener and in setData exactly,
        // because both map between label and server code by string comparison.
        alBloodGroup.add("Select Blood Group");
        alBloodGroup.add("A Positive");
        alBloodGroup.add("A Negative");
        alBloodGroup.add("B Positive");
        alBloodGroup.add("B Negative");
        alBloodGroup.add("AB Positive");
        alBloodGroup.add("AB Negative");
        alBloodGroup.add("O Positive");
        alBloodGroup.add("O Negative");
        spinnerBloodGroup.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alBloodGroup));

        spinnergender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If position 0 is selected, gender keeps its earlier value. If the server sent a
                // gender that matches no label, that raw value is still what checkData submits.
                if (position > 0) {
                    gender = alGender.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerBloodGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Converts the shown label into the server's short code, e.g. position 1 gives
                    // "A Positive", which becomes "AP". setData applies the reverse mapping when
                    // loading.
                    String str = alBloodGroup.get(position);
                    if (str.equals("A Positive")) {
                        bgroup = "AP";
                    } else if (str.equals("A Negative")) {
                        bgroup = "AN";
                    } else if (str.equals("B Positive")) {
                        bgroup = "BP";
                    } else if (str.equals("B Negative")) {
                        bgroup = "BN";
                    } else if (str.equals("AB Positive")) {
                        bgroup = "ABP";
                    } else if (str.equals("AB Negative")) {
                        bgroup = "ABN";
                    } else if (str.equals("O Positive")) {
                        bgroup = "OP";
                    } else if (str.equals("O Negative")) {
                        bgroup = "ON";
                    }

                    Log.d(TAG, "onItemSelected: " + bgroup);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires when getStateWS calls setSelection for the saved state. This is how
                // the saved state's districts get loaded without a separate call. A manual change
                // of state loads that state's districts in the same way.
                if (position > 0) {
                    stateid1 = alstateId.get(position);
                    getDistrictListWS(stateid1, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from alDistrictId, which getDistrictListWS replaces with the id list of
                // the permanent address state each time that list loads.
                if (position > 0) {
                    districtid1 = alDistrictId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerStateCorres.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Correspondence address counterpart of the permanent state listener. The true
                // flag makes getDistrictListWS fill spinnerDistrictCorres and alDistrictIdCorres
                // instead of the permanent address ones.
                if (position > 0) {
                    stateid2 = alstateId.get(position);
                    getDistrictListWS(stateid2, true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerDistrictCorres.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the correspondence id list, so its positions match the names shown in
                // spinnerDistrictCorres and not those of the permanent district spinner.
                if (position > 0) {
                    districtid2 = alDistrictIdCorres.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the state list once and uses it for both addresses. It is called only after the
     * profile has loaded, so stateid1 and stateid2 already hold the saved ids it needs to select.
     */
    private void getStateWS() {

        //----calling web services---------------
        if (CustomNetwork.isNetworkAvailable(mContext)) {


            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<StateListModel> call = apiWebservices.getStateListRes(user_id, user_token);
            call.enqueue(new Callback<StateListModel>() {
                @Override
                public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                    // Hides the progress dialog opened by getStudentProfileEditWS, which stays up
                    // through this chained call.
                    CustomProgress.hideprogress();
                    // The response can arrive after the fragment has left its activity. Returning
                    // early avoids touching views or calling getContext without a host.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        stateModelRes = response.body();
                        if (stateModelRes != null) {
                            // The service reports success with the string "1" in XSts. On any
                            // other value the spinners keep their current adapters.
                            if (stateModelRes.getXSts().equals("1")) {
                                // New lists replace the old ones rather than being cleared, so the
                                // listeners always index the list that matches the adapter just
                                // set.
                                alstateId = new ArrayList<>();
                                alstateName = new ArrayList<>();

                                alstateName.add("Select State");
                                alstateId.add("0");
                                for (int i = 0; i < stateModelRes.getXStateList().size(); i++) {
                                    alstateId.add(stateModelRes.getXStateList().get(i).getXSid());
                                    alstateName.add(stateModelRes.getXStateList().get(i).getXSname());
                                }
                                // Both spinners are given the same name list. Positions therefore
                                // line up with alstateId for either address.
                                spinnerState.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alstateName));
                                spinnerStateCorres.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alstateName));
                                try {
                                    Log.d(TAG, "onResponse: state Id1---> " + stateid1);
                                    Log.d(TAG, "onResponse: state Id2---> " + stateid2);
                                    // Matches each saved id against the list. For example, if
                                    // stateid1 is "7" and sits at index 3, spinnerState moves to
                                    // position 3 and its listener loads the districts of state
                                    // "7". An id that is absent leaves the spinner on "Select
                                    // State".
                                    for (int i = 0; i < alstateId.size(); i++) {
                                        if (alstateId.get(i).equals(stateid1)) {
                                            Log.d(TAG, "onResponse: state1 set ");
                                            spinnerState.setSelection(i);
                                        }
                                        if (alstateId.get(i).equals(stateid2)) {
                                            Log.d(TAG, "onResponse: state2 set ");
                                            spinnerStateCorres.setSelection(i);
                                        }
                                    }

                                } catch (Exception e) {
                                    Log.d(TAG, "onResponse: spinner exception " + e.toString());
                                }

                            } else {
                                Log.d(TAG, "onResponse: state list failed ");
                            }
                        }
                    } else {
                        // Any HTTP status other than 200 is handed to SessionUtils.statusCheck
                        // together with the context.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<StateListModel> call, Throwable t) {
                    CustomProgress.hideprogress();

                    // The empty-string prefix keeps the text from being null when the throwable
                    // has no message.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the districts of one state into the permanent address spinner, or into the
     * correspondence spinner when corres is true. It is called only from the two state listeners.
     */
    private void getDistrictListWS(String stateid, final boolean corres) {

        //----calling web services---------------
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // Unlike the other calls, no progress dialog is shown here, so the hideprogress calls
            // below only close one that is already open.
            Log.d(TAG, "getDistrictListWS: " + stateid);


            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<DistrictListModelRes> call = apiWebservices.getDistrictListRes(user_id, user_token, stateid);
            call.enqueue(new Callback<DistrictListModelRes>() {
                @Override
                public void onResponse(Call<DistrictListModelRes> call, Response<DistrictListModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        districModelRes = response.body();
                        if (districModelRes != null) {
                            if (districModelRes.getXSts().equals("1")) {
                                // Each address's district spinner gets its own state's districts.
                                ArrayList<String> alId = new ArrayList<>();
                                alDistrictName = new ArrayList<>();

                                alDistrictName.add("Select District");
                                alId.add("0");
                                for (int i = 0; i < districModelRes.getXDistrictList().size(); i++) {
                                    alId.add(districModelRes.getXDistrictList().get(i).getXSid());
                                    alDistrictName.add(districModelRes.getXDistrictList().get(i).getXSname());
                                }
                                // The corres flag chosen by the calling listener decides which
                                // spinner and which id list this response fills. This keeps two
                                // responses for different states from overwriting each other's
                                // lists.
                                Spinner spinner = corres ? spinnerDistrictCorres : spinnerDistrict;
                                spinner.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_dropdown_item, alDistrictName));
                                // Stores the id list only after the adapter has been set, so it
                                // lines up with the names that spinner now shows.
                                if (corres) {
                                    alDistrictIdCorres = alId;
                                } else {
                                    alDistrictId = alId;
                                }

                                try {
                                    // Selects the saved district of that address. If the saved id
                                    // is not in the new list, for example after a manual change of
                                    // state, the spinner stays on "Select District" and the
                                    // district field keeps its previous id.
                                    for (int i = 0; i < alId.size(); i++) {
                                        if (alId.get(i).equals(corres ? districtid2 : districtid1)) {
                                            spinner.setSelection(i);
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.d(TAG, "onResponse: spin dist " + e.toString());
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
                public void onFailure(Call<DistrictListModelRes> call, Throwable t) {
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
     * Starts the load chain. It shows the progress dialog, which getStateWS closes later on
     * success. The student id sent is the one read from preferences in onCreateView.
     */
    private void getStudentProfileEditWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // Opened here and closed by whichever callback finishes the chain, or right away on
            // failure or when there is no network.
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<StudentProfileModelRes> call = apiWebservices.getStudentProfileModelRes(user_id, user_token, student_id);
            call.enqueue(new Callback<StudentProfileModelRes>() {
                @Override
                public void onResponse(Call<StudentProfileModelRes> call, Response<StudentProfileModelRes> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    if (request_code == 200) {
                        // When the body is null or the status is not "1", setData and getStateWS
                        // are skipped and the form stays empty.
                        studentProfileEditModelRes = response.body();
                        if (studentProfileEditModelRes != null) {
                            if (studentProfileEditModelRes.getXSts().equals("1")) {
                                setData(studentProfileEditModelRes);
                                // The states come after the profile, whose state ids they select.
                                getStateWS();
                            } else {
                                Log.d(TAG, "onResponse: no data found");
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<StudentProfileModelRes> call, Throwable t) {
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
     * Copies the first record of the response into the fields, then into the text boxes, the image
     * view and the gender and blood group spinners. State and district spinners are not set here,
     * because their lists load afterwards.
     */
    private void setData(StudentProfileModelRes studentProfileEditModelRes) {


        // Only the first entry of XStudentList is read, so the response must hold at least one
        // student record.
        stud_id = studentProfileEditModelRes.getXStudentList().get(0).getXSid();
        roll_no = studentProfileEditModelRes.getXStudentList().get(0).getXRollno();
        reg_no = studentProfileEditModelRes.getXStudentList().get(0).getXRegid();
        vehicle = studentProfileEditModelRes.getXStudentList().get(0).getXVheid();
        sname = studentProfileEditModelRes.getXStudentList().get(0).getXSfname();
        img = studentProfileEditModelRes.getXStudentList().get(0).getXSpath();
        parent_name1 = studentProfileEditModelRes.getXStudentList().get(0).getXParant1();
        parent_name2 = studentProfileEditModelRes.getXStudentList().get(0).getXParant2();
        stateid1 = studentProfileEditModelRes.getXStudentList().get(0).getXStateid();
        districtid1 = studentProfileEditModelRes.getXStudentList().get(0).getXDistid();
        pin1 = studentProfileEditModelRes.getXStudentList().get(0).getXPin1();
        city1 = studentProfileEditModelRes.getXStudentList().get(0).getXCityname1();
        address1 = studentProfileEditModelRes.getXStudentList().get(0).getXAdd1();
        address2 = studentProfileEditModelRes.getXStudentList().get(0).getXAdd2();
        stateid2 = studentProfileEditModelRes.getXStudentList().get(0).getXStateid1();
        districtid2 = studentProfileEditModelRes.getXStudentList().get(0).getXDistid1();
        pin2 = studentProfileEditModelRes.getXStudentList().get(0).getXPin2();
        city2 = studentProfileEditModelRes.getXStudentList().get(0).getXCityname2();
        gender = studentProfileEditModelRes.getXStudentList().get(0).getXGender();
        bgroup = studentProfileEditModelRes.getXStudentList().get(0).getXBloodgroup();
        // Replaces a missing blood group with an empty string so that the equals chain below can
        // run. An empty code matches no label and leaves the spinner on its placeholder.
        if (bgroup == null) {
            bgroup = "";
        }
        ocuupation = studentProfileEditModelRes.getXStudentList().get(0).getXFoccu();
        handicap = studentProfileEditModelRes.getXStudentList().get(0).getXHandicap();
        handicap_desc = studentProfileEditModelRes.getXStudentList().get(0).getXHandicapdesc();
        mobile = studentProfileEditModelRes.getXStudentList().get(0).getXMobno();
        email = studentProfileEditModelRes.getXStudentList().get(0).getXEmail();
        dob = studentProfileEditModelRes.getXStudentList().get(0).getXDateofbirth();
        date_reg = studentProfileEditModelRes.getXStudentList().get(0).getXDateofreg();

        Log.d(TAG, "setData: ");
        Log.d(TAG, "setData: P_EXT " + extension);
        Log.d(TAG, "setData: sname " + sname);
        Log.d(TAG, "setData: parent_name1 " + parent_name1);
        Log.d(TAG, "setData: parent_name2 " + parent_name2);
        Log.d(TAG, "setData: address1 " + address1);
        Log.d(TAG, "setData: address2 " + address2);
        Log.d(TAG, "setData: pin1 " + pin1);
        Log.d(TAG, "setData: pin2 " + pin2);
        Log.d(TAG, "setData: city1 " + city1);
        Log.d(TAG, "setData: city2 " + city2);
        Log.d(TAG, "setData: ocuupation " + ocuupation);
        Log.d(TAG, "setData: mobile " + mobile);
        Log.d(TAG, "setData: email " + email);
        Log.d(TAG, "setData: dob " + dob);
        Log.d(TAG, "setData: stateid1 " + stateid1);
        Log.d(TAG, "setData: districtid1 " + districtid1);
        Log.d(TAG, "setData: stateid2 " + stateid2);
        Log.d(TAG, "setData: districtid2 " + districtid2);
        Log.d(TAG, "setData: gender " + gender);
        Log.d(TAG, "setData: bgroup " + bgroup);
        Log.d(TAG, "setData: user_id " + user_id);
        Log.d(TAG, "setData: student_id " + stud_id);
        Log.d(TAG, "setData: roll_no " + roll_no);
        Log.d(TAG, "setData: vehicle " + vehicle);
        Log.d(TAG, "setData: P_SAMEAS ");
        Log.d(TAG, "setData: handicap " + handicap);
        Log.d(TAG, "setData: handicap_desc " + handicap_desc);
        Log.d(TAG, "setData: date_reg " + date_reg);
        // The stored image name is appended to a base path kept in preferences under
        // "Student_Image_Path". The result is passed to ImageUtils.LoadprofileImg for display.
        String imgpath = mySharedPreference.getMyString("Student_Image_Path") + img;
        ImageUtils.LoadprofileImg(mContext, imgpath, imageViewProfile);

        // extension of the stored image, without the dot
        String ext = AllFileUploads.extension(img);
        extension = ext.replace(".", "");
        editTextStudenttName.setText(sname);
        textViewDOB.setText(dob);
        editTextParent1.setText(parent_name1);
        editTextParent2.setText(parent_name2);
        editTextPhone.setText(mobile);
        editTextEmail.setText(email);
        editTextFatherOccupation.setText(ocuupation);
        editTextCity.setText(city1);
        editTextPincode.setText(pin1);
        editTextAddress1.setText(address1);
        editTextCityCorres.setText(city2);
        editTextPincodeCorres.setText(pin2);
        editTextAddress2.setText(address2);

        // Walks the labels and stops at the first match. For a server gender of "Female", i = 0
        // and i = 1 set position 0, then i = 2 matches, selects 2 and breaks. With no match at all
        // the spinner ends on the placeholder.
        for (int i = 0; i < alGender.size(); i++) {
            if (alGender.get(i).equals(gender)) {
                spinnergender.setSelection(i);
                break;
            } else {
                spinnergender.setSelection(0);
            }
        }
        Log.d(TAG, "setData: blood group " + bgroup);
        // Reverse of the listener's mapping, from server code to label, e.g. "ON" becomes "O
        // Negative". If no code matches, bld_group keeps its earlier value, which is null on first
        // load, and the loop below then selects nothing.
        if (bgroup.equals("AP")) {
            bld_group = "A Positive";
        } else if (bgroup.equals("AN")) {
            bld_group = "A Negative";
        } else if (bgroup.equals("BP")) {
            bld_group = "B Positive";
        } else if (bgroup.equals("BN")) {
            bld_group = "B Negative";
        } else if (bgroup.equals("ABP")) {
            bld_group = "AB Positive";
        } else if (bgroup.equals("ABN")) {
            bld_group = "AB Negative";
        } else if (bgroup.equals("OP")) {
            bld_group = "O Positive";
        } else if (bgroup.equals("ON")) {
            bld_group = "O Negative";
        }
        for (int i = 0; i < alBloodGroup.size(); i++) {
            if (alBloodGroup.get(i).equals(bld_group)) {
                spinnerBloodGroup.setSelection(i);
            }
        }

    }

    /**
     * One ButterKnife handler serves the three clickable views. It dispatches on the id of the
     * view that was clicked.
     */
    @OnClick({R.id.buttonUpdateProfile, R.id.imageViewProfile, R.id.textViewDOB})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonUpdateProfile:
                checkData();
                break;
            case R.id.imageViewProfile:
                try {
                    // Opens a chooser over gallery apps. The chosen image comes back to
                    // onActivityResult under REQUEST_CODE_PICK_FROM_GALLERY.
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(i, "Choose Picture.."), REQUEST_CODE_PICK_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.textViewDOB:
                // The picker always opens on today's date, not on the date shown, and writes its
                // result into textViewDOB.
                showDatePickerDialog(Calendar.getInstance(), textViewDOB);
                break;
        }
    }

    /**
     * Reads the current text of every input into the fields, then builds the update map from those
     * plus the spinner-driven ids and codes. There are no checks on the values: empty boxes are
     * sent as empty strings.
     */
    private void checkData() {
        sname = editTextStudenttName.getText().toString();
        dob = textViewDOB.getText().toString();
        parent_name1 = editTextParent1.getText().toString();
        parent_name2 = editTextParent2.getText().toString();
        mobile = editTextPhone.getText().toString();
        email = editTextEmail.getText().toString();
        ocuupation = editTextFatherOccupation.getText().toString();
        address1 = editTextAddress1.getText().toString();
        address2 = editTextAddress2.getText().toString();
        city1 = editTextCity.getText().toString();
        city2 = editTextCityCorres.getText().toString();
        pin1 = editTextPincode.getText().toString();
        pin2 = editTextPincodeCorres.getText().toString();
        Log.d(TAG, "checkData: P_EXT " + extension);
        Log.d(TAG, "checkData: P_SFNAME " + sname);
        Log.d(TAG, "checkData: P_PARANT1 " + parent_name1);
        Log.d(TAG, "checkData: P_PARANT2 " + parent_name2);
        Log.d(TAG, "checkData: P_ADD1 " + address1);
        Log.d(TAG, "checkData: P_ADD2 " + address2);
        Log.d(TAG, "checkData: P_PIN1 " + pin1);
        Log.d(TAG, "checkData: P_PIN2 " + pin2);
        Log.d(TAG, "checkData: P_CITYNAME1 " + city1);
        Log.d(TAG, "checkData: P_CITYNAME2 " + city2);
        Log.d(TAG, "checkData: P_FOCCU " + ocuupation);
        Log.d(TAG, "checkData: P_MOBNO " + mobile);
        Log.d(TAG, "checkData: P_EMAIL " + email);
        Log.d(TAG, "checkData: P_DATEOFBIRTH " + dob);
        Log.d(TAG, "checkData: P_STATEID " + stateid1);
        Log.d(TAG, "checkData: P_DISTID " + districtid1);
        Log.d(TAG, "checkData: P_STATEID1 " + stateid2);
        Log.d(TAG, "checkData: P_DISTID1 " + districtid2);
        Log.d(TAG, "checkData: P_GENDER " + gender);
        Log.d(TAG, "checkData: P_BLOODGROUP " + bgroup);
        Log.d(TAG, "checkData: P_UID " + user_id);
        Log.d(TAG, "checkData: P_SID " + student_id);
        Log.d(TAG, "checkData: P_ROLLNO " + roll_no);
        Log.d(TAG, "checkData: P_VHEID " + vehicle);
        Log.d(TAG, "checkData: P_SAMEAS ");
        Log.d(TAG, "checkData: P_HANDICAP " + handicap);
        Log.d(TAG, "checkData: P_HANDICAPDESC " + handicap_desc);
        Log.d(TAG, "checkData: P_DATEOFREG " + date_reg);

        Log.d(TAG, "validatedata: P_UID " + user_id);
        Log.d(TAG, "validatedata: P_EXT " + extension);
        Log.d(TAG, "validatedata: P_VHEID " + vehicle);
        Log.d(TAG, "validatedata: P_SFNAME " + sname);
        Log.d(TAG, "validatedata: P_PARANT1 " + parent_name1);
        Log.d(TAG, "validatedata: P_ADD1 " + address1);
        Log.d(TAG, "validatedata: P_STATEID " + stateid1);
        Log.d(TAG, "validatedata: P_DISTID " + districtid1);
        Log.d(TAG, "validatedata: P_PIN1 " + pin1);
        Log.d(TAG, "validatedata: P_CITYNAME1 " + city1);
        Log.d(TAG, "validatedata: P_SAMEAS y");
        Log.d(TAG, "validatedata: P_MOBNO " + mobile);
        Log.d(TAG, "validatedata: P_EMAIL " + email);
        Log.d(TAG, "validatedata: P_DATEOFBIRTH " + dob);
        Log.d(TAG, "validatedata: P_DATEOFREG " + date_reg);
        Log.d(TAG, "validatedata: P_GENDER " + gender);
        Log.d(TAG, "validatedata: P_HANDICAP " + handicap);
        Log.d(TAG, "validatedata: P_SID " + student_id);
        // A new map is built for each submit, so every key listed below is sent each time with its
        // latest value.
        hm_student_profile = new HashMap<>();
        hm_student_profile.put("P_UID", user_id);
        hm_student_profile.put("P_TOKEN", user_token);
        hm_student_profile.put("P_SID", student_id);
        hm_student_profile.put("P_ROLLNO", roll_no);
        hm_student_profile.put("P_EXT", extension);
        hm_student_profile.put("P_VHEID", vehicle);
        hm_student_profile.put("P_SFNAME", sname);
        hm_student_profile.put("P_PARANT1", parent_name1);
        hm_student_profile.put("P_PARANT2", parent_name2);
        hm_student_profile.put("P_ADD1", address1);
        hm_student_profile.put("P_STATEID", stateid1);
        hm_student_profile.put("P_DISTID", districtid1);
        hm_student_profile.put("P_PIN1", pin1);
        hm_student_profile.put("P_CITYNAME1", city1);
        // Sent as the fixed value "y" regardless of the two address blocks. The correspondence
        // address fields are still sent separately just after it.
        hm_student_profile.put("P_SAMEAS", "y");
        hm_student_profile.put("P_ADD2", address2);
        hm_student_profile.put("P_STATEID1", stateid2);
        hm_student_profile.put("P_DISTID1", districtid2);
        hm_student_profile.put("P_PIN2", pin2);
        hm_student_profile.put("P_CITYNAME2", city2);
        hm_student_profile.put("P_GENDER", gender);
        hm_student_profile.put("P_BLOODGROUP", bgroup);
        hm_student_profile.put("P_FOCCU", ocuupation);
        hm_student_profile.put("P_HANDICAP", handicap);
        hm_student_profile.put("P_HANDICAPDESC", handicap_desc);
        hm_student_profile.put("P_MOBNO", mobile);
        hm_student_profile.put("P_EMAIL", email);
        hm_student_profile.put("P_DATEOFBIRTH", dob);
        hm_student_profile.put("P_DATEOFREG", date_reg);
        updateWS();
    }

    /**
     * Sends hm_student_profile to the update service. On success it either returns to the profile
     * screen or, when a new picture was picked, first uploads it under the id returned by the
     * server.
     */
    private void updateWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<StudentProfileUpdateModelRes> call = apiWebservices.getUpdateStudentProfileRes(hm_student_profile);
            call.enqueue(new Callback<StudentProfileUpdateModelRes>() {
                @Override
                public void onResponse(Call<StudentProfileUpdateModelRes> call, Response<StudentProfileUpdateModelRes> response) {
                    CustomProgress.hideprogress();
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    Log.d(TAG, "onResponse: req code " + request_code);
                    if (request_code == 200) {
                        studentUpdateModelRes = response.body();
                        if (studentUpdateModelRes != null) {
                            if (studentUpdateModelRes.getXsts().equals("1")) {
                                // An empty picturePath means no image was picked, so the update
                                // alone is done: a success toast is shown, the back stack is
                                // cleared and StudentProfileFragment is shown.
                                if (picturePath.equals("")) {
                                    CustomToast.showsuccess(mContext, "" + getString(R.string.successtudentprofile));
                                    ((DashboardActivity) getActivity()).clearBackStack();
                                    ((DashboardActivity) getActivity()).changeFragment(new StudentProfileFragment(), "StudentProfileFragment");
                                } else {
                                    // The id from the update response is used for the image
                                    // upload, not the student_id read from preferences.
                                    imageId = studentUpdateModelRes.getXsid();
                                    uploadStudentImage(imageId);

                                }
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedstudentprofile));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<StudentProfileUpdateModelRes> call, Throwable t) {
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
     * Uploads the picked file through AllFileUploads.upload, passing the file path, the "student"
     * label, a server upload folder and the id from the update response. Only the exact return
     * text "Could not upload" counts as failure; any other text leads to success handling and
     * navigation.
     */
    private void uploadStudentImage(String imageId) {
        msg = new AllFileUploads().upload(picturePath, "student", "http://203.0.113.1/school/uploads/", imageId);
        Log.d(TAG, "uploadStudentImage: " + msg);
        if (msg.equals("Could not upload")) {
            CustomToast.showerror(mContext, "" + getString(R.string.failedstudentprofile));
        } else {
            CustomToast.showsuccess(mContext, "" + getString(R.string.successtudentprofile));
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new StudentProfileFragment(), "StudentProfileFragment");
        }
    }

    /**
     * Shows a date picker seeded from the given calendar and writes the chosen date into the given
     * TextView. The calendar is changed in place when a date is set.
     */
    private void showDatePickerDialog(final Calendar calendar, final TextView textView) {


        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored as given. A
                // picked month index of 2 is printed by sdfDate as "03".
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The text is formatted with sdfDate, so it is this string, not the calendar, that
                // checkData later reads as the date of birth.
                textView.setText(sdfDate.format(calendar.getTime()));
            }

        };
        new DatePickerDialog(getContext(), date, calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles the gallery result. It resolves the picked content Uri to a file path, records
        // its extension and shows the image. Any failure during this, including a cursor error or
        // a path without a dot, is caught and only printed.
        if (requestCode == REQUEST_CODE_PICK_FROM_GALLERY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getData() != null) {
                    try {
                        Uri selectedImageUri;
                        // Asks the media provider for its DATA column, which holds the file path
                        // of the picked image. That path is later read directly by BitmapFactory
                        // and by the upload.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        selectedImageUri = data.getData();

                        Cursor cursor = getContext().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                        Log.e("selectedFilePath ", " :" + filePathColumn);
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(index);
                        File f = new File(picturePath);
                        String strFileName = f.getName();
                        // Everything from the last dot onward, with the dot removed, becomes the
                        // extension. For example, a path ending in "IMG_1.jpg" gives ".jpg" and
                        // then "jpg". A path with no dot makes substring throw, which the catch
                        // below absorbs.
                        String ext = picturePath.substring(picturePath.lastIndexOf("."));
                        extension = ext.replace(".", "");
                        Log.d(TAG, "onActivityResultonActivityResult: strFileName" + strFileName);
                        Log.d(TAG, "onActivityResult: extenstion " + extension);

                        Log.e("selectedFilePathNew ", " :" + picturePath);

                        cursor.close();
                        // On API levels above M the file is decoded and shown directly. On older
                        // levels the crop activity is started, and its result replaces the image
                        // in the crop branch below.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            imageViewProfile.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                            new AllFileUploads();
                            Log.e("picturePath", "=>" + picturePath);
                        } else {
                            performCrop(picturePath);
                            ImageUtils.LoadprofileImg(getContext(), picturePath, imageViewProfile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The crop result only updates the image view. picturePath still points to the original
        // file, so the uploaded file is the uncropped one.
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap bitmapOriginal = extras.getParcelable("data");
            imageViewProfile.setImageBitmap(bitmapOriginal);
            new AllFileUploads();
            Log.e("picturePath", "=>" + picturePath);
        }

        // Passed to the superclass after the handling above, for any request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches the system crop action on the picked file through a file Uri, asking for a square
     * 280 by 280 bitmap returned in the result extras. If no activity handles the action, a short
     * toast is shown instead.
     */
    private void performCrop(String picPath) {
        try {
            //Start Crop Activity
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // Get URI of crop image
            File f = new File(picPath);
            Log.e("XXXXXXXXXX_f ", " :" + f);
            Uri contentUri = Uri.fromFile(f);
            cropIntent.setDataAndType(contentUri, "image/*");

            Log.e("XXXXXXXXXX_contentUri ", " :" + contentUri);


            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            // aspectX and aspectY of 1 ask for a square crop area, matching the round profile
            // image view.
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 280);
            // The output size is kept small because "return-data" asks for the bitmap inside the
            // result Intent and not for a file.
            cropIntent.putExtra("outputY", 280);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, REQUEST_CODE_CROP);
        }
        //respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            //display an error message
            String errorMessage = "2131689563";
            // Shown only when no installed activity accepts the crop action. The fragment then
            // keeps the image already loaded before performCrop was called.
            Toast toast = Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


}
