/*
 * Drives the notifications screen through its UI against the server's notifications table. Each
 * test seeds rows directly with seed and logs in through open or login. It then acts through the
 * list, the add and edit dialog, the row menu or the detail activity, and checks both the screen
 * texts and the stored rows. The @Before hook empties the table first. Helpers wait on visible
 * state (error text, adapter count, toast, dialog visibility) and idle the main looper, so UI work
 * posted by replies has run before anything is asserted.
 */
package com.raldetor.rachana;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.NotificationDetailsActivity;
import com.raldetor.rachana.Fragment.NotificationFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import schoolserver.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NotificationsTest extends AppTestCase {

    /**
     * Set by open or by tests that call login directly; reopen clicks an entry on it, so one of
     * those must run first.
     */
    private DashboardActivity dashboard;

    @Before
    public void noNotifications() {
        // Runs before every test and removes each stored row, so the single listed row, the counts
        // of three and one, and the empty table after a delete depend only on what the test itself
        // seeds.
        for (Map<String, String> row : table().all()) {
            table().remove(row.get("X_NOTIID"));
        }
    }

    private static Table table() {
        // Each call asks the server for the notifications table keyed by X_NOTIID; remove, get and
        // the id that seed returns all use that key.
        return server.table("notifications", "X_NOTIID");
    }

    /** A stored notification, as the create script keeps it; returns its id. */
    private static String seed(String title, String type, String classId, String studentId, String student,
                               String createdBy, String year) {
        // Fills each column the list and detail screens read. The description is always the title
        // plus " details", which is the last text the tests expect on a seeded row. Empty class
        // and student values make a school-wide notification.
        Map<String, String> row = new HashMap<>();
        row.put("X_NOTINAME", title);
        row.put("X_NOTITYPE", type);
        row.put("X_DESCR", title + " details");
        row.put("X_ACYEAR", year);
        row.put("X_CLASSID", classId);
        row.put("X_STUDID", studentId);
        row.put("X_STUDNM", student);
        row.put("X_CREATEDBY", createdBy);
        return table().insert(row);
    }

    /** From the app's start: log in, then the home screen's Notifications entry, loaded. */
    private NotificationFragment open(String user, String password) {
        // login leaves the dashboard showing, and reopen reaches the list from it.
        dashboard = login(user, password);
        return reopen();
    }

    private NotificationFragment reopen() {
        // The click is what adds the fragment; it is then found by its tag "Notification", not by
        // container id.
        click(dashboard.findViewById(R.id.home_notifications));
        NotificationFragment fragment = (NotificationFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Notification");
        View view = fragment.getView();
        // Loading counts as done when either the error text shows (empty list) or the adapter has
        // an item; waiting on only one of them could never succeed in the other case.
        waitFor(() -> view.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE
                || ((RecyclerView) view.findViewById(R.id.rvData)).getAdapter().getItemCount() > 0);
        // Idling afterwards runs any UI work posted along with the data, such as binding rows,
        // before callers read them.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private static List<View> rows(NotificationFragment fragment) {
        return rows((RecyclerView) fragment.getView().findViewById(R.id.rvData));
    }

    /** The last add/edit dialog shown (progress dialogs come and go over it). */
    private static AlertDialog formDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back and returns the first one holding the title
        // field, so a progress dialog shown later is passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.editTextTitle) != null) {
                return (AlertDialog) shown.get(i);
            }
        }
        // Reached when no shown dialog has the title field, for example when the add button opened
        // nothing.
        throw new AssertionError("no notification dialog");
    }

    /** The add dialog, once its class list is in. */
    private static AlertDialog addDialog(NotificationFragment fragment) {
        click(fragment.getView().findViewById(R.id.fab));
        AlertDialog dialog = formDialog();
        // The dialog fetches its class list as it opens; waiting for the class spinner's adapter
        // lets later picks find class names.
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.spinnerClass)).getAdapter() != null);
        return dialog;
    }

    /** Picks the spinner's item that shows this text; the class spinner then loads its students. */
    private static void pick(AlertDialog dialog, int spinnerId, String text) {
        Spinner spinner = dialog.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared with equals against the given text, so the spinner's items must
            // be the displayed strings themselves.
            if (spinner.getItemAtPosition(i).equals(text)) {
                spinner.setSelection(i);
                // Idling delivers the selection callback, which for the class spinner starts
                // loading that class's students.
                ShadowLooper.idleMainLooper();
                if (spinnerId == R.id.spinnerClass) {
                    // Waits until the student spinner holds more than one entry before returning,
                    // so a following student pick can find its name.
                    waitFor(() -> ((Spinner) dialog.findViewById(R.id.spinnerStudent)).getCount() > 1);
                }
                return;
            }
        }
        // Thrown when no item matches, which also happens if the list has not loaded yet.
        throw new AssertionError("no item " + text);
    }

    /**
     * Empty strings are passed on purpose by the validation test.
     */
    private static void fill(AlertDialog dialog, String title, String description) {
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.editTextDescription)).setText(description);
    }

    private static void send(AlertDialog dialog, String toast) {
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Done only when the expected toast is the latest one and the dialog has closed; a failed
        // check keeps the dialog open, so the wait is never met.
        waitFor(() -> toast.equals(lastToast()) && !dialog.isShowing());
    }

    private static void added(AlertDialog dialog) {
        // The add success text comes from a string resource, while the edit test passes its toast
        // literally.
        send(dialog, RuntimeEnvironment.getApplication().getString(R.string.notificationaddsucess));
    }

    /** Opens the row's menu and picks the item, as the creator taps them. */
    private static void menu(NotificationFragment fragment, View row, int item) {
        click(row.findViewById(R.id.iv_menu));
        // The popup is not driven: the fragment's menu callback is called with an item that
        // carries only an id, so the row acted on is whatever the icon click left in the fragment.
        fragment.onMenuItemClick(new RoboMenuItem(item));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsThisYearsNotificationsOrSaysThereAreNone() {
        NotificationFragment fragment = open("teacher", "teach123");
        // Before anything is seeded, the list shows the error text.
        assertEquals("No notifications found", text(fragment.getView(), R.id.tv_error));

        seed("Sports day", "School", "", "", "", "3", "2024-2025");
        seed("Last year's fees", "School", "", "", "", "3", "2023-2024");
        // Popping the back stack drops the list fragment, so reopen builds it again and loads the
        // two seeded rows; only the one from the current academic year must appear.
        dashboard.getSupportFragmentManager().popBackStackImmediate();
        fragment = reopen();
        List<View> rows = rows(fragment);
        assertEquals(1, rows.size());
        // A School row's second text reads "All School Students" in place of a class name.
        assertEquals(List.of("Sports day", "All School Students", "Sports day details"), texts(rows.get(0)));
    }

    @Test
    public void teacherAddsForTheSchoolAClassAndAStudent() {
        NotificationFragment fragment = open("teacher", "teach123");
        // Three adds, each through a fresh dialog: school-wide, a whole class, then one student of
        // a class.
        AlertDialog dialog = addDialog(fragment);
        pick(dialog, R.id.spinnerMode, "School");
        fill(dialog, "Holiday", "School is closed on Monday");
        added(dialog);

        dialog = addDialog(fragment);
        pick(dialog, R.id.spinnerMode, "Class");
        pick(dialog, R.id.spinnerClass, "Class 2-A");
        fill(dialog, "Picnic", "Class 2-A goes to the zoo");
        added(dialog);

        dialog = addDialog(fragment);
        pick(dialog, R.id.spinnerMode, "Class");
        pick(dialog, R.id.spinnerClass, "Class 1-A");
        pick(dialog, R.id.spinnerStudent, "Priya Shah");
        fill(dialog, "Homework", "Please finish the homework");
        added(dialog);

        // The list refreshes after each add, so this waits for all three rows before reading them.
        waitFor(() -> rows(fragment).size() == 3);
        List<View> rows = rows(fragment);
        assertEquals(List.of("Holiday", "All School Students", "School is closed on Monday"), texts(rows.get(0)));
        assertEquals(List.of("Picnic", "Class 2-A", "Class 2-A goes to the zoo"), texts(rows.get(1)));
        // A student notification's row has two extra texts, a label and the student's name,
        // between the class and the description.
        assertEquals(List.of("Homework", "Class 1-A", "Student:", "Priya Shah", "Please finish the homework"), texts(rows.get(2)));
        Map<String, String> student = table().find("X_NOTINAME", "Homework");
        // The picked student is stored as id 2, the creator as user 1 (the logged-in teacher),
        // with the login's academic year.
        assertEquals("2", student.get("X_STUDID"));
        assertEquals("1", student.get("X_CREATEDBY"));
        assertEquals("2024-2025", student.get("X_ACYEAR"));
        // A class-wide add stores an empty student id rather than no value.
        assertEquals("", table().find("X_NOTINAME", "Picnic").get("X_STUDID"));
    }

    @Test
    public void itsCreatorEditsIt() {
        // Created by user 1, the teacher who logs in next, so the row offers the edit menu.
        String id = seed("Homework", "Class", "1", "2", "Priya Shah", "1", "2024-2025");
        NotificationFragment fragment = open("teacher", "teach123");
        menu(fragment, rows(fragment).get(0), R.id.mn_edit);
        AlertDialog dialog = formDialog();
        EditText title = dialog.findViewById(R.id.editTextTitle);
        // The dialog fills its fields only after fetching the record, so the title is awaited
        // before the class spinner is checked.
        waitFor(() -> title.getText().toString().equals("Homework"));
        ShadowLooper.idleMainLooper();
        // The stored class id 1 must be shown as Class 1-A.
        assertEquals("Class 1-A", ((Spinner) dialog.findViewById(R.id.spinnerClass)).getSelectedItem());

        fill(dialog, "Homework due Friday", "Bring the notebook");
        send(dialog, "Updated successfully");
        waitFor(() -> texts(rows(fragment).get(0)).contains("Homework due Friday"));
        // Only title and description change; the class id and student name stay as they were
        // stored.
        Map<String, String> row = table().get(id);
        assertEquals("Bring the notebook", row.get("X_DESCR"));
        assertEquals("1", row.get("X_CLASSID"));
        assertEquals("Priya Shah", row.get("X_STUDNM"));
    }

    @Test
    public void theEditDialogPicksTheClassWhenTheClassListAnswersLast() throws Exception {
        seed("Homework", "Class", "1", "", "", "1", "2024-2025");
        NotificationFragment fragment = open("teacher", "teach123");
        // The class-list reply is kept back until after the edit starts, so the record arrives
        // first and the class must still be selected once the list comes in.
        CountDownLatch classList = hold("sch_get_class_list.php");
        menu(fragment, rows(fragment).get(0), R.id.mn_edit);
        // The latch is counted down only once a call is running, so the reply is released after
        // the request has begun.
        waitFor(() -> calls().runningCallsCount() == 1);
        classList.countDown();
        AlertDialog dialog = formDialog();
        waitFor(() -> ((EditText) dialog.findViewById(R.id.editTextTitle)).getText().toString().equals("Homework"));
        ShadowLooper.idleMainLooper();
        assertEquals("Class 1-A", ((Spinner) dialog.findViewById(R.id.spinnerClass)).getSelectedItem());
    }

    @Test
    public void itsCreatorDeletesIt() {
        seed("Sports day", "School", "", "", "", "1", "2024-2025");
        NotificationFragment fragment = open("teacher", "teach123");
        menu(fragment, rows(fragment).get(0), R.id.mn_delete);
        // The latest alert is the delete confirmation; its positive button confirms.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Deleted successfully".equals(lastToast()));
        // After the delete, the list reloads empty and shows the error text.
        waitFor(() -> fragment.getView().findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertTrue(table().all().isEmpty());
    }

    @Test
    public void aParentSeesNoAddButtonAndNoRowMenu() {
        seed("Sports day", "School", "", "", "", "2", "2024-2025");
        NotificationFragment fragment = open("parent", "parent123");
        // For a parent, the add button is gone and the row keeps its title but has no menu icon.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.fab).getVisibility());
        View row = rows(fragment).get(0);
        assertEquals("Sports day", text(row, R.id.tv_title));
        assertEquals(View.GONE, row.findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void aRowAndAPushOpenTheDetailWithClassAndStudent() {
        String id = seed("Homework", "Class", "1", "1", "Anil Patil", "1", "2024-2025");
        NotificationFragment fragment = open("parent", "parent123");
        // ll_main is the row's tap target; next returns the activity the dashboard started.
        click(rows(fragment).get(0).findViewById(R.id.ll_main));
        NotificationDetailsActivity detail = next(dashboard);
        List<String> expected = List.of("Notification Details", "Homework", "Notification For Class Student",
                "Class 1-A", "Student:", "Anil Patil", "Homework details");
        waitFor(() -> texts(content(detail)).equals(expected));

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The toolbar's navigation button has no id, so every ImageButton child is clicked, and
        // this must finish the detail.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue(detail.isFinishing());

        // A push opens the same activity with isNtfc "true" and the record id under
        // pushNotificationId, and must show the same texts as a row tap.
        Intent push = new Intent(dashboard, NotificationDetailsActivity.class)
                .putExtra("isNtfc", "true").putExtra("pushNotificationId", id);
        NotificationDetailsActivity pushed = launch(push);
        waitFor(() -> texts(content(pushed)).equals(expected));
    }

    @Test
    public void theDetailShowsTheClassWhenTheClassListAnswersLast() throws Exception {
        String id = seed("Homework", "Class", "1", "", "", "1", "2024-2025");
        dashboard = login("teacher", "teach123");
        CountDownLatch classList = hold("sch_get_class_list.php");
        NotificationDetailsActivity detail = launch(new Intent(dashboard, NotificationDetailsActivity.class)
                .putExtra("isNtfc", "true").putExtra("pushNotificationId", id));
        // The title must show while the class list is still held; the class name appears only
        // after countDown.
        waitFor(() -> texts(content(detail)).contains("Homework"));
        classList.countDown();
        waitFor(() -> texts(content(detail)).contains("Class 1-A"));
    }

    @Test
    public void theDialogNamesTheMissingFieldAndSendsNothing() {
        NotificationFragment fragment = open("teacher", "teach123");
        AlertDialog dialog = addDialog(fragment);
        View add = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Checks run in this order: type, class, title, then description. The first two are
        // toasted and the last two are set as field errors.
        click(add);
        assertEquals("Please select Student Type", lastToast());

        pick(dialog, R.id.spinnerMode, "Class");
        fill(dialog, "Picnic", "Zoo");
        click(add);
        assertEquals("Please select class", lastToast());

        pick(dialog, R.id.spinnerClass, "Class 1-A");
        fill(dialog, "", "Zoo");
        click(add);
        assertEquals("Please Enter Title", ((EditText) dialog.findViewById(R.id.editTextTitle)).getError().toString());
        fill(dialog, "Picnic", "");
        click(add);
        assertEquals("Please Enter Description", ((EditText) dialog.findViewById(R.id.editTextDescription)).getError().toString());
        // After idling, the dialog is still showing and nothing has reached the table.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertTrue(table().all().isEmpty());
    }

    @Test
    public void eachDialogStartsClearAndANewClassDropsTheStudent() {
        NotificationFragment fragment = open("teacher", "teach123");
        AlertDialog dialog = addDialog(fragment);
        pick(dialog, R.id.spinnerMode, "Class");
        pick(dialog, R.id.spinnerClass, "Class 1-A");
        pick(dialog, R.id.spinnerStudent, "Anil Patil");
        // Picking another class after a student drops the student, so the row is stored class-wide
        // with class id 2.
        pick(dialog, R.id.spinnerClass, "Class 2-A");
        fill(dialog, "Picnic", "Zoo");
        added(dialog);
        assertEquals("", table().find("X_NOTINAME", "Picnic").get("X_STUDID"));
        assertEquals("2", table().find("X_NOTINAME", "Picnic").get("X_CLASSID"));

        // The next dialog shows no type picked, and sends nothing until one is.
        dialog = addDialog(fragment);
        fill(dialog, "Fees", "Due soon");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select Student Type", lastToast());
        assertEquals(1, table().all().size());
    }

    @Test
    public void onlyItsCreatorGetsTheRowMenu() {
        seed("Mine", "School", "", "", "", "1", "2024-2025");
        seed("The principal's", "School", "", "", "", "3", "2024-2025");
        NotificationFragment fragment = open("teacher", "teach123");
        List<View> rows = rows(fragment);
        // Only the row created by user 1, the logged-in teacher, shows a menu icon; the row
        // created by user 3 has none.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_menu).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void theDetailOfASchoolNotificationHasNoClassAndAMissingOneSaysSo() {
        String id = seed("Sports day", "School", "", "", "", "3", "2024-2025");
        dashboard = login("teacher", "teach123");
        NotificationDetailsActivity detail = launch(new Intent(dashboard, NotificationDetailsActivity.class)
                .putExtra("isNtfc", "true").putExtra("pushNotificationId", id));
        // A School notification's detail has no class or student lines.
        waitFor(() -> texts(content(detail)).equals(List.of("Notification Details", "Sports day",
                "Notification For All School Students", "Sports day details")));

        // With the row removed, a non-push open (isNtfc "false", id under Notification_id) toasts
        // the no-notifications text.
        table().remove(id);
        launch(new Intent(dashboard, NotificationDetailsActivity.class)
                .putExtra("isNtfc", "false").putExtra("Notification_id", id));
        waitFor(() -> "No notifications found".equals(lastToast()));
    }
}
