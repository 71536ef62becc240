/*
 * Covers two paths that reach the server. First, a stored token the server refuses ends the
 * session when the dashboard launches. Second, AllFileUploads puts a file where the gallery image
 * path serves it.
 */
package com.raldetor.rachana;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.LoginActivity;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SessionAndUploadTest extends AppTestCase {

    @Test
    public void aTokenTheServerNoLongerAcceptsEndsTheSession() {
        DashboardActivity dashboard = login("parent", "parent123");
        MySharedPreference prefs = new MySharedPreference(dashboard);
        // Overwriting the stored token makes the next dashboard launch fail its session check; the
        // stored Username must then be cleared and the login screen started.
        prefs.insertString("User Token", "stale");
        DashboardActivity again = launch(DashboardActivity.class);
        waitFor(() -> prefs.getMyString("Username").equals(""));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUploadIsServedUnderItsKindAndIdAndAFailureSaysSo() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        // A temp file of four known bytes is uploaded as kind gallery with id 7, and must be
        // served at the stored gallery path plus the id and the file's extension.
        File file = File.createTempFile("picked", ".png");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(file.toPath(), bytes);

        String answer = new AllFileUploads().upload(file.getPath(), "gallery", "http://203.0.113.10/school/uploads/", "7");
        // Any answer other than the failure text counts as success.
        assertEquals(false, answer.equals("Could not upload"));
        String url = new MySharedPreference(dashboard).getMyString("Gallery_Image_Path") + "7.png";
        assertArrayEquals(bytes, bytesAt(url));
        // A path that does not exist returns the failure text rather than throwing.
        assertEquals("Could not upload", new AllFileUploads().upload("/no/such/file.png", "gallery", "http://203.0.113.10/school/uploads/", "8"));
    }
}
