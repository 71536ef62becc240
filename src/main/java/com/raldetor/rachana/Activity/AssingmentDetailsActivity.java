/*
 * Loads one assignment for the signed-in user and fills five text views with it. onCreate binds
 * the views, then setUpViews reads the user id, token and financial year from preferences and
 * picks the assignment id from the intent. Only after that does getAssignmentDetails send all four
 * in one asynchronous request. The callback writes the first list entry into the views through
 * setData. A non-200 status is passed to SessionUtils.statusCheck, and a network failure shows its
 * message in a toast.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetor.rachana.Model.AssingmentModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one assignment, fetched by id. Opened from a list row ("Assignment_id") or from a push
 * ("pushNotificationId"); "isNtfc" tells which.
 */
public class AssingmentDetailsActivity extends AppCompatActivity {
    private static final String TAG = "AssingmentDetails";
    Context mContext;
    private MySharedPreference mySharedPreference;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_desciption)
    TextView tvDesciption;
    /**
     * All five are filled in setUpViews before the request is built, so getAssignmentDetails must
     * not run before setUpViews.
     */
    String user_token, user_id, fin_year, assignment_id, isNtfc;
    private AssingmentModelRes assingmentModelRes;
    /**
     * Holds the last HTTP status so the non-200 branch can pass it on to SessionUtils.statusCheck.
     */
    private int request_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assingment_details);
        // Binding must come first: setUpViews touches toolbar, and the @BindView fields stay null
        // until bind() runs.
        ButterKnife.bind(this);
        // This order matters because setUpViews sets mContext and the ids and token that
        // getAssignmentDetails reads.
        setUpViews();
        getAssignmentDetails();
    }

    private void setUpViews() {
        toolbar.setTitle(getString(R.string.assignment_details));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setTitleTextColor(getColor(R.color.white));
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // mContext is set here, before it is needed by MySharedPreference on the next line and
        // later by the request.
        mContext = this;
        mySharedPreference = new MySharedPreference(mContext);
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        isNtfc = getIntent().getStringExtra("isNtfc");
        // Only the exact string "true" reads the push key; "false" or any other value reads
        // "Assignment_id".
        if (isNtfc.equals("true")) {
            assignment_id = getIntent().getStringExtra("pushNotificationId");
        } else {
            assignment_id = getIntent().getStringExtra("Assignment_id");
        }
    }

    private void getAssignmentDetails() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // The progress shown here is hidden in both callbacks, so each outcome of the request
            // closes it.
            CustomProgress.showProgress(mContext);
            Call<AssingmentModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getAssingmentModelRes(user_id, user_token, fin_year, assignment_id);
            call.enqueue(new Callback<AssingmentModelRes>() {
                @Override
                public void onResponse(Call<AssingmentModelRes> call, Response<AssingmentModelRes> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    // Only 200 counts as success; any other code, such as 401, goes to statusCheck
                    // together with a log line.
                    if (request_code == 200) {
                        assingmentModelRes = response.body();
                        // Status "1" marks a found record, and only entry 0 is shown. Any other
                        // status, or a null body, leaves the views as laid out, with no message.
                        if (assingmentModelRes != null && assingmentModelRes.getXSts().equals("1")) {
                            setData(assingmentModelRes.getXAssignmentList().get(0));
                        }
                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<AssingmentModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // Prefixing "" turns a null message into the text "null" instead of passing
                    // null to the toast.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a network, nothing is requested and no progress dialog is shown.
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private void setData(AssingmentModelRes.XAssignmentListEntity assignment) {
        tvTitle.setText(assignment.getXAsname());
        tvClass.setText(assignment.getXClassnm());
        tvSubject.setText(assignment.getXSubnm());
        tvDate.setText(assignment.getXAsdate());
        tvDesciption.setText(assignment.getXDescr());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen and returns to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
