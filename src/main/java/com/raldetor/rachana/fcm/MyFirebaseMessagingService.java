/*
 * Turns Firebase data pushes into tapped-to-open system notifications. onMessageReceived cuts a
 * JSON object out of the data map's string form and hands it to handleDataMessage. That method
 * reads title, id and type into the instance fields and then calls sendNotification.
 * sendNotification picks a detail screen by type, wraps it in a PendingIntent and posts it on the
 * app's default channel. The notification id and request code are both 0, so each push replaces
 * the previous one.
 */
package com.raldetor.rachana.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raldetor.rachana.Activity.AssingmentDetailsActivity;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.EventDetailActivity;
import com.raldetor.rachana.Activity.ExamsDetailsActivity;
import com.raldetor.rachana.Activity.FeedbackComplaintActivity;
import com.raldetor.rachana.Activity.NoticeDetailsActivity;
import com.raldetor.rachana.Activity.NotificationDetailsActivity;
import com.raldetor.rachana.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * These fields keep their values across messages; a push with a missing key posts nothing, so
     * it never shows what the previous one set.
     */
    String notif_str;
    String title = null;
    String message = null;
    String type = null;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "onNewToken received");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        //Displaying data in log
        //It is optional
        Log.e(TAG, ":From " + message.getFrom());

        Log.d(TAG, "onMessageReceived: "+message.getData());


        if (message == null)
            return;

        // Only the data map is read, so a push carrying just a notification payload posts nothing
        // from this method.
        if (message.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + message.getData().toString());
            // Strip the map's leading key and trailing brace to get the JSON payload
            String part = message.getData().toString();
             // Assumes the map holds one entry whose key plus "{" and "=" fill exactly 7
             // characters. For example, "{abcde={\"title\":\"T\"}}" yields "{\"title\":\"T\"}",
             // because the last "}" is the map's own and is excluded. Any other layout leaves text
             // that JSONObject rejects, and the catch below logs it.
             notif_str = part.substring(7, part.lastIndexOf("}"));
            Log.d(TAG, "onMessageReceived:part string "+notif_str);
            try {
                JSONObject json = new JSONObject(notif_str);
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: jason " + e.getMessage());
            }
        }


    }

    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());


        // If any key is missing, the fields read after it keep old values (or null), so no
        // notification is sent.
        try {
            title = json.getString("title");
            // Here "message" is the String field, not the RemoteMessage parameter of
            // onMessageReceived. It holds the item id that sendNotification receives as id.
            message = json.getString("id");
            type = json.getString("type");

            Log.d(TAG, "handleDataMessage: title"+ title);
            Log.d(TAG, "handleDataMessage: message"+ message);
            Log.d(TAG, "handleDataMessage: type"+ type);
        } catch (JSONException e) {
            Log.d(TAG, "handleDataMessage: "+ e.toString());
            e.printStackTrace();
            return;
        }
        sendNotification(title, message,type);

    }


    /**
     * The id travels only as the "pushNotificationId" extra; the visible text uses just the title.
     */
    private void sendNotification(String title, String id, String type) {

        // The same resource string names both the builder's channel and the channel created for
        // Oreo and later, so the two must stay equal.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);
        Log.d(TAG, "sendNotification: notifications title"+ title);
        Log.d(TAG, "sendNotification: notifications type"+ type);
        Log.d(TAG, "sendNotification: notifications id"+ id);
        Log.d(TAG, "sendNotification: notifications chanel "+ NOTIFICATION_CHANNEL_ID);

        Intent intent;
        // This Dashboard intent with CLEAR_TOP is used only when type matches none of the keys
        // below. A matching branch builds a new intent, which carries the two extras but not this
        // flag.
        intent = new Intent(this, DashboardActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (type.equals("notice_id")) {
            intent = new Intent(this, NoticeDetailsActivity.class);
            intent.putExtra("isNtfc", "true");
            intent.putExtra("pushNotificationId", id);
        }
        else if (type.equals("event_id")) {
            intent = new Intent(this, EventDetailActivity.class);
            intent.putExtra("isNtfc", "true");
            intent.putExtra("pushNotificationId", id);
        }
        else if (type.equals("exam_id")) {
            intent = new Intent(this, ExamsDetailsActivity.class);
            intent.putExtra("isNtfc", "true");
            intent.putExtra("pushNotificationId", id);
        }
        else if (type.equals("assi_id")) {
            intent = new Intent(this, AssingmentDetailsActivity.class);
            intent.putExtra("isNtfc", "true");
            intent.putExtra("pushNotificationId", id);
        }
        else if (type.equals("feed_id")) {
            intent = new Intent(this, FeedbackComplaintActivity.class);
            intent.putExtra("isNtfc", "true");
            intent.putExtra("pushNotificationId", id);
        }
        else if (type.equals("noti_id")) {
            intent = new Intent(this, NotificationDetailsActivity.class);
            intent.putExtra("isNtfc", "true");
            intent.putExtra("pushNotificationId", id);
        }



        // Request code 0 is shared by every push, so each new PendingIntent targets the same slot:
        // UPDATE_CURRENT puts this push's id in it, and ONE_SHOT allows it to be used once.
        // Android 12+ needs the mutability stated.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, /* Request code */ 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The title is used for both the title and the body text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(title)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // Both branches set the same icon; only the tint color depends on the version.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            notificationBuilder.setSmallIcon(R.drawable.ic_action_rachana_logo);
            notificationBuilder.setColor(getResources().getColor(R.color.white));
        }else{
            notificationBuilder.setSmallIcon(R.drawable.ic_action_rachana_logo);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);




        // The channel must exist before notify, or the post is dropped on Oreo and later.
        // Recreating an existing channel id on every push leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "sendNotification: oreo+ "+NOTIFICATION_CHANNEL_ID);
            // Since android Oreo notification channel is needed.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new push replace the one already shown instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
