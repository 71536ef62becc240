/*
 * Checks how the app handles a push. Each test hands a JSON data message to the messaging service
 * and reads the posted notification from the notification manager's shadow, then follows its tap
 * intent. A payload carries a title, an id and a type. The type picks the activity, and the id
 * travels as pushNotificationId with isNtfc "true". Records for detail screens are first created
 * through server scripts, using the session that login stored, so the opened screen can load them.
 */
package com.raldetor.rachana;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldetor.rachana.Activity.AssingmentDetailsActivity;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.EventDetailActivity;
import com.raldetor.rachana.Activity.ExamsDetailsActivity;
import com.raldetor.rachana.Activity.FeedbackComplaintActivity;
import com.raldetor.rachana.Activity.NoticeDetailsActivity;
import com.raldetor.rachana.Activity.NotificationDetailsActivity;
import com.raldetor.rachana.Utils.MySharedPreference;
import com.raldetor.rachana.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Delivers a data push as Firebase does: to the service the manifest names for MESSAGING_EVENT,
     * with one 5-character key whose value is the JSON payload.
     */
    private static void push(String payload) {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the MESSAGING_EVENT action within the app's package checks that the manifest
        // routes pushes to this service; a missing or different entry fails before anything is
        // delivered.
        ResolveInfo registered = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertNotNull("no service takes Firebase's messages", registered);
        assertEquals(MyFirebaseMessagingService.class.getName(), registered.serviceInfo.name);
        push(Robolectric.setupService(MyFirebaseMessagingService.class), payload);
    }

    private static void push(MyFirebaseMessagingService service, String payload) {
        // The JSON goes under the data key "notif".
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com").addData("notif", payload).build());
    }

    private static String payload(String title, String id, String type) {
        // Gson builds the JSON, so quotes in a title are escaped; the type is a key name such as
        // notice_id.
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("id", id);
        json.addProperty("type", type);
        return json.toString();
    }

    /** The intent that tapping the posted notification sends. */
    private static Intent tap(Notification notification) {
        PendingIntent content = notification.contentIntent;
        // The shadow keeps the intent the PendingIntent was built with, which is what a tap would
        // send.
        return shadowOf(content).getSavedIntent();
    }

    /** Calls a stub script as the logged-in user (session from the prefs); returns the answer's idKey. */
    private static String call(String script, String idKey, String... fields) throws Exception {
        MySharedPreference prefs = new MySharedPreference(RuntimeEnvironment.getApplication());
        // The session id and token come from what login stored, so call must follow login.
        StringBuilder form = new StringBuilder("P_UID=" + prefs.getMyString("UserId") + "&P_TOKEN=" + prefs.getMyString("User Token"));
        // fields must come as name, value pairs, since an odd count throws at fields[i + 1]. Only
        // values are URL-encoded; names are written as given.
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // The base URL comes from the school.url system property, and the script name is appended
        // to it directly.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("school.url") + script).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply must be a JSON object; the id field differs by script (XEID, XASID, XNID),
        // hence the idKey parameter.
        JsonObject answer = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        return answer.get(idKey).getAsString();
    }

    @Test
    public void eachKnownTypeOpensItsDetailScreenWithTheRecord() throws Exception {
        login("teacher", "teach123");
        // The login's academic year is passed to the scripts that take a year, so the new records
        // match what the screens list.
        String year = new MySharedPreference(RuntimeEnvironment.getApplication()).getMyString("finatial_year");
        String event = call("sch_create_event.php", "XEID", "P_ENAME", "Science fair", "P_VENUE", "Hall",
                "P_DESCR", "Projects on show", "P_SDT", "10-05-2025 9:00 AM", "P_EDT", "10-05-2025 1:00 PM");
        String exam = call("sch_create_exam.php", "XEID", "P_ENAME", "Unit test 2", "P_EXDATE", "12-05-2025",
                "P_DESCR", "Chapters 3 and 4", "P_CLASSID", "1", "P_SUBID", "1", "P_FYEAR", year);
        String assignment = call("sch_create_assignment.php", "XASID", "P_ASNAME", "Essay on rivers", "P_ASDATE", "14-05-2025",
                "P_DESCR", "Two pages", "P_CLASSID", "1", "P_SUBID", "2", "P_EXT", "jpg", "P_FYEAR", year);
        String notification = call("sch_create_notification.php", "XNID", "P_NNAME", "Fees due", "P_DESC", "Pay by Friday",
                "P_TYPE", "School", "P_ACYEAR", year);
        // Each row gives the payload type, the record id, the activity a tap must open and a text
        // that screen must show once loaded. Notice and feedback use id 1, which the server holds
        // without being created here.
        Object[][] cases = {
                {"notice_id", "1", NoticeDetailsActivity.class, "Sports day"},
                {"event_id", event, EventDetailActivity.class, "Science fair"},
                {"exam_id", exam, ExamsDetailsActivity.class, "Unit test 2"},
                {"assi_id", assignment, AssingmentDetailsActivity.class, "Essay on rivers"},
                {"feed_id", "1", FeedbackComplaintActivity.class, "School bus is late"},
                {"noti_id", notification, NotificationDetailsActivity.class, "Fees due"},
        };
        for (Object[] c : cases) {
            String title = "New " + c[0];
            push(payload(title, (String) c[1], (String) c[0]));
            // getNotification takes a notification id: each push is posted under id 0, so each one
            // replaces the one before and this reads the newest.
            Notification posted = shadowOf(notifications()).getNotification(0);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id), posted.getChannelId());
            assertEquals(title, posted.extras.getString(Notification.EXTRA_TITLE));
            Intent intent = tap(posted);
            assertEquals(((Class<?>) c[2]).getName(), intent.getComponent().getClassName());
            assertEquals("true", intent.getStringExtra("isNtfc"));
            assertEquals(c[1], intent.getStringExtra("pushNotificationId"));
            // Launching the tapped intent must open the screen and load the record named by the
            // pushed id.
            Activity screen = launch(intent);
            waitFor(() -> texts(content(screen)).contains((String) c[3]));
        }
    }

    @Test
    public void anotherTypeOpensTheDashboard() {
        login("teacher", "teach123");
        // gallery_id is not among the types mapped to a detail screen, so the tap opens the
        // dashboard.
        push(payload("Holiday", "7", "gallery_id"));
        Intent intent = tap(shadowOf(notifications()).getNotification(0));
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        DashboardActivity dashboard = launch(intent);
        assertNotNull(dashboard.findViewById(R.id.ll_entries));
    }

    /** Every push reuses request code 0: a later one of the same type must still carry its own id. */
    @Test
    public void aLaterPushOfTheSameTypeOpensItsOwnRecordThroughAnImmutableIntent() {
        push(payload("Sports day", "1", "notice_id"));
        push(payload("PTA meeting", "4", "notice_id"));
        // Still notification id 0, so this is the second post, which replaced the first.
        Notification posted = shadowOf(notifications()).getNotification(0);
        assertEquals("PTA meeting", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("4", tap(posted).getStringExtra("pushNotificationId"));
        // Apps targeting Android 12 and later must say whether a PendingIntent is mutable.
        assertTrue(shadowOf(posted.contentIntent).isImmutable());
    }

    /** The service lives on between pushes: one without a type must not take the last one's. */
    @Test
    public void aPushWithoutATypePostsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        push(service, payload("Sports day", "1", "notice_id"));
        // This payload has no type key; the first notification's title must still be the posted
        // one.
        push(service, "{\"title\":\"PTA meeting\",\"id\":\"4\"}");
        assertEquals("Sports day", shadowOf(notifications()).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aPayloadThatIsNotJsonPostsNothing() {
        // A payload that cannot be parsed posts nothing, and no exception may escape the service.
        push("not a json payload");
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
