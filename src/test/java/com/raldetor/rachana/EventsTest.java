/*
 * Robolectric tests that drive the app's events screens from the dashboard against the test
 * server's events table. They cover listing, adding an event with an image, editing and deleting
 * it, who sees the add button and row menu, and opening an event's detail from a row tap or a push
 * intent. Each test seeds rows with event(), logs in, opens the list with openEvents() and finds
 * rows through row(), which polls until the loaded list shows the name. Dialogs, pickers and popup
 * menus are reached through Robolectric's latest-shown accessors, so each must be read right after
 * the click that shows it. Outcomes are checked on screen through toasts, visibility and texts,
 * and on the server through its table rows and the bytes it serves.
 */
package com.raldetor.rachana;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.EventDetailActivity;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventsTest extends AppTestCase {

    @Test
    public void listShowsTheEventsWithTheirImagesOrTheNoEventMessage() throws Exception {
        // Empties the events table so the first open has nothing to show and must fall back to the
        // no-event message.
        for (Map<String, String> row : server.table("events", "X_EID").all()) {
            server.table("events").remove(row.get("X_EID"));
        }
        DashboardActivity dashboard = login("parent", "parent123");
        View list = openEvents(dashboard);
        TextView error = list.findViewById(R.id.tv_error);
        // The list is filled by an asynchronous server answer, so the test polls for the message
        // instead of reading it at once.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(dashboard.getString(R.string.noeventavailable), error.getText().toString());

        // The event is added only after the first load, so popping back and reopening builds a
        // fresh fragment that fetches again and sees it.
        event("Sports Day", "1");
        dashboard.getSupportFragmentManager().popBackStackImmediate();
        View again = openEvents(dashboard);
        View row = row(again, "Sports Day");
        assertTrue(texts(row).contains("Races on the main ground"));
        // The image arrives after the row's text; a BitmapDrawable in the row shows that the
        // uploaded poster was fetched and decoded.
        waitFor(() -> ((ImageView) row.findViewById(R.id.iv_img)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aTeacherAddsAnEventWithAnImage() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        View list = openEvents(dashboard);
        click(list.findViewById(R.id.fab));
        // The add form is the alert dialog that the fab click just showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText("Annual Day");
        ((EditText) dialog.findViewById(R.id.editTextVenue)).setText("Auditorium");
        ((EditText) dialog.findViewById(R.id.editTextDescription)).setText("Songs and plays");
        // The asserts below show how the picks are stored: year 2025, month 1, day 14 is saved as
        // "14-02-2025", and hour 14, minute 5 as "2:05 PM" in 12-hour form.
        pickDate(dialog.findViewById(R.id.textViewStart_Date), 2025, 1, 14);
        pickTime(dialog.findViewById(R.id.textViewStart_Time), 14, 5);
        pickDate(dialog.findViewById(R.id.textViewEndDate), 2025, 1, 14);
        // This end time of 12:30 PM is earlier than the 2:05 PM start on the same day, and the
        // asserts below show the save still goes through with both values as picked.
        pickTime(dialog.findViewById(R.id.textViewEndTime), 12, 30);
        // Tapping add image starts a file pick, which pickFile answers with the chosen file.
        click(dialog.findViewById(R.id.txt_addimage));
        File picture = imageFile("stage.png");
        pickFile(dashboard, picture);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // The upload toast marks the end of the save, so the server checks only run after it.
        waitFor(() -> dashboard.getString(R.string.eventdataupload).equals(lastToast()));
        assertFalse(dialog.isShowing());
        Map<String, String> saved = server.table("events").find("X_ENAME", "Annual Day");
        // Creator "1" is the id under which this teacher's own rows get a menu in the tests below.
        assertEquals(Arrays.asList("Auditorium", "Songs and plays", "14-02-2025", "2:05 PM", "14-02-2025", "12:30 PM", "1"),
                Arrays.asList(saved.get("X_EVENUE"), saved.get("X_EDESCR"), saved.get("X_ESDT"), saved.get("X_ESTIME"),
                        saved.get("X_EEDT"), saved.get("X_EETIME"), saved.get("X_CREATEDBY")));
        // The stored image is named from the new row's id plus the picked file's extension.
        assertEquals(saved.get("X_EID") + ".png", saved.get("X_EPATH"));
        // served() joins the event image base path kept in preferences with X_EPATH, so this
        // compares the uploaded bytes exactly.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), served(dashboard, saved.get("X_EPATH")));
        // The list that was already open must show the new event without being reopened.
        row(list, "Annual Day");
    }

    @Test
    public void itsCreatorEditsAnEvent() throws Exception {
        String id = event("Science Fair", "1");
        DashboardActivity dashboard = login("teacher", "teach123");
        AlertDialog dialog = menu(openEvents(dashboard), "Science Fair", R.id.mn_edit);
        EditText venue = dialog.findViewById(R.id.editTextVenue);
        // The edit form is filled from the server asynchronously, so the test waits until the
        // venue holds the seeded "Main hall".
        waitFor(() -> venue.getText().toString().equals("Main hall"));
        assertEquals("9:00 AM", ((TextView) dialog.findViewById(R.id.textViewStart_Time)).getText().toString());
        assertEquals("10-01-2025", ((TextView) dialog.findViewById(R.id.textViewEndDate)).getText().toString());
        venue.setText("Library");
        click(dialog.findViewById(R.id.txt_addimage));
        // A .jpg with three known bytes shows that a new pick replaces the stored .png path with
        // id + ".jpg" and its content.
        File picture = File.createTempFile("fair", ".jpg");
        Files.write(picture.toPath(), new byte[]{5, 6, 7});
        pickFile(dashboard, picture);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> dashboard.getString(R.string.eventdataupload).equals(lastToast()));
        assertEquals("Library", server.table("events").get(id).get("X_EVENUE"));
        // The name was not touched and must come back unchanged.
        assertEquals("Science Fair", server.table("events").get(id).get("X_ENAME"));
        assertEquals(id + ".jpg", server.table("events").get(id).get("X_EPATH"));
        assertArrayEquals(new byte[]{5, 6, 7}, served(dashboard, id + ".jpg"));
    }

    @Test
    public void itsCreatorDeletesAnEvent() throws Exception {
        String id = event("Old Picnic", "1");
        DashboardActivity dashboard = login("teacher", "teach123");
        View list = openEvents(dashboard);
        AlertDialog confirm = menu(list, "Old Picnic", R.id.mn_delete);
        // The delete item shows a confirmation; only its positive button removes the event.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> dashboard.getString(R.string.successEventedelete).equals(lastToast()));
        assertNull(server.table("events").get(id));
        // The open list must drop the deleted row.
        waitFor(() -> !texts(list).contains("Old Picnic"));
    }

    @Test
    public void aParentSeesNoAddButtonAndNoRowMenu() throws Exception {
        // Created by "2", a user other than the parent, so neither the add button nor the row menu
        // is shown.
        event("Parents Meeting", "2");
        DashboardActivity dashboard = login("parent", "parent123");
        View list = openEvents(dashboard);
        assertEquals(View.GONE, list.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, row(list, "Parents Meeting").findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void onlyTheCreatorGetsARowMenu() throws Exception {
        // One event by "3" and one by "1": the teacher may add, but gets a row menu only on the
        // row it created.
        event("Staff Picnic", "3");
        event("Class Trip", "1");
        DashboardActivity dashboard = login("teacher", "teach123");
        View list = openEvents(dashboard);
        assertEquals(View.VISIBLE, list.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, row(list, "Staff Picnic").findViewById(R.id.iv_menu).getVisibility());
        assertEquals(View.VISIBLE, row(list, "Class Trip").findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void aRowImageOpensTheEventDetail() throws Exception {
        // Created by "3", yet any user, here a parent, can open the detail from the row image.
        String id = event("Book Week", "3");
        DashboardActivity dashboard = login("parent", "parent123");
        click(row(openEvents(dashboard), "Book Week").findViewById(R.id.iv_img));
        // peekNextStartedActivity, unlike getNextStartedActivity, leaves the intent queued.
        Intent intent = shadowOf(dashboard).peekNextStartedActivity();
        assertEquals(id, intent.getStringExtra("Event_Id"));
        // isNtfc "false" marks an open from the list rather than from a push.
        assertEquals("false", intent.getStringExtra("isNtfc"));
        EventDetailActivity detail = next(dashboard);
        waitFor(() -> texts(content(detail)).contains("Book Week"));
        // The detail shows the period as start date and time, a dash, then end date and time,
        // built from the seeded values.
        assertTrue(texts(content(detail)).containsAll(Arrays.asList("Main hall", "Races on the main ground",
                "10-01-2025 9:00 AM - 10-01-2025 1:00 PM")));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.iv_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theAddDialogNamesTheFirstMissingFieldAndWantsAnImage() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        click(openEvents(dashboard).findViewById(R.id.fab));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The fields in the order the form checks them, each paired with the error it shows when
        // empty.
        int[] fields = {R.id.editTextTitle, R.id.editTextVenue, R.id.textViewStart_Date, R.id.textViewStart_Time,
                R.id.textViewEndDate, R.id.textViewEndTime};
        String[] messages = {"Please Enter Event Title", "Please Enter Event Venue", "Please Enter Event Start Date",
                "Please Enter Event Start Time", "Please Enter Event End Date", "Please Enter Event End Time"};
        // Each submit flags only the first empty field; filling it with a valid value lets the
        // next pass reach the next field. For example, i = 2 flags the start date and fills it
        // with "01-03-2025", and i = 3 then flags the start time.
        for (int i = 0; i < fields.length; i++) {
            TextView field = dialog.findViewById(fields[i]);
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(messages[i], String.valueOf(field.getError()));
            field.setText(i == 2 || i == 4 ? "01-03-2025" : i == 3 || i == 5 ? "10:00 AM" : "x");
        }
        // With every field filled but no image, the submit shows a toast, keeps the dialog open
        // and stores nothing.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please Select Image ", lastToast());
        assertTrue(dialog.isShowing());
        assertNull(server.table("events").find("X_ENAME", "x"));
    }

    @Test
    public void anEditWithNoNewPictureKeepsItsOwnAndNotOnePickedBefore() throws Exception {
        // A picture picked in an add dialog that was then cancelled must not be carried into a
        // later edit.
        String id = event("Art Show", "1");
        DashboardActivity dashboard = login("teacher", "teach123");
        View list = openEvents(dashboard);
        click(list.findViewById(R.id.fab));
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        click(add.findViewById(R.id.txt_addimage));
        File picture = File.createTempFile("quiz", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        pickFile(dashboard, picture);
        click(add.getButton(DialogInterface.BUTTON_NEGATIVE));

        AlertDialog edit = menu(list, "Art Show", R.id.mn_edit);
        EditText venue = edit.findViewById(R.id.editTextVenue);
        waitFor(() -> venue.getText().toString().equals("Main hall"));
        venue.setText("Library");
        // This edit picks no image, so the event keeps the id + ".png" it had and still serves the
        // poster from event(), not the bytes {1, 2, 3}.
        click(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> dashboard.getString(R.string.eventdataupload).equals(lastToast()));
        assertFalse(edit.isShowing());
        assertEquals("Library " + id + ".png", server.table("events").get(id).get("X_EVENUE") + " " + server.table("events").get(id).get("X_EPATH"));
        assertArrayEquals(Files.readAllBytes(imageFile("poster.png").toPath()), served(dashboard, id + ".png"));
    }

    @Test
    public void anEventWithNoPictureCanBeDeleted() throws Exception {
        String id = event("Debate", "1");
        // An empty X_EPATH stands for an event without a picture; its deletion must still succeed.
        server.table("events").get(id).put("X_EPATH", "");
        DashboardActivity dashboard = login("teacher", "teach123");
        click(menu(openEvents(dashboard), "Debate", R.id.mn_delete).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> dashboard.getString(R.string.successEventedelete).equals(lastToast()));
        assertNull(server.table("events").get(id));
    }

    @Test
    public void aPushOpensTheEventByItsPushIdAndAMissingOneSaysSo() throws Exception {
        // With isNtfc "true" the detail loads the event named by pushNotificationId and ignores
        // Event_Id "999".
        String id = event("Yoga Day", "1");
        login("parent", "parent123");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("isNtfc", "true").putExtra("pushNotificationId", id).putExtra("Event_Id", "999");
        EventDetailActivity detail = launch(push);
        waitFor(() -> texts(content(detail)).contains("Yoga Day"));

        // The copy keeps every extra but swaps in an unknown push id, which gives the no-event
        // toast and no event content.
        EventDetailActivity missing = launch(new Intent(push).putExtra("pushNotificationId", "999"));
        waitFor(() -> missing.getString(R.string.noeventavailable).equals(lastToast()));
        assertFalse(texts(content(missing)).contains("Yoga Day"));
    }

    /** An event in the server's table, with its image uploaded, as the given user's. */
    private static String event(String name, String creator) throws Exception {
        // The same fields as the add form, with fixed dates and times that several tests check
        // against.
        Map<String, String> row = new HashMap<>();
        row.put("X_ENAME", name);
        row.put("X_EVENUE", "Main hall");
        row.put("X_EDESCR", "Races on the main ground");
        row.put("X_ESDT", "10-01-2025");
        row.put("X_ESTIME", "9:00 AM");
        row.put("X_EEDT", "10-01-2025");
        row.put("X_EETIME", "1:00 PM");
        row.put("X_CREATEDBY", creator);
        row.put("X_ACYEAR", "2024-2025");
        // X_EPATH is set after the insert because it is built from the id the insert returns.
        String id = server.table("events", "X_EID").insert(row);
        server.table("events").get(id).put("X_EPATH", id + ".png");
        // Stores the poster on the server under the event's id through the app's own uploader, so
        // lists and details can load an image.
        new AllFileUploads().upload(imageFile("poster.png").getPath(), "event", System.getProperty("school.url") + "uploads/", id);
        return id;
    }

    /**
     * Taps the home Events entry and returns the view of the fragment then in the container, which
     * the other helpers search.
     */
    private static View openEvents(DashboardActivity dashboard) {
        click(dashboard.findViewById(R.id.home_events));
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment.getView();
    }

    /** The list's row that shows this name, once the server's answer has filled the list. */
    private static View row(View list, String name) {
        RecyclerView recycler = list.findViewById(R.id.rvData);
        // A one-element array lets the polling lambda hand back the row it found.
        View[] found = new View[1];
        waitFor(() -> {
            // If several rows show the name, the last one wins.
            for (View row : rows(recycler)) {
                if (texts(row).contains(name)) {
                    found[0] = row;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the row's menu, picks the item and returns the dialog it shows. */
    private static AlertDialog menu(View list, String name, int item) {
        // Checks the menu is visible before tapping, so a hidden menu fails here rather than
        // later.
        View menu = row(list, name).findViewById(R.id.iv_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(menu);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly through its shadow instead of tapping the item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // The chosen item shows either the edit form or the delete confirmation.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Opens the field's time picker, sets the time and confirms it, so the field shows the picked
     * time.
     */
    private static void pickTime(View field, int hour, int minute) {
        click(field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static byte[] served(DashboardActivity dashboard, String path) throws Exception {
        // The served address is the event image base path from preferences followed by the stored
        // file name.
        return bytesAt(new MySharedPreference(dashboard).getMyString("Event_Image_Path") + path);
    }
}
