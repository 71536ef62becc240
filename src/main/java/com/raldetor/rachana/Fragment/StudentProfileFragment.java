/*
 * Shows the logged-in student's profile as read-only text, fetched from the server each time the
 * view is created. onCreateView inflates the layout, reads the user id, token and student id from
 * MySharedPreference, binds the views with ButterKnife and then starts an asynchronous Retrofit
 * request. When the response has status 200 and XSts "1", setData copies the first student entry
 * into fields and TextViews, turns the blood group code into a readable name, shows the handicap
 * section only for "y" and loads the photo from a stored path prefix plus the returned path.
 * Tapping the edit icon asks DashboardActivity to clear its back stack and show
 * StudentProfileEditFragment.
 */
package com.raldetor.rachana.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Adapter.EventListAdapter;
import com.raldetor.rachana.Model.StudentProfileModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentProfileFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; the fragment returns it and binds its children.
     */
    View view;
    Context mContext;
    MySharedPreference mySharedPreference;
    String picturePath = "", extension = "";
    /**
     * Request credentials read from MySharedPreference in onCreateView and sent with the profile
     * call.
     */
    String user_id, user_token, user_sid;
    String student_id, reg_no, stud_id;
    /**
     * The string fields from here down hold copies of the profile values written by setData before
     * they are shown.
     */
    String sname;
    String img, imageId;
    String mobile;
    String email;
    String dob;
    String gender;
    EventListAdapter eventListAdapter;
    String parent_name1;
    String date_reg;
    String ocuupation;
    String vehicle;
    String bgroup;
    String handicap;
    String handicap_desc;
    String address1;
    String city1;
    String pin1;
    String district1;
    String state1;
    String address2;
    String city2;
    String pin2;
    String district2;
    String state2;
    String parent_name2;
    String bld_group;
    String msg;
    String roll_no;
    String sameasabove;
    /**
     * HTTP status of the most recent profile response; any value other than 200 goes to the
     * session status check.
     */
    int request_code;
    public static final String TAG = "StudentProfileFragment";
    Unbinder unbinder;

    ArrayList<StudentProfileModelRes.XStudentListEntity> alStudent = new ArrayList<>();

    /**
     * ButterKnife fills these view fields from the inflated layout; they are null until bind runs
     * in onCreateView.
     */
    @BindView(R.id.imageViewProfile)
    CircleImageView imageViewProfile;

    @BindView(R.id.tv_student_name)
    TextView tvStudentName;


    @BindView(R.id.tv_parent_1)
    TextView tvParent1;

    @BindView(R.id.tv_parent_2)
    TextView tvParent2;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.tv_district)
    TextView tvDistrict;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.tv_pincode)
    TextView tvPincode;

    @BindView(R.id.tv_address2)
    TextView tvAddress2;

    @BindView(R.id.tv_state2)
    TextView tvState2;

    @BindView(R.id.tv_district2)
    TextView tvDistrict2;

    @BindView(R.id.tv_city2)
    TextView tvCity2;

    @BindView(R.id.tv_pincode2)
    TextView tvPincode2;

    @BindView(R.id.tv_rollno)
    TextView tvRollno;

    @BindView(R.id.tv_mobileno)
    TextView tvMobileno;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_gender)
    TextView tvGender;

    @BindView(R.id.tv_father_occupation)
    TextView tvFatherOccupation;

    @BindView(R.id.tv_vehicle)
    TextView tvVehicle;

    @BindView(R.id.tv_handi_capped)
    TextView tvHandiCapped;

    @BindView(R.id.tv_hc_status)
    TextView tvHandiCappedStatus;

    @BindView(R.id.tv_bloodgroup)
    TextView tvBloodgroup;

    @BindView(R.id.tv_regdate)
    TextView tvRegdate;

    @BindView(R.id.tv_dob)
    TextView tvDob;

    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @BindView(R.id.ll_handicap)
    LinearLayout llHandicap;

    /**
     * Body of the last 200 response, whether or not its XSts reports success.
     */
    private StudentProfileModelRes studentProfileModelRes;

    /**
     * Reads the credentials and binds the views before starting the request, because the response
     * callback writes straight into the bound TextViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_student_profile, container, false);
        mContext = getActivity();
        mySharedPreference = new MySharedPreference(mContext);

        // These preference keys must match the exact strings used when the values were stored,
        // including spaces and case.
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        student_id = mySharedPreference.getMyString("user_uniqe_id");

        // The returned Unbinder is kept in a field alongside the bound views.
        unbinder = ButterKnife.bind(this, view);

        setupView();
        getStudentProfileWS();

        return view;
    }

    /**
     * Requests the profile for user_id, user_token and student_id, and shows a progress indicator
     * while the call is in flight.
     */
    private void getStudentProfileWS() {
        Log.d(TAG, "getEventWS: " + user_id);
        Log.d(TAG, "getEventWS: " + user_sid);

        // When the device is offline the request is skipped and the user sees the NOINTERNET
        // message.
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);

            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<StudentProfileModelRes> listCall = apiWebservices.getStudentProfileModelRes(user_id, user_token, student_id);

            // enqueue returns at once; Retrofit on Android runs these callbacks on the main
            // thread, which lets them update views directly.
            listCall.enqueue(new Callback<StudentProfileModelRes>() {
                @Override
                public void onResponse(Call<StudentProfileModelRes> call, Response<StudentProfileModelRes> response) {
                    //called when get any response
                    CustomProgress.hideprogress();
                    // Only status 200 reaches setData; for other codes the body is not read.
                    request_code = response.code();
                    if (request_code == 200) {
                        studentProfileModelRes = response.body();

                        if (studentProfileModelRes != null) {

                            // An XSts other than "1" leaves the screen unfilled and only writes a
                            // log line.
                            if (studentProfileModelRes.getXSts().equals("1")) {
                                setData(studentProfileModelRes);
                            } else {
                                Log.d(TAG, "onResponse: no data found");
                            }
                        }
                    } else {
                        // Non-200 codes go to SessionUtils.statusCheck together with the context.
                        SessionUtils.statusCheck(mContext, request_code);

                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<StudentProfileModelRes> call, Throwable t) {
                    //called when any error occur
                    CustomProgress.hideprogress();
                    // Prefixing with "" turns a null exception message into the text "null"
                    // instead of passing null to makeText.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Hides any progress indicator before telling the user there is no connection.
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads every value from the first entry of XStudentList, then sets each TextView from the
     * copied fields.
     */
    private void setData(StudentProfileModelRes studentProfileModelRes) {

        stud_id = studentProfileModelRes.getXStudentList().get(0).getXSid();
        roll_no = studentProfileModelRes.getXStudentList().get(0).getXRollno();
        reg_no = studentProfileModelRes.getXStudentList().get(0).getXRegid();
        vehicle = studentProfileModelRes.getXStudentList().get(0).getXVhenm();
        sname = studentProfileModelRes.getXStudentList().get(0).getXSfname();
        img = studentProfileModelRes.getXStudentList().get(0).getXSpath();
        parent_name1 = studentProfileModelRes.getXStudentList().get(0).getXParant1();
        parent_name2 = studentProfileModelRes.getXStudentList().get(0).getXParant2();
        state1 = studentProfileModelRes.getXStudentList().get(0).getXStatenm();
        district1 = studentProfileModelRes.getXStudentList().get(0).getXDistnm();
        pin1 = studentProfileModelRes.getXStudentList().get(0).getXPin1();
        city1 = studentProfileModelRes.getXStudentList().get(0).getXCityname1();
        address1 = studentProfileModelRes.getXStudentList().get(0).getXAdd1();

        address2 = studentProfileModelRes.getXStudentList().get(0).getXAdd2();
        state2 = studentProfileModelRes.getXStudentList().get(0).getXStatenm1();
        district2 = studentProfileModelRes.getXStudentList().get(0).getXDistnm1();
        pin2 = studentProfileModelRes.getXStudentList().get(0).getXPin2();
        city2 = studentProfileModelRes.getXStudentList().get(0).getXCityname2();

        gender = studentProfileModelRes.getXStudentList().get(0).getXGender();
        bgroup = studentProfileModelRes.getXStudentList().get(0).getXBloodgroup();
        // A missing blood group becomes "", so the equals chain below compares against an empty
        // string instead of calling a method on null.
        if (bgroup == null) {
            bgroup = "";
        }
        ocuupation = studentProfileModelRes.getXStudentList().get(0).getXFoccu();
        handicap = studentProfileModelRes.getXStudentList().get(0).getXHandicap();
        handicap_desc = studentProfileModelRes.getXStudentList().get(0).getXHandicapdesc();
        mobile = studentProfileModelRes.getXStudentList().get(0).getXMobno();
        email = studentProfileModelRes.getXStudentList().get(0).getXEmail();
        dob = studentProfileModelRes.getXStudentList().get(0).getXDateofbirth();
        date_reg = studentProfileModelRes.getXStudentList().get(0).getXDateofreg();
        Log.d(TAG, "setData: handicap "+studentProfileModelRes.getXStudentList().get(0).getXHandicap());
        Log.d(TAG, "setData: vehiclei "+studentProfileModelRes.getXStudentList().get(0).getXVheid());

        tvStudentName.setText(sname);

        tvParent1.setText(parent_name1);
        tvParent2.setText(parent_name2);

        tvAddress.setText(address1);
        tvState.setText(state1);
        tvDistrict.setText(district1);
        tvCity.setText(city1);
        tvPincode.setText(pin1);

        tvAddress2.setText(address2);
        tvState2.setText(state2);
        tvDistrict2.setText(district2);
        tvCity2.setText(city2);
        tvPincode2.setText(pin2);

        tvRollno.setText(roll_no);
        tvPincode.setText(pin1);
        tvMobileno.setText(mobile);
        tvEmail.setText(email);
        tvDob.setText(dob);
        tvRegdate.setText(date_reg);
        tvGender.setText(gender);
        tvFatherOccupation.setText(ocuupation);
        tvVehicle.setText(vehicle);
        tvHandiCapped.setText(handicap);
        tvHandiCappedStatus.setText(handicap_desc);
        // Only an exact lowercase "y" shows the handicap section; any other value hides it with
        // GONE, so it takes no space.
        if (handicap.equals("y")) {
            llHandicap.setVisibility(View.VISIBLE);
        } else {
            llHandicap.setVisibility(View.GONE);
        }

        // Maps the stored code to a readable name, for example "ABP" becomes "AB Positive"; codes
        // outside these eight leave bld_group with whatever value it already had.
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
        tvBloodgroup.setText(bld_group);

        // The image URL is built by joining the prefix stored under "Student_Image_Path" with the
        // returned XSpath, so prefix "P/" and path "a.jpg" give "P/a.jpg".
        String path = mySharedPreference.getMyString("Student_Image_Path") + studentProfileModelRes.getXStudentList().get(0).getXSpath();
        Log.d(TAG, "setData: image "+path);

        ImageUtils.LoadprofileImg(mContext, path, imageViewProfile);

    }

    /**
     * Called in onCreateView after the views are bound and before the profile request starts.
     */
    private void setupView() {
    }

    /**
     * Handles clicks on both the edit icon and the profile image, telling them apart by view id.
     */
    @OnClick({R.id.iv_edit, R.id.imageViewProfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clears DashboardActivity's back stack, then shows the edit screen under the tag
            // "StudentProfileEdit"; the cast assumes the host activity is a DashboardActivity.
            case R.id.iv_edit:
                //show edit profile
                ((DashboardActivity) getActivity()).clearBackStack();
                ((DashboardActivity) getActivity()).changeFragment(new StudentProfileEditFragment(), "StudentProfileEdit");
                break;
        }
    }
}
