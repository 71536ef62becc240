/*
 * Shows the splash layout, registers the default notification channel, and after three seconds
 * opens the dashboard if a non-empty "Username" preference was saved, otherwise the login screen.
 * onCreate reads the preference once, before the delay starts, so the delayed task branches on the
 * value found at launch. Either branch finishes this activity, so back does not return to the
 * splash. The handler kept in a field lets onDestroy cancel the pending task.
 */
package com.raldetor.rachana.Activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.raldetor.rachana.R;
import com.raldetor.rachana.Utils.MySharedPreference;

public class SpashActivity extends AppCompatActivity {

    Context mContext;
    MySharedPreference mySharedPreference;
    String status;
    Handler handler;
    private static final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spash);
        mContext = SpashActivity.this;
        mySharedPreference = new MySharedPreference(mContext);
        // Read once here and used later by the delayed task; a missing key (null) and an empty
        // string both lead to login.
        status = mySharedPreference.getMyString("Username");
        getFirebaseData();

        // The no-argument Handler binds to the calling thread's Looper, and onCreate runs on the
        // main thread, so the delayed task runs there and may start activities.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Example: a saved "abc" opens DashboardActivity; a saved "" or no saved value
                // opens LoginActivity.
                if (status != null) {
                    if (!status.equals("")) {
                        Log.d(TAG, "run: dashboard ");
                        startActivity(new Intent(mContext, DashboardActivity.class));
                        // Finishing removes the splash from the back stack, so back from the next
                        // screen leaves the app instead of showing the splash again.
                        finish();
                    } else {
                        Log.d(TAG, "run: login ");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }

            }
        }, 3000);
    }

    /**
     * Leaving the splash before the delay ends opens no next screen.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fetches no data; it only registers a notification channel whose id and name come from string
     * resources, and it is safe to call on every launch because registering an existing id creates
     * no second channel.
     */
    private void getFirebaseData() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager = null;

            // The manager is fetched only from API 23, because getSystemService(Class) exists only
            // from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d(TAG, "onCreate: notification lower version");
                notificationManager = getSystemService(NotificationManager.class);
            }
            // Notification channels exist only from API 26; IMPORTANCE_LOW makes notifications on
            // this channel post without sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "onCreate: notification higher version ");
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
            }
        }
    }
}
