/*
 * Lets a user ask for a password reset by phone number and login type, then shows the server's
 * verdict as a toast. The spinner listener turns the chosen label into a type code in login_type,
 * and the button handler reads the phone field into mobile. Only when both are non-empty does
 * getForgetPasswordWS send them through Retrofit, so those two fields are the state shared between
 * the listener, the click handler and the request. The login link opens LoginActivity and finishes
 * this screen.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.SessionUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity {

    private static final String TAG = "TAG";
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.tvlogin)
    TextView tvlogin;
    @BindView(R.id.cv_main_card)
    CardView cvMainCard;
    @BindView(R.id.spinnerMode)
    Spinner spinnerMode;
    /**
     * Spinner labels, where index 0 is a prompt, so only positions 1 and 2 are real choices.
     */
    private ArrayList<String> alMode = new ArrayList<>();

    @BindView(R.id.ll_main_spinner)
    LinearLayout llMainSpinner;

    Context mContext;
    /**
     * login_type starts empty so the click handler can tell that no type was picked yet; mobile is
     * re-read from the text field on every button press.
     */
    String mobile, login_type = "";
    private CommonModelRes forgeteModelRes;
    private int request_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        mContext = this;

        // The labels added here must match the strings compared in the selection listener, or no
        // type code is ever set.
        alMode = new ArrayList<>();
        alMode.add("Select Login As");
        alMode.add("Teacher");
        alMode.add("Parent");

        spinnerMode.setAdapter(new ArrayAdapter<String>(mContext, R.layout.spinner_dropdown_item, alMode));

        spinnerMode.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> arg0,View arg1, int position, long id ) {

                // Picking the prompt at position 0 leaves login_type at its last value rather than
                // clearing it.
                if (position > 0) {
                    String selectedMode = alMode.get(position);
                    // Maps the label to the code sent to the server, e.g. choosing position 2,
                    // "Parent", sets login_type to "PANT".
                    if (selectedMode.equals("Teacher")) {
                        login_type = "TCHR";
                    } else if (selectedMode.equals("Parent")) {
                        login_type = "PANT";
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }


    @OnClick({R.id.buttonLogin, R.id.tvlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonLogin:

                // The text is not trimmed, so a field holding only spaces passes the empty check.
                mobile = editTextPhone.getText().toString();

                // The type is checked before the phone, so with both missing only the type error
                // is shown.
                if (login_type.equals("")) {
                    CustomToast.showerror(mContext, "Please Select login Type");
                } else if (mobile.equals("")) {
                    CustomToast.showerror(mContext, "Please Enter Mobile Number");
                }else {
                    getForgetPasswordWS();
                }


                break;
            case R.id.tvlogin:
                startActivity(new Intent(mContext,LoginActivity.class));
                // Finishing here keeps the back button from returning to this screen after going
                // to login.
                finish();
                break;
        }
    }

    /**
     * Checks connectivity, shows the progress dialog and enqueues the call asynchronously; each
     * callback hides the dialog before handling the result.
     */
    private void getForgetPasswordWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)){
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices=ApiHelperClass.getClient().create(ApiWebservices.class);
            apiWebservices.getForgetPasswordRes(mobile,login_type).enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    request_code= response.code();
                    Log.d(TAG, "onResponse: req code "+request_code);

                    // Only a 200 reply has its body read; any other status code is passed to
                    // SessionUtils.statusCheck.
                    if (request_code==200) {
                        forgeteModelRes = response.body();
                        // A 200 reply with no parsable body shows nothing to the user.
                        if (forgeteModelRes != null) {

                            // Xsts "1" shows the success string; any other value shows the failure
                            // string.
                            if (forgeteModelRes.getXsts().equals("1")) {

                                CustomToast.showsuccess(mContext, ""+getString(R.string.succesforgetpassword));
                            } else {

                                CustomToast.showerror(mContext, ""+getString(R.string.failedforgetpassword));
                            }
                        }
                    }else {
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image delete "+request_code);
                    }
                }


                @Override
                public void onFailure(Call<CommonModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // A transport or parse failure shows the throwable's own message.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }


            });
        }else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext,""+getString(R.string.NOINTERNET),Toast.LENGTH_SHORT).show();
        }
    }

}
