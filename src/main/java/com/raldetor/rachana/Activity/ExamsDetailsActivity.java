/*
 * Loads one exam by id and shows its name, description, subject, class and date, plus an image
 * under the exam path prefix. onCreate binds the views with ButterKnife. setUpViews then prepares
 * the toolbar and reads the user id, token, financial year and exam id, which getExamWS sends in
 * one asynchronous request. The callback hands the first exam of a status "1" reply to setData,
 * which also records document_path. onViewClicked opens that path with an ACTION_VIEW intent once
 * it is non-empty. Back and the Up arrow both just finish the activity.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldetor.rachana.Model.ExamListModel;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Retrofit.ApiWebservices;
import com.raldetor.rachana.Utils.CustomNetwork;
import com.raldetor.rachana.Utils.CustomProgress;
import com.raldetor.rachana.Utils.CustomToast;
import com.raldetor.rachana.Utils.ImageUtils;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.Utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one exam, fetched by id, with its timetable image. The fab opens the exam's document.
 * Opened from an exam row ("Exam_id") or from a push ("pushNotificationId"), as "isNtfc" says.
 */
public class ExamsDetailsActivity extends AppCompatActivity {
    private static final String TAG = "ExamsDetailsActivity";
    Context mContext;
    private MySharedPreference mySharedPreference;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mv_img)
    ImageView mvImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desciption)
    TextView tvDesciption;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ll_back_backround)
    LinearLayout llBackBackround;
    String user_token, user_id, fin_year, exam_id, isNtfc;
    /**
     * Starts empty, so onViewClicked does nothing until setData has stored a path.
     */
    private String document_path = "";
    private ExamListModel examListModel;
    /**
     * Last HTTP status, passed on to SessionUtils.statusCheck when it is not 200.
     */
    private int request_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams_details);
        // Must run before setUpViews, which uses the bound toolbar; the fields are null until
        // then.
        ButterKnife.bind(this);
        // setUpViews fills mContext and the ids read by getExamWS, so the two calls must keep this
        // order.
        setUpViews();
        getExamWS();
    }

    private void setUpViews() {
        toolbar.setTitle("Exam Details");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setTitleTextColor(getColor(R.color.white));
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mContext = this;
        mySharedPreference = new MySharedPreference(mContext);
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        // "true" means a push opened the screen; it carries the id under "pushNotificationId".
        isNtfc = getIntent().getStringExtra("isNtfc");
        // Only the exact string "true" takes the push id; "false" or any other value reads
        // "Exam_id".
        if (isNtfc.equals("true")) {
            exam_id = getIntent().getStringExtra("pushNotificationId");
        } else {
            exam_id = getIntent().getStringExtra("Exam_id");
        }
    }

    /**
     * Fetches the exam with the list call, passing its id in place of "LI".
     */
    private void getExamWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            CustomProgress.showProgress(mContext);
            Log.d(TAG, "getExamWS: " + exam_id);
            Call<ExamListModel> call = ApiHelperClass.getClient().create(ApiWebservices.class).getExamListRes(user_id, user_token, fin_year, exam_id);
            call.enqueue(new Callback<ExamListModel>() {
                @Override
                public void onResponse(Call<ExamListModel> call, Response<ExamListModel> response) {
                    // The dialog is closed first on every response, whatever its status.
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    if (request_code == 200) {
                        examListModel = response.body();
                        if (examListModel != null) {
                            // Status "1" marks a found exam, and only entry 0 of the returned list
                            // is used.
                            if (examListModel.getXSts().equals("1")) {
                                setData(examListModel.getXExamList().get(0));
                            } else {
                                // Any other status shows the no-exam error. A null body shows
                                // nothing, and the views keep their layout text.
                                CustomToast.showerror(mContext, "" + getString(R.string.noexamdata));
                            }
                        }
                    } else {
                        // A non-200 code leaves document_path empty, so the viewer stays inert.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<ExamListModel> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // With "" in front, a null exception message is shown as "null".
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CustomProgress.hideprogress();
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private void setData(ExamListModel.XExamListEntity exam) {
        tvTitle.setText(exam.getXEname());
        tvDesciption.setText(exam.getXDescr());
        tvSubject.setText(exam.getXSubnm());
        tvClass.setText(exam.getXClassnm());
        tvDate.setText(exam.getXEdate());
        // The stored file name is relative to the exam path prefix kept in preferences.
        document_path = mySharedPreference.getMyString("Exam_Image_Path") + exam.getXEpath();
        // For example, prefix "p/" plus file "t.jpg" gives "p/t.jpg". That path is both loaded
        // into mvImg here and kept for onViewClicked.
        ImageUtils.loadImage(mContext, document_path, mvImg);
    }

    public void onViewClicked() {
        // The path is empty until a status "1" reply has been shown, so a click before the reply,
        // or after a failed one, starts nothing.
        if (!document_path.equals("")) {
            // ACTION_VIEW with the parsed path lets the system choose an app that can show it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document_path)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen by calling finish, the same as the Up arrow.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen rather than opening a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
