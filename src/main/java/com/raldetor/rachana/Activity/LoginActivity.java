/*
 * Signs a user in with a username and password and, on success, stores the profile in shared
 * preferences and opens DashboardActivity. onCreate starts an asynchronous Firebase instance-id
 * request whose callback writes the token field; LoginWS later sends that token with the
 * credentials. LoginWS sends whatever token holds when the button is pressed, which is null until
 * the Firebase callback has set it. The button handler validates both fields before calling
 * LoginWS, and the forget-password link opens ForgetPasswordActivity on top of this screen.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.raldetor.rachana.Model.LoginModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    public static final String TAG = "TAG";
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.editTextUsername)
    EditText editTextUsername;
    @BindView(R.id.textViewUsernameHint)
    TextView textViewUsernameHint;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.cv_main_card)
    CardView cvMainCard;


    Context mContext;
    String logArray;
    private TabLayout tabLayout;
    View view;
    /**
     * userName and password are refilled from the text fields on every button press.
     */
    String userName, password, userRole = "";
    MySharedPreference mySharedPreference;
    String loginToken;
    /**
     * Written by the Firebase callback and read by LoginWS, with no ordering enforced between the
     * two.
     */
    private String token;
    private int request_code;
    private LoginModelRes loginModelRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mContext = this;
        // Created before any request so the success handler can write to it.
        mySharedPreference=new MySharedPreference(mContext);

        getFirebaseToken();

    }


    /**
     * Asks Firebase for the instance id and keeps its token; the result arrives later in the
     * completion listener.
     */
    private void getFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure, token keeps its previous value and the request is not
                        // retried.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        token = task.getResult().getToken();
                        // An empty token starts a new request, while a null token is only logged.
                        if (token != null) {

                            if (token.equals("")) {
                                Log.d(TAG, "onCreate: token empty ");
                                getFirebaseToken();
                            }
                        } else {
                            Log.d(TAG, "onCreate:token null ");
                        }
                        Log.d(TAG, "onComplete: firebase id "+token);
                    }
                });
    }

    /**
     * The parameters carry the same values as the fields of the same name, passed from
     * onViewClicked.
     */
    private void LoginWS(String userName, String password) {
        Log.d(TAG, "LoginWS: userName"+userName);
        Log.d(TAG, "LoginWS: +token"+token);

        // Connectivity is checked before the progress dialog is shown; offline, only a toast
        // appears.
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            ApiWebservices apiWebservices = ApiHelperClass.getClient().create(ApiWebservices.class);
            apiWebservices.getLoginRes(userName, password,token).enqueue(new Callback<LoginModelRes>() {
                @Override
                public void onResponse(Call<LoginModelRes> call, Response<LoginModelRes> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    // Only a 200 reply has its body read; other codes go to
                    // SessionUtils.statusCheck.
                    if (request_code==200) {

                        loginModelRes = response.body();
                        if (loginModelRes != null) {
                            Log.d(TAG, "onResponse: "+loginModelRes.getXsts());
                            Log.d(TAG, "onResponse: "+loginModelRes.getXmsg());
                            // Xsts "1" means the login was accepted; any other value shows the
                            // failed-login message and stores nothing.
                            if (loginModelRes.getXsts().equals("1")) {
                                Log.d(TAG, "onResponse image "+loginModelRes.getXimage());
                                // These keys are the names other screens must use to read the
                                // profile back; each value comes from the matching response
                                // getter.
                                mySharedPreference.insertString("Username",loginModelRes.getXfullname());
                                mySharedPreference.insertString("UserPhone",loginModelRes.getXmobileno());
                                mySharedPreference.insertString("UserRole",loginModelRes.getXdesig());
                                mySharedPreference.insertString("User Token",loginModelRes.getXtoken());
                                mySharedPreference.insertString("UserId",loginModelRes.getXuid());
                                mySharedPreference.insertString("UserAddress",loginModelRes.getXaddress());
                                mySharedPreference.insertString("user_uniqe_id",loginModelRes.getXpartiid());
                                mySharedPreference.insertString("user_classId",loginModelRes.getXclassThr());
                                mySharedPreference.insertString("User_image",loginModelRes.getXimage());
                                mySharedPreference.insertString("finatial_year",loginModelRes.getXfyear());

                                CustomToast.showsuccess(mContext, "" + getString(R.string.loginsuccess));
                                // finish removes this screen from the back stack, so back from the
                                // dashboard does not return to login.
                                startActivity(new Intent(mContext, DashboardActivity.class));
                                finish();
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.loginfailed));
                            }
                        }
                    }
                    else {
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: image delete "+request_code);
                    }

                }

                @Override
                public void onFailure(Call<LoginModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    Log.d(TAG, "onFailure: "+t.toString());
                    // A transport failure shows the same message as a rejected login.
                    CustomToast.showerror(mContext, "" + getString(R.string.loginfailed));
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.buttonLogin, R.id.tvForgetPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonLogin:

                userName = editTextUsername.getText().toString();
                password = editTextPassword.getText().toString();

                // The username is checked first; the error is set on the field itself and focus
                // moves there so the user can correct it.
                if (userName.equals("")) {
                    editTextUsername.setError("Please User Name");
                    editTextUsername.requestFocus();
                } else if (password.equals("")) {
                    editTextPassword.setError("Please Enter Password");
                    editTextPassword.requestFocus();
                }else {
                    LoginWS(userName,password);
                }
                break;
            case R.id.tvForgetPassword:
                // This screen is not finished, so back from the forget-password screen returns
                // here.
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
        }
    }

}
