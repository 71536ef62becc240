/*
 * Shows one feedback or complaint thread and lets the user post replies to it. onCreate binds the
 * views, then setupView reads user credentials from MySharedPreference and takes the thread id
 * from the launching intent. getComplaintFeedbackList then fetches the thread and fills the title,
 * the description and a RecyclerView of track entries. Tapping ll_send posts the typed text
 * through addReplyToComplaintWS, which reloads the list and clears the input on success. The reply
 * call sends fc_id, which only a list load sets, so a reply depends on an earlier successful load.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldetor.rachana.Adapter.ComplaintTrackListAdapter;
import com.raldetor.rachana.Model.CommonModelRes;
import com.raldetor.rachana.Model.ComplaintFeedbackListModel;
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

public class FeedbackComplaintActivity extends AppCompatActivity{
    private Context mContext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desciption)
    TextView tvDesciption;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.et_send_text)
    EditText etSendText;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.linLayFooterControls)
    LinearLayout linLayFooterControls;
    private static final String TAG = "TAG";

    private MySharedPreference mySharedPreference;
    /**
     * Values read in setupView and sent with both requests; comp_id is the thread to load, and
     * isNtfc says whether a notification opened the screen.
     */
    String user_role, user_token, user_id,fin_year, class_id,comp_id,isNtfc;
    /**
     * HTTP status of the latest response from either call; both callbacks write it.
     */
    private int request_code;
    private ComplaintFeedbackListModel complaintModelRes;
    private CommonModelRes addReplyModelRes;
    /**
     * Track entries of the first thread in the response; each successful load replaces it with a
     * fresh list, so entries do not pile up across reloads.
     */
    private ArrayList<ComplaintFeedbackListModel.XFeedbackTrackListEntity> alFeedbackList = new ArrayList<>();
    private ComplaintTrackListAdapter complaintTrackListAdapter;
    /**
     * fc_id is the thread id from the last loaded list and the target of replies; txtmsg holds the
     * reply being sent.
     */
    String fc_id,txtmsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_complaint);
        // Binding must come before setupView, because setupView uses toolbar.
        ButterKnife.bind(this);
        mContext = this;
        setupView();
        // setupView must run first because it fills user_id, user_token, fin_year and comp_id,
        // which this request sends.
        getComplaintFeedbackList();
    }

    private void setupView() {
        toolbar.setTitle("Feedback & Complaints");
        // Context.getColor(int) exists only from API 23, so older devices keep the default title
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setTitleTextColor(getColor(R.color.white));
        }
        setSupportActionBar(toolbar);
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        class_id = mySharedPreference.getMyString("user_classId");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        isNtfc=getIntent().getStringExtra("isNtfc");
        // The intent must carry isNtfc as a string because equals is called on it; "true" takes
        // the id from pushNotificationId, and any other value takes it from Complaint_id.
        if (isNtfc.equals("true")){
            comp_id=getIntent().getStringExtra("pushNotificationId");
        }else {
            comp_id = getIntent().getStringExtra("Complaint_id");
        }
    }

    private void getComplaintFeedbackList() {
        Log.d(TAG, "getComplaintFeedbackList: user_id "+user_id);
        Log.d(TAG, "getComplaintFeedbackList:comp_id "+comp_id);

        // Without a network no request is made and only a toast is shown.
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Call<ComplaintFeedbackListModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getFeedComplaintListRes(
                    user_id,
                    user_token,
                    fin_year,
                    comp_id
            );
            // Retrofit on Android delivers these callbacks on the main thread, so the views can be
            // updated directly.
            call.enqueue(new Callback<ComplaintFeedbackListModel>() {
                @Override
                public void onResponse(Call<ComplaintFeedbackListModel> call, Response<ComplaintFeedbackListModel> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    // Any status other than 200 goes to SessionUtils.statusCheck; a 200 with a
                    // null body only hides the progress.
                    if (request_code == 200) {
                        complaintModelRes = response.body();
                        if (complaintModelRes != null) {
                            // An xSts of "1" means success; any other value shows the no-data
                            // error and leaves the views as they were.
                            if (complaintModelRes.getXSts().equals("1")) {
alFeedbackList=new ArrayList<>();
                                // Only the first thread in the response is shown; with two threads
                                // returned, the second is ignored.
                                if (complaintModelRes.getXFeedbackList().size() > 0) {
                                    fc_id=complaintModelRes.getXFeedbackList().get(0).getXFcid();
                                    // Title and description show even when the thread has no
                                    // entries yet.
                                    tvTitle.setText(complaintModelRes.getXFeedbackList().get(0).getXTitle());
                                    tvDesciption.setText(complaintModelRes.getXFeedbackList().get(0).getXDescr());
                                    // Copies every track entry of that first thread into the fresh
                                    // alFeedbackList that the adapter will use.
                                    for (int i = 0; i < complaintModelRes.getXFeedbackList().get(0).getXFeedbackTrackList().size(); i++) {
                                        alFeedbackList.add(complaintModelRes.getXFeedbackList().get(0).getXFeedbackTrackList().get(i));

                                    }

                                    // A load with entries shows rvData again after an empty one hid it.
                                    if (alFeedbackList.size() > 0) {
                                        rvData.setVisibility(View.VISIBLE);
                                        // Each load builds a new adapter and layout manager
                                        // instead of updating the old adapter.
                                        complaintTrackListAdapter = new ComplaintTrackListAdapter(mContext, alFeedbackList, FeedbackComplaintActivity.this);
                                        rvData.setLayoutManager(new LinearLayoutManager(mContext));
                                        rvData.setAdapter(complaintTrackListAdapter);
                                    } else {
                                        rvData.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    rvData.setVisibility(View.GONE);
                                }
                            } else {
                                CustomToast.showerror(mContext, getString(R.string.nofeedbackdata));
                            }
                        }
                    } else {
                        SessionUtils.statusCheck(mContext,request_code);
                        Log.d(TAG, "onResponse: " + request_code);

                    }
                }

                @Override
                public void onFailure(Call<ComplaintFeedbackListModel> call, Throwable t) {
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
     * Both views route here, but a tap on the edit text does nothing; only ll_send acts.
     */
    @OnClick({R.id.et_send_text, R.id.ll_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_send_text:
                break;
            case R.id.ll_send:
                txtmsg=etSendText.getText().toString();
                // Only an exactly empty string is rejected; text made of spaces is sent.
                if (txtmsg.equals("")){
                    CustomToast.showerror(mContext,"Please Enter Text In Text Area");
                }else {
                    addReplyToComplaintWS();
                }
                break;
        }
    }

    /**
     * Posts txtmsg as a reply on thread fc_id. When xsts is "1" it reloads the thread through
     * getComplaintFeedbackList so the new entry appears, and then clears the input.
     */
    private void addReplyToComplaintWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Log.d(TAG, "addReplyToComplaintWS:user_id "+user_id);

            Call<CommonModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getReplyToComplaintRes(
                    user_id,
                    user_token,
                    fc_id,
                    txtmsg
            );
            call.enqueue(new Callback<CommonModelRes>() {
                @Override
                public void onResponse(Call<CommonModelRes> call, Response<CommonModelRes> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    Log.d(TAG, "onResponse: req code "+request_code);

                    if (request_code == 200) {

                        addReplyModelRes = response.body();
                        if (addReplyModelRes != null) {
                            if (addReplyModelRes.getXsts().equals("1")) {
                                // The reload runs asynchronously, so the input is cleared before
                                // the refreshed list arrives.
                                getComplaintFeedbackList();
                                etSendText.setText("");
                            } else {
                                CustomToast.showerror(mContext, "" + getString(R.string.failedtoreply));
                            }
                        }
                    } else {
                        // Non-200 statuses get the same session handling as the list load.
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
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly with finish.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen the same way back does, and the call still passes
        // on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
