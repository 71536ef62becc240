/*
 * Tests the video list: this year's videos with thumbnails, the empty message, adding, editing and
 * deleting through dialogs, and which roles see the add button and row menus. It also checks that
 * only a video's creator may change it and that a row opens its link in a viewer. The stub server
 * is restarted before each test, so every test sees the seeded videos. openVideos logs in and
 * opens the list; open returns to home first, so it can be called again from the list. openAdd and
 * openEdit return the latest dialog once its class list has loaded. menu clicks a row's menu icon
 * and then calls the fragment's menu handler directly with a RoboMenuItem.
 */
package com.raldetor.rachana;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Fragment.VideoListFragment;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideosTest extends AppTestCase {

    /** Seeded this year: 1 and 3 by the teacher (School), 2 by the principal (Class 2-A). */
    private static final List<String> SEEDED = Arrays.asList("Water cycle", "Annual day", "Short clip");

    /** Each test starts from the seeded videos. */
    @Before
    public void freshServer() throws Exception {
        // The server is stopped and started again, so rows added, edited or deleted by an earlier
        // test are gone.
        stopServer();
        startServer();
    }

    @Test
    public void listsThisYearsVideosWithThumbnailsAndSaysSoWhenThereAreNone() throws Exception {
        DashboardActivity d = login("teacher", "teach123");
        // A thumbnail is uploaded for video 1, the first row, whose picture the list should then
        // load.
        new AllFileUploads().upload(imageFile("thumb.png").getPath(), "video", "http://192.168.1.151/school/uploads/", "1");
        open(d);
        // "Sports day 2023" is last year's.
        assertEquals(SEEDED, rowTexts(list(d)));
        // With videos to show, the error text stays hidden.
        assertEquals(View.GONE, error(d).getVisibility());
        ImageView thumb = list(d).getChildAt(0).findViewById(R.id.iv_img);
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);

        // Removing this year's three seeded videos leaves only last year's, which the list does
        // not show.
        for (String id : Arrays.asList("1", "2", "3")) {
            server.table("videos").remove(id);
        }
        open(d);
        assertEquals(View.GONE, list(d).getVisibility());
        assertEquals(View.VISIBLE, error(d).getVisibility());
        // An empty year hides the list and shows the no-videos message instead.
        assertEquals(d.getString(R.string.novideoavailable), error(d).getText().toString());
    }

    @Test
    public void aTeacherAddsAClassVideoWithItsThumbnail() throws Exception {
        DashboardActivity d = openVideos("teacher", "teach123");
        AlertDialog add = openAdd(d);
        fill(add, "Fractions", "https://videos.example.org/watch/fractions");
        // "Send to" position 2 reveals the class spinner.
        choose(add, R.id.spinnerMode, 2);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_class_spinner).getVisibility());
        choose(add, R.id.spinnerClass, 2);
        pickImage(d, add);
        click(add.getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> d.getString(R.string.videoupload).equals(lastToast()));
        assertFalse(add.isShowing());
        waitFor(() -> rowTexts(list(d)).contains("Fractions"));
        Map<String, String> video = server.table("videos").find("X_VNAME", "Fractions");
        // The stored fields joined with spaces: type "Class", sent to class "2", created by user
        // "1", the academic year, and a thumbnail named after the new row's id with ".png".
        assertEquals("Class 2 1 2024-2025 " + video.get("X_VID") + ".png", video.get("X_VTYPE") + " "
                + video.get("X_VSENDTO") + " " + video.get("X_CREATEDBY") + " " + video.get("X_ACYEAR") + " " + video.get("X_VTHUMB"));
        // The new row's position is found by its title, since its place in the list is not fixed.
        ImageView thumb = list(d).getChildAt(rowTexts(list(d)).indexOf("Fractions")).findViewById(R.id.iv_img);
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);

        // The next add asks for a "Send to", then for a class, and sends nothing until then.
        AlertDialog next = openAdd(d);
        fill(next, "Decimals", "https://videos.example.org/watch/decimals");
        pickImage(d, next);
        click(next.getButton(DialogInterface.BUTTON_POSITIVE));
        // Each missing choice stops the save with its own toast, in order: first the "Send to",
        // then the class.
        assertEquals("Please select Student Type", lastToast());
        choose(next, R.id.spinnerMode, 2);
        click(next.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select class", lastToast());
        assertTrue(next.isShowing());
        // Neither refused attempt reached the server.
        assertNull(server.table("videos").find("X_VNAME", "Decimals"));
    }

    @Test
    public void itsCreatorEditsAVideo() {
        DashboardActivity d = openVideos("teacher", "teach123");
        // Row 0 is the teacher's own "Water cycle".
        AlertDialog edit = openEdit(d, 0);
        assertEquals("Water cycle", text(edit, R.id.editTextTitle));
        assertEquals("https://videos.example.org/watch/water-cycle", text(edit, R.id.editTextUrl));
        ((EditText) edit.findViewById(R.id.editTextTitle)).setText("The water cycle");
        click(edit.getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> d.getString(R.string.videoupload).equals(lastToast()));
        assertFalse(edit.isShowing());
        waitFor(() -> rowTexts(list(d)).get(0).equals("The water cycle"));
        Map<String, String> video = server.table("videos").get("1");
        // For a School video the send-to field is empty, hence the two spaces; the thumbnail name
        // is kept through the edit.
        assertEquals("School  1.png", video.get("X_VTYPE") + " " + video.get("X_VSENDTO") + " " + video.get("X_VTHUMB"));
    }

    @Test
    public void itsCreatorDeletesAVideo() {
        DashboardActivity d = openVideos("teacher", "teach123");
        // Row 2 is "Short clip", video 3, which the teacher created.
        menu(d, 2, R.id.mn_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> d.getString(R.string.videodeleted).equals(lastToast()));
        assertFalse(confirm.isShowing());
        // The deleted row leaves the list as well as the server.
        waitFor(() -> rowTexts(list(d)).equals(Arrays.asList("Water cycle", "Annual day")));
        assertNull(server.table("videos").get("3"));
    }

    @Test
    public void aParentSeesNoAddButtonAndNoRowMenu() {
        DashboardActivity d = openVideos("parent", "parent123");
        assertEquals(SEEDED, rowTexts(list(d)));
        assertEquals(View.GONE, d.findViewById(R.id.fab).getVisibility());
        // A parent sees three rows, none with a menu.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE), menus(d));
    }

    @Test
    public void aRowPlaysItsLinkAndATooShortLinkCannotPlay() {
        DashboardActivity d = openVideos("parent", "parent123");
        rows(list(d));
        // Row 1, "Annual day", opens its link with a view intent.
        click(list(d).getChildAt(1));
        Intent play = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://videos.example.org/watch/annual-day", play.getDataString());

        // Row 2's link is refused with a toast, and no activity starts.
        click(list(d).getChildAt(2));
        assertEquals("Cant Play This Video", lastToast());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void addingNeedsATitleALinkAndAPictureOfItsOwn() throws Exception {
        DashboardActivity d = openVideos("teacher", "teach123");
        AlertDialog add = openAdd(d);
        View save = add.getButton(DialogInterface.BUTTON_POSITIVE);
        // Each click stops at the first missing input, in order: title, link, picture.
        click(save);
        assertEquals("Enter Title", ((EditText) add.findViewById(R.id.editTextTitle)).getError().toString());
        fill(add, "Plants", "");
        click(save);
        assertEquals("Enter Video Url", ((EditText) add.findViewById(R.id.editTextUrl)).getError().toString());
        fill(add, "Plants", "https://videos.example.org/watch/plants");
        click(save);
        assertEquals("Please select image", lastToast());
        assertTrue(add.isShowing());
        // "Send to" position 1 needs no class, so this save goes through without one.
        choose(add, R.id.spinnerMode, 1);
        pickImage(d, add);
        click(save);
        waitFor(() -> rowTexts(list(d)).contains("Plants"));

        // The next dialog does not reuse the last one's picture.
        AlertDialog again = openAdd(d);
        fill(again, "Seeds", "https://videos.example.org/watch/seeds");
        choose(again, R.id.spinnerMode, 1);
        click(again.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select image", lastToast());
        assertTrue(again.isShowing());
        assertNull(server.table("videos").find("X_VNAME", "Seeds"));
    }

    @Test
    public void onlyTheCreatorGetsTheMenuAndOnlyTheCreatorMayChangeAVideo() {
        DashboardActivity d = openVideos("teacher", "teach123");
        // The teacher gets menus only on rows 0 and 2, the teacher's own videos, not on the
        // principal's row 1.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE), menus(d));

        // The principal's video, reached past the menu, is refused.
        fragment(d).showPopup(1, list(d).getChildAt(1));
        fragment(d).onMenuItemClick(new RoboMenuItem(R.id.mn_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The server refuses the delete, and video 2 stays.
        waitFor(() -> d.getString(R.string.videonotdeleted).equals(lastToast()));
        assertNotNull(server.table("videos").get("2"));

        // Preferences are cleared so the principal's login does not reuse the teacher's session
        // values.
        new MySharedPreference(d).clear();
        DashboardActivity p = openVideos("principal", "prin123");
        assertEquals(View.VISIBLE, p.findViewById(R.id.fab).getVisibility());
        // The principal has the add button and a menu only on row 1, the principal's own video.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE), menus(p));
    }

    @Test
    public void editingKeepsTheClassAndThumbnailAndTheClassListStaysInStep() throws Exception {
        DashboardActivity p = openVideos("principal", "prin123");
        // An edit dialog first, then an add: the add's class choice must name that class.
        AlertDialog edit = openEdit(p, 1);
        ((EditText) edit.findViewById(R.id.editTextTitle)).setText("Annual day 2025");
        click(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rowTexts(list(p)).contains("Annual day 2025"));
        Map<String, String> video = server.table("videos").get("2");
        // The edit keeps the class and the thumbnail, "Class 2 2.png", although only the title
        // changed.
        assertEquals("Class 2 2.png", video.get("X_VTYPE") + " " + video.get("X_VSENDTO") + " " + video.get("X_VTHUMB"));

        AlertDialog add = openAdd(p);
        fill(add, "Assembly", "https://videos.example.org/watch/assembly");
        choose(add, R.id.spinnerMode, 2);
        // Class position 1 must be stored as "1", so the add dialog's class list is in step with
        // its own spinner after the earlier edit dialog.
        choose(add, R.id.spinnerClass, 1);
        pickImage(p, add);
        click(add.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rowTexts(list(p)).contains("Assembly"));
        assertEquals("1", server.table("videos").find("X_VNAME", "Assembly").get("X_VSENDTO"));

        // Editing after that add uploads no picture: the thumbnail stays the video's own.
        openEdit(p, 1);
        // The latest dialog is the edit dialog just opened for row 1.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> p.getString(R.string.videoupload).equals(lastToast()) && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("2.png", server.table("videos").get("2").get("X_VTHUMB"));
        String url = new MySharedPreference(p).getMyString("Video_Image_Path") + "2.png";
        // No file exists at the video image path for "2.png", which shows the edit sent no picture
        // while keeping the name.
        assertEquals(404, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void aVideoWhoseLinkHasNoDotCanBeDeleted() {
        Map<String, String> video = server.table("videos").get("1");
        // A link with no dot in it must not stop the delete.
        video.put("X_VPATH", "http://localhost/videos/water-cycle");
        DashboardActivity d = openVideos("teacher", "teach123");
        menu(d, 0, R.id.mn_delete);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> d.getString(R.string.videodeleted).equals(lastToast()));
        assertNull(server.table("videos").get("1"));
    }

    // ---------------------------------------------------------------- helpers

    private DashboardActivity openVideos(String user, String password) {
        DashboardActivity d = login(user, password);
        open(d);
        return d;
    }

    /** From the home screen, the Videos entry. */
    private void open(DashboardActivity d) {
        // Going back first puts the home screen with its Videos entry in front, even when the list
        // is already open.
        d.getSupportFragmentManager().popBackStackImmediate();
        click(d.findViewById(R.id.home_videos));
        assertNotNull(fragment(d));
        // The fragment is in place at once; the list fills only once its server call ends.
        waitForServer();
    }

    private static VideoListFragment fragment(DashboardActivity d) {
        return (VideoListFragment) d.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private AlertDialog openAdd(DashboardActivity d) {
        click(d.findViewById(R.id.fab));
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        Spinner classes = add.findViewById(R.id.spinnerClass);
        // The dialog is used only once its class spinner holds the four entries the seeded data
        // gives.
        waitFor(() -> classes.getAdapter().getCount() == 4);
        return add;
    }

    /** The row's menu, then one of its items. */
    private void menu(DashboardActivity d, int row, int item) {
        rows(list(d));
        click(list(d).getChildAt(row).findViewById(R.id.iv_menu));
        // The item is passed straight to the fragment's handler instead of clicking it in a shown
        // popup.
        fragment(d).onMenuItemClick(new RoboMenuItem(item));
    }

    private AlertDialog openEdit(DashboardActivity d, int row) {
        menu(d, row, R.id.mn_edit);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        Spinner classes = edit.findViewById(R.id.spinnerClass);
        // The edit dialog is ready once the video's title is filled in and the class list has
        // loaded.
        waitFor(() -> !text(edit, R.id.editTextTitle).isEmpty() && classes.getAdapter().getCount() == 4);
        return edit;
    }

    private static void fill(AlertDialog dialog, String title, String url) {
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.editTextUrl)).setText(url);
    }

    private static void choose(AlertDialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        // Idling runs the selection listener, which can show or hide the class spinner, before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickImage(DashboardActivity d, AlertDialog dialog) throws Exception {
        // Clicking the add-image text starts the file pick, which pickFile answers.
        click(dialog.findViewById(R.id.txt_addimage));
        File image = imageFile("picked.png");
        pickFile(d, image);
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(DashboardActivity d) {
        return d.findViewById(R.id.rvData);
    }

    private static TextView error(DashboardActivity d) {
        return d.findViewById(R.id.tv_error);
    }

    /** The visibility of each row's menu. */
    private static List<Integer> menus(DashboardActivity d) {
        rows(list(d));
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < list(d).getChildCount(); i++) {
            // One visibility per row, in list order, compared as a whole with the expected list.
            out.add(list(d).getChildAt(i).findViewById(R.id.iv_menu).getVisibility());
        }
        return out;
    }
}
