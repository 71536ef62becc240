/*
 * Shows the details of one notification. setUpViews reads the user id, token and financial year
 * from shared preferences and picks the notification id from the launching intent. Requests for
 * the class list and the notification then run side by side. The notification callback stores its
 * body in notificationListModelRes and renders it through setData. setData fills the title, the
 * description, an audience line, an optional student name and, for class notifications, the class
 * name found in alClass. Both callbacks share request_code and the progress indicator.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.NotificationListModel;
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

public class NotificationDetailsActivity extends AppCompatActivity {

    private static final String TAG = "TAG";
    private Context mContext;
    MySharedPreference mySharedPreference;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled once in setUpViews. user_id and user_token go into both requests; fin_year and
     * notification_id go only into the notification request.
     */
    String user_role, user_token, user_id, fin_year, event_type, notification_id;

    private NotificationListModel notificationListModelRes;
    /**
     * Shared by both callbacks. Each one overwrites it with its own HTTP status before reading it.
     */
    private int request_code;
    @BindView(R.id.ll_backround)
    LinearLayout llBackround;
    @BindView(R.id.mv_img)
    ImageView mvImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desciption)
    TextView tvDesciption;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;

    /**
     * Appended to on each successful class response. setData searches it by class id, so until it
     * is filled a "Class" notification shows no class name and no class audience text.
     */
    private ArrayList<ClassListModel.XClassListEntity> alClass = new ArrayList<>();
    private ClassListModel classModelRes;
    String isNtfc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        ButterKnife.bind(this);
        setUpViews();
        getClassWS();
        getNotificationList();

    }

    private void setUpViews() {
        toolbar.setTitle("Notification Details");
        // Context.getColor(int) exists from API 23 (M); older versions keep the theme's title
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setTitleTextColor(getColor(R.color.white));
        }
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            //show icon in toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mContext = this;
        mySharedPreference = new MySharedPreference(mContext);
        user_role = mySharedPreference.getMyString("UserRole");
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        isNtfc=getIntent().getStringExtra("isNtfc");
        // The launching intent must carry the "isNtfc" extra, because a missing extra makes equals
        // throw on null. "true" reads the id from "pushNotificationId"; anything else reads
        // "Notification_id".
        if (isNtfc.equals("true")){
            notification_id=getIntent().getStringExtra("pushNotificationId");

        }else {
            notification_id=getIntent().getStringExtra("Notification_id");
        }

    }

    private void getClassWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Call<ClassListModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getClassListRes(user_id, user_token);
            call.enqueue(new Callback<ClassListModel>() {
                @Override
                public void onResponse(Call<ClassListModel> call, Response<ClassListModel> response) {
                    // Hides the indicator that getNotificationList shows, so whichever request
                    // ends first removes it.
                    CustomProgress.hideprogress();
                    request_code = response.code();

                    if (request_code== 200) {
                        classModelRes = response.body();

                        if (classModelRes!= null) {

                            // Only "1" counts as success. Any other status is logged, and alClass
                            // stays empty.
                            if (classModelRes.getXSts().equals("1")) {

                                for (int i = 0; i < classModelRes.getXClassList().size(); i++) {
                                    alClass.add(classModelRes.getXClassList().get(i));
                                }
                                // The notification may have answered first: show its class now.
                                if (notificationListModelRes != null && notificationListModelRes.getXSts().equals("1")) {
                                    setData(notificationListModelRes);
                                }

                            } else {
                                Log.d(TAG, "onResponse: status 0 ");
                            }

                        }

                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }

                }

                @Override
                public void onFailure(Call<ClassListModel> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // Concatenating with an empty string turns a null message into the text "null"
                    // for the toast.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            // With no network the class list is not requested or retried, so class names never
            // appear.
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private void getNotificationList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // Only this request shows the progress indicator, and every path through both
            // callbacks hides it.
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getNoticeList:   "+user_id);
            Call<NotificationListModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getNotificationListRes(user_id, user_token, fin_year,notification_id);
            call.enqueue(new Callback<NotificationListModel>() {
                @Override
                public void onResponse(Call<NotificationListModel> call, Response<NotificationListModel> response) {
                    // Hidden before the body is read, so the indicator goes away even for a null
                    // body or an error code.
                    CustomProgress.hideprogress();
                    request_code = response.code();

                    if (request_code == 200) {

                        // Stored in a field whatever its status, so the class callback can test it
                        // and render again.
                        notificationListModelRes = response.body();

                        if (notificationListModelRes != null) {

                            if (notificationListModelRes.getXSts().equals("1")) {

                                setData(notificationListModelRes);

                            }
                            else {

                                // A status other than "1" shows an error message. A null body
                                // shows nothing and leaves the layout's texts.
                                CustomToast.showerror(mContext, getString(R.string.nonotificationdata));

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
     * Reads only the first entry of getXNoticeList, which must therefore be non-empty. "School"
     * sets only tvType and leaves the class and student views as they are. "Class" handles the
     * student row and the class lookup. Any other type changes only the title and description.
     */
    private void setData(NotificationListModel notificationListModelRes) {

        tvTitle.setText(notificationListModelRes.getXNoticeList().get(0).getXNotiname());
        tvDesciption.setText(notificationListModelRes.getXNoticeList().get(0).getXDescr());

        String type = notificationListModelRes.getXNoticeList().get(0).getXNotitype();
        String classid = notificationListModelRes.getXNoticeList().get(0).getXClassid();
        String student=notificationListModelRes.getXNoticeList().get(0).getXStudnm();
        Log.d(TAG, "onBindViewHolder: type " +type);

        if (type.equals("School")) {
            tvType.setText("Notification For All School Students");

        } else if (type.equals("Class")) {
            // An empty student name hides the whole student row. Any non-empty name makes the row
            // visible and shows that name.
            if (student.equals("")){
                llStudent.setVisibility(View.GONE);
            }else {
                llStudent.setVisibility(View.VISIBLE);
                tvStudent.setText(student);
            }
            // tvType and tvClass are set once alClass holds this class id (getClassWS calls this
            // again when the classes answer last). With no break, the last match wins.
            for (int j = 0; j < alClass.size(); j++) {

                if (alClass.get(j).getXCid().equals(classid)) {
                    tvType.setText("Notification For Class Student");
                    tvClass.setText(alClass.get(j).getXCname());
                }
            }

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
