/*
 * Loads one event by id and shows its name, venue, time range, description and image. onCreate
 * finds the views, sets the action bar and reads the user id, token and financial year from
 * preferences. It then chooses the id from the intent and calls getEventWS, which needs all of
 * these set. The asynchronous callback passes the first event of a status "1" reply to setData.
 * Any other status shows a no-event error, a non-200 code goes to SessionUtils.statusCheck, and a
 * failure shows the exception message.
 */
package com.raldetor.rachana.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raldetor.rachana.Model.EventModelRes;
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
 * Shows one event, fetched by id, with its image. Opened from a list row ("isNtfc" "false", id in
 * "Event_Id") or from a push ("isNtfc" "true", id in "pushNotificationId").
 */
public class EventDetailActivity extends AppCompatActivity {
    private static final String TAG = "EventDetailActivity";
    Context mContext;
    private MySharedPreference mySharedPreference;
    String user_token, user_id, fin_year, event_id, isNtfc;
    private EventModelRes eventModelRes;
    /**
     * Holds the last HTTP status for the non-200 branch of the callback.
     */
    private int request_code;
    ImageView ivImage;
    TextView tvTitle, tvVenue, tvDate, tvDesciption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        mContext = this;
        ivImage = findViewById(R.id.iv_image);
        tvTitle = findViewById(R.id.tv_title);
        tvVenue = findViewById(R.id.tv_venue);
        tvDate = findViewById(R.id.tv_date);
        tvDesciption = findViewById(R.id.tv_desciption);
        // No toolbar is given to setSupportActionBar here, so these calls act on the action bar
        // that the activity theme provides.
        getSupportActionBar().setTitle(R.string.event_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mySharedPreference = new MySharedPreference(mContext);
        user_token = mySharedPreference.getMyString("User Token");
        user_id = mySharedPreference.getMyString("UserId");
        fin_year = mySharedPreference.getMyString("finatial_year");
        isNtfc = getIntent().getStringExtra("isNtfc");
        // Comparing from the literal side sends a missing "isNtfc" extra (null) to the Event_Id
        // branch instead of calling a method on null.
        if ("true".equals(isNtfc)) {
            event_id = getIntent().getStringExtra("pushNotificationId");
        } else {
            event_id = getIntent().getStringExtra("Event_Id");
        }
        getEventWS();
    }

    private void getEventWS() {
        if (CustomNetwork.isNetworkAvailable(mContext)) {
            // The progress shown here is hidden first in both callbacks.
            CustomProgress.showProgress(mContext);
            Call<EventModelRes> call = ApiHelperClass.getClient().create(ApiWebservices.class).getEventModelResCall(user_id, user_token, fin_year, event_id);
            call.enqueue(new Callback<EventModelRes>() {
                @Override
                public void onResponse(Call<EventModelRes> call, Response<EventModelRes> response) {
                    CustomProgress.hideprogress();
                    request_code = response.code();
                    if (request_code == 200) {
                        eventModelRes = response.body();
                        if (eventModelRes != null) {
                            // Status "1" marks a found event, and only entry 0 of the list is
                            // shown.
                            if (eventModelRes.getXSts().equals("1")) {
                                setData(eventModelRes.getXEventList().get(0));
                            } else {
                                // Any other status shows an error toast, while a null body shows
                                // nothing at all.
                                CustomToast.showerror(mContext, "" + getString(R.string.noeventavailable));
                            }
                        }
                    } else {
                        // A non-200 code leaves the views empty and hands the code to statusCheck.
                        SessionUtils.statusCheck(mContext, request_code);
                        Log.d(TAG, "onResponse: " + request_code);
                    }
                }

                @Override
                public void onFailure(Call<EventModelRes> call, Throwable t) {
                    CustomProgress.hideprogress();
                    // With "" in front, a null message shows as the text "null".
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a network, no request is made and no progress dialog appears.
            Toast.makeText(mContext, "" + getString(R.string.NOINTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    private void setData(EventModelRes.XEventListEntity event) {
        tvTitle.setText(event.getXEname());
        tvVenue.setText(event.getXEvenue());
        // Joins the start and end parts into one line. For example, start "d1" "t1" and end "d2"
        // "t2" give "d1 t1 - d2 t2".
        tvDate.setText(event.getXEsdt() + " " + event.getXEstime() + " - " + event.getXEedt() + " " + event.getXEetime());
        tvDesciption.setText(event.getXEdescr());
        // Event_Image_Path is the prefix that DashboardActivity stores from its path request, and
        // the event carries only the file name.
        ImageUtils.loadImage(mContext, mySharedPreference.getMyString("Event_Image_Path") + event.getXEpath(), ivImage);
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
