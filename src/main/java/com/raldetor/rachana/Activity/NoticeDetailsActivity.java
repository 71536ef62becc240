/*
 * Shows the details of one notice. setUpViews reads the user id, token and financial year from
 * shared preferences and takes the notice id from the launching intent. Two Retrofit requests then
 * fetch the class list and the notice at the same time. The notice callback stores its body in
 * noticeListModelRes and renders it through setdata. The class callback fills alClass and renders
 * again if the notice is already stored, so a "Class" notice gets its class name whichever answer
 * comes second. Both callbacks share request_code and the progress indicator.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetor.rachana.Model.ClassListModel;
import com.raldetor.rachana.Model.NoticeListModelRes;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeDetailsActivity extends AppCompatActivity {
    private static final String TAG = "TAG";
    Context mContext;
    private MySharedPreference mySharedPreference;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled once in setUpViews. user_id and user_token go into both requests; fin_year and
     * notice_id go only into the notice request.
     */
    String user_role, user_token, user_id, fin_year, event_type,notice_id;
    private NoticeListModelRes noticeListModelRes;
    /**
     * Shared by both callbacks. Each one overwrites it with its own HTTP status before reading it,
     * so the value only holds for the callback that just set it.
     */
    private int request_code;
    @BindView(R.id.ll_backround)
    LinearLayout llBackround;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desciption)
    TextView tvDesciption;
    @BindView(R.id.tv_students)
    TextView tvStudents;
    @BindView(R.id.tv_class)
    TextView tvClass;
    private ClassListModel classModelRes;
    /**
     * Every successful class response appends to this list, and setdata matches the notice's class
     * id against it. While the list is empty, a "Class" notice shows no class.
     */
    private ArrayList<ClassListModel.XClassListEntity> alClass = new ArrayList<>();
    String isNtfc;
    /**
     * setUpViews must run first because it sets mContext and reads the ids and token that both
     * requests send. The two requests are enqueued separately, so their responses can arrive in
     * either order; a class list that arrives last shows the notice again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        ButterKnife.bind(this);
        setUpViews();
        getClassWS();
        getNoticeList();
    }
    private void getClassWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            Call<ClassListModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getClassListRes(user_id, user_token);
            call.enqueue(new Callback<ClassListModel>() {
                @Override
                public void onResponse(Call<ClassListModel> call, Response<ClassListModel> response) {
                    // This request never shows the indicator itself. It hides the one
                    // getNoticeList shows, so whichever request finishes first removes it.
                    CustomProgress.hideprogress();
                    request_code = response.code();

                    if (request_code== 200) {
                        classModelRes = response.body();

                        if (classModelRes!= null) {

                            // Only a status of "1" counts as success. Any other value is just
                            // logged, and alClass stays empty.
                            if (classModelRes.getXSts().equals("1")) {

                                for (int i = 0; i < classModelRes.getXClassList().size(); i++) {
                                    alClass.add(classModelRes.getXClassList().get(i));
                                }
                                // Renders the notice again if it was stored first. This happens
                                // when the notice answered first and its class name could not be
                                // found at that point.
                                if (noticeListModelRes != null && noticeListModelRes.getXSts().equals("1")) {
                                    setdata(noticeListModelRes);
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
                    // Concatenating with an empty string turns a null message into the text
                    // "null", so makeText never receives null.
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            // Without a network the class list is never requested and never retried, so a "Class"
            // notice keeps the layout's audience texts.
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    private void setUpViews() {
        toolbar.setTitle("Notice Details");
        // Context.getColor(int) exists from API 23 (M); on older versions the title keeps the
        // theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setTitleTextColor(getColor(R.color.white));
        }
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            //show icon in toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mContext=this;

        mySharedPreference=new MySharedPreference(mContext);
        user_role=mySharedPreference.getMyString("UserRole");
        user_token=mySharedPreference.getMyString("User Token");
        user_id=mySharedPreference.getMyString("UserId");
        fin_year=mySharedPreference.getMyString("finatial_year");
        isNtfc=getIntent().getStringExtra("isNtfc");
        // The launching intent must carry the "isNtfc" extra. If it is missing, getStringExtra
        // returns null and equals throws. The value "true" reads the id from "pushNotificationId";
        // any other value reads "Notice_id".
        if (isNtfc.equals("true")){
            notice_id=getIntent().getStringExtra("pushNotificationId");

        }else {
            notice_id=getIntent().getStringExtra("Notice_id");
        }


    }
    private void getNoticeList() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // Only this request shows the progress indicator, and both callbacks hide it.
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getNoticeList:   "+user_id);
            Log.d(TAG, "getNoticeList:   "+notice_id);
            Call<NoticeListModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getnoticeListRes(user_id, user_token, fin_year,notice_id);
            call.enqueue(new Callback<NoticeListModelRes>() {
                @Override
                public void onResponse(Call<NoticeListModelRes> call, Response<NoticeListModelRes> response) {
                    request_code = response.code();

                    if (request_code == 200) {

                        // Kept in a field whatever its status, so the class callback can test it
                        // and render again.
                        noticeListModelRes = response.body();

                        if (noticeListModelRes != null) {

                            if (noticeListModelRes.getXSts().equals("1")) {

                                setdata(noticeListModelRes);

                            }
                        }


                    } else {
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                    // Hidden only after handling, so the indicator stays up while setdata runs. A
                    // null body or a status other than "1" leaves the layout's default texts on
                    // screen.
                    CustomProgress.hideprogress();

                }

                @Override
                public void onFailure(Call<NoticeListModelRes> call, Throwable t) {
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
     * Reads only the first entry of getXNoticeList, so that list must hold at least one item. A
     * type of "School" sets fixed audience texts. "Class" looks the class id up in alClass: for
     * example, id "7" matching an entry whose name is "VII" shows "For Class Student" and "VII".
     * Any other type leaves both audience texts unchanged.
     */
    private void setdata(NoticeListModelRes noticeListModelRes) {
        tvTitle.setText(noticeListModelRes.getXNoticeList().get(0).getXNname());
        tvDesciption.setText(noticeListModelRes.getXNoticeList().get(0).getXDescr());

        String type = noticeListModelRes.getXNoticeList().get(0).getXNtype();
        String classid = noticeListModelRes.getXNoticeList().get(0).getXClassid();

        Log.d(TAG, "setdata: " +type);

        if (type.equals("School")) {

            tvStudents.setText("For All Students");
            tvClass.setText("For All Class");

        } else if (type.equals("Class")) {
            // If no class in alClass has this id, both texts stay unchanged (until the class list
            // arrives, if it has not yet). There is no break, so the last matching entry wins.
            for (int j = 0; j < alClass.size(); j++) {

                if (alClass.get(j).getXCid().equals(classid)) {
                    tvStudents.setText("For Class Student");
                    tvClass.setText(alClass.get(j).getXCname());
                }
            }

        }


    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly and skips the superclass's back handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in setUpViews closes the screen, and the item is still passed
            // on to the superclass afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
