/*
 * Shows the signed-in teacher's profile and refreshes the dashboard's profile image. onCreateView
 * reads the user id, token and teacher id from shared preferences, binds the views, then
 * asynchronously requests the teacher record. A 200 response whose status is "1" fills the text
 * views from the first teacher in the list. It also loads the photo and stores its path back into
 * preferences. Other codes go to SessionUtils.statusCheck. The edit icon and the up arrow both
 * clear the dashboard's back stack before swapping in another fragment.
 */
package com.raldetor.rachana.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Model.TeacherInfoModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherProfileFragment extends Fragment {


    public static final String TAG = "TeacherProfileFragment";

    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.imageViewProfile)
    CircleImageView imageViewProfile;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_dob)
    TextView tvDob;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_mar_status)
    TextView tvMarStatus;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pincode)
    TextView tvPincode;
    @BindView(R.id.tv_emp_id)
    TextView tvEmpId;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_division)
    TextView tvDivision;
    @BindView(R.id.tv_qualification)
    TextView tvQualification;
    @BindView(R.id.tv_joindate)
    TextView tvJoindate;
    /**
     * Holds the view binding made in onCreateView.
     */
    Unbinder unbinder;
    View view;
    Context mContext;
    MySharedPreference mySharedPreference;
    /**
     * Last HTTP status code received from the teacher info call.
     */
    int request_code;
    String user_role, user_token, user_id, teacher_id;

    private TeacherInfoModelRes teacherModelRes;

    public TeacherProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teacher_profile, container, false);
        mContext = getActivity();
        mySharedPreference = new MySharedPreference(mContext);

        setHasOptionsMenu(true);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Teacher Profile");
        ((DashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These preference keys must match the ones the login flow saved, spaces included, as in
        // "User Token". The values are passed unchanged to the API call.
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        teacher_id = mySharedPreference.getMyString("user_uniqe_id");

        // Binding has to happen before getTeacherInfoWS, because its callback writes into these
        // fields.
        unbinder = ButterKnife.bind(this, view);

        getTeacherInfoWS();

        return view;
    }

    private void getTeacherInfoWS() {
        Log.d(TAG, "getTeacherInfoWS:user_id " + user_id);
        // When offline, no request is made and only a toast is shown, so the views keep their
        // layout defaults.
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            Call<TeacherInfoModelRes> call = apiWebservices
                    .getTeacherInfoRes(user_id, user_token, teacher_id);
            call.enqueue(new Callback<TeacherInfoModelRes>() {
                @Override
                public void onResponse(Call<TeacherInfoModelRes> call, Response<TeacherInfoModelRes> response) {
                    // The progress dialog is hidden before the isAdded check, so it still closes
                    // if the user left the screen while the request was in flight.
                    CustomProgress.hideprogress();
                    // A response that arrives after the fragment is detached is ignored, since
                    // getString and the bound views need an attached fragment.
                    if (!isAdded()) {
                        return;
                    }
                    request_code = response.code();
                    if (request_code == 200) {
                        teacherModelRes = response.body();
                        if (teacherModelRes != null) {
                            // A 200 with a null body is silently ignored. Only a body status of
                            // "1" fills the screen; any other value shows the error toast.
                            if (teacherModelRes.getXSts().equals("1")) {
                                setTeacherData(teacherModelRes);
                            } else {
                                CustomToast.showerror(mContext, getString(R.string.imagenotdeleted));
                            }
                        }
                    } else {
                        // Non-200 codes are passed to SessionUtils.statusCheck, which decides what
                        // to do for codes such as an expired session.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: image delete " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<TeacherInfoModelRes> call, Throwable t) {
                    // Network or parsing failures hide the progress dialog and show the
                    // throwable's message, prefixed with "" so a null message prints as "null".
                    CustomProgress.hideprogress();
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private void setTeacherData(TeacherInfoModelRes teacherModelRes) {

        // Only the first entry of the teacher list is used, so the list must have at least one
        // item. The three name parts are joined with single spaces, so an empty middle name gives
        // a double space, for example "F" + " " + "" + " " + "L" = "F  L".
        String str_name = teacherModelRes.getXTeacherList().get(0).getXFname() + " " + teacherModelRes.getXTeacherList().get(0).getXMname() + " " + teacherModelRes.getXTeacherList().get(0).getXLname();
        String str_dob = teacherModelRes.getXTeacherList().get(0).getXDateofbirth();
        String str_gender = teacherModelRes.getXTeacherList().get(0).getXGender();
        String str_marstatus = teacherModelRes.getXTeacherList().get(0).getXMstatus();
        String str_phone = teacherModelRes.getXTeacherList().get(0).getXMobno();
        String str_email = teacherModelRes.getXTeacherList().get(0).getXEmail();
        String str_state = teacherModelRes.getXTeacherList().get(0).getXStatenm();
        // The city label is filled from the district name field of the record.
        String str_city = teacherModelRes.getXTeacherList().get(0).getXDistnm();
        String str_address = teacherModelRes.getXTeacherList().get(0).getXAddr();
        String str_pincode = teacherModelRes.getXTeacherList().get(0).getXPincode();
        String str_empid = teacherModelRes.getXTeacherList().get(0).getXEmpno();
        String str_qualification = teacherModelRes.getXTeacherList().get(0).getXQualification();
        String str_joindate = teacherModelRes.getXTeacherList().get(0).getXDateofjoin();


        tvTeacherName.setText(str_name);
        tvDob.setText(str_dob);
        tvGender.setText(str_gender);
        tvMarStatus.setText(str_marstatus);
        tvPhone.setText(str_phone);
        tvEmail.setText(str_email);
        tvState.setText(str_state);
        tvCity.setText(str_city);
        tvAddress.setText(str_address);
        tvPincode.setText(str_pincode);
        tvEmpId.setText(str_empid);
        tvQualification.setText(str_qualification);
        tvJoindate.setText(str_joindate);

        // The photo URL is the base path saved under "Teacher_Image_Path" plus the record's
        // relative path. Only the relative path is saved under "User_image", and the dashboard is
        // then asked to refresh its image.
        image = mySharedPreference.getMyString("Teacher_Image_Path") + teacherModelRes.getXTeacherList().get(0).getXTpath();
        ImageUtils.LoadprofileImg(mContext, image, imageViewProfile);
        Log.d(TAG, "setTeacherData: " + image);
        mySharedPreference.insertString("User_image", teacherModelRes.getXTeacherList().get(0).getXTpath());

        ((DashboardActivity) getActivity()).changeProfileImage();

    }

    /**
     * The edit icon opens TeacherProfileEditFragment on a cleared back stack. A tap on the profile
     * picture is received but does nothing.
     */
    @OnClick({R.id.iv_edit, R.id.imageViewProfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:

                ((DashboardActivity) getActivity()).clearBackStack();
                ((DashboardActivity) getActivity()).changeFragment(new TeacherProfileEditFragment(), TAG);
                break;
            case R.id.imageViewProfile:


                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up clears the back stack and shows a new HomeFragment, the same handling as the sign-up
        // screen.
        if (item.getItemId() == android.R.id.home) {
            ((DashboardActivity) getActivity()).clearBackStack();
            ((DashboardActivity) getActivity()).changeFragment(new HomeFragment(), "TAG");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Full URL of the last photo loaded by setTeacherData.
     */
    private String image;


}
