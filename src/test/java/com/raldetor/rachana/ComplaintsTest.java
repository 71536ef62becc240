/*
 * Covers complaints: the list, adding one from a parent to a teacher or from a teacher to a
 * student, deleting, opening a thread from the list or from a push, replying, and the add dialog's
 * checks. Results are checked against the server's complaints and complaint_tracks tables. Tests
 * enter through openComplaints, which clears stored preferences before each login, so one test can
 * switch users. Rows are read through boundRows, which builds each row from the adapter directly,
 * and row and titles build on it. Threads open through openThread, fed either the intent the list
 * started or one from pushIntent.
 */
package com.raldetor.rachana;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.FeedbackComplaintActivity;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintsTest extends AppTestCase {

    /** From the app's start: login, then the home screen's Complaints entry; waits for the list. */
    private DashboardActivity openComplaints(String user, String password) {
        // Clearing the preferences first lets a test log in as a second user after the first.
        new MySharedPreference(RuntimeEnvironment.getApplication()).clear();
        DashboardActivity dashboard = login(user, password);
        click(dashboard.findViewById(R.id.home_complaints));
        // Returns once the list has an adapter or the error text shows, so both filled and empty
        // results end the wait.
        waitFor(() -> list(dashboard).getAdapter() != null
                || dashboard.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        return dashboard;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvData);
    }

    /** The rows the list's adapter makes, bound as the RecyclerView would. */
    @SuppressWarnings("unchecked")
    private static List<View> boundRows(RecyclerView recycler) {
        // Each item gets a fresh holder of its own view type and is bound by hand, so rows beyond
        // the screen are included and no layout is needed; with no adapter the result is empty.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recycler, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /**
     * Returns the first bound row whose title matches, or null when none does.
     */
    private static View row(RecyclerView recycler, String title) {
        for (View row : boundRows(recycler)) {
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                return row;
            }
        }
        return null;
    }

    private static List<String> titles(RecyclerView recycler) {
        List<String> out = new ArrayList<>();
        for (View row : boundRows(recycler)) {
            out.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** The add dialog, opened with the fab, once its person list has come. */
    private static AlertDialog openAddDialog(DashboardActivity dashboard, int spinnerId) {
        click(dashboard.findViewById(R.id.fab));
        AlertDialog dialog = null;
        // The loop keeps the last showing dialog that has a title field, so a closed earlier add
        // dialog is passed over.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.editTextTitle) != null) {
                dialog = (AlertDialog) shown;
            }
        }
        assertNotNull("no add dialog", dialog);
        Spinner spinner = dialog.findViewById(spinnerId);
        // The spinner gets its adapter once its person list has loaded.
        waitFor(() -> spinner.getAdapter() != null);
        return dialog;
    }

    private static void fill(AlertDialog dialog, String title, String description) {
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.editTextDescription)).setText(description);
    }

    private static void pick(AlertDialog dialog, int spinnerId, int position) {
        ((Spinner) dialog.findViewById(spinnerId)).setSelection(position);
        // Idling the main looper runs the spinner's posted selection callback, so the dialog sees
        // the pick.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Inserts a complaint for 2024-2025 whose description is the title plus " in detail", and
     * returns the new id.
     */
    private static String addComplaint(String createdBy, String title, String linkRole, String linkId) {
        Map<String, String> row = new HashMap<>();
        row.put("X_TITLE", title);
        row.put("X_DESCR", title + " in detail");
        row.put("X_ACYEAR", "2024-2025");
        row.put("X_CREATEDBY", createdBy);
        row.put("X_LINKROLE", linkRole);
        row.put("X_LINKID", linkId);
        return server.table("complaints").insert(row);
    }

    private FeedbackComplaintActivity openThread(Intent intent) {
        FeedbackComplaintActivity thread = launch(intent);
        // Waits for either a filled title or the no-data toast, so both an opened thread and a
        // refused one return.
        waitFor(() -> ((TextView) thread.findViewById(R.id.tv_title)).length() > 0
                || thread.getString(R.string.nofeedbackdata).equals(lastToast()));
        return thread;
    }

    private static Intent pushIntent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), FeedbackComplaintActivity.class)
                .putExtra("isNtfc", "true").putExtra("pushNotificationId", id);
    }

    @Test
    public void listsMyComplaintsAndShowsNoDataWithNone() {
        DashboardActivity teacher = openComplaints("teacher", "teach123");
        // The seeded complaint shows its description and a badge of 2 in the teacher's list.
        View seeded = row(list(teacher), "School bus is late");
        assertNotNull(seeded);
        assertEquals("The bus reaches our stop after 8 every day.", text(seeded, R.id.tv_desciption));
        assertEquals("2", text(seeded, R.id.badge_textView));

        // The principal has no complaints: the error text shows the no-data string and the list is
        // hidden.
        DashboardActivity principal = openComplaints("principal", "prin123");
        TextView error = principal.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(principal.getString(R.string.nofeedbackdata), error.getText().toString());
        assertEquals(View.GONE, list(principal).getVisibility());
    }

    @Test
    public void parentAddsToATeacherAndTeacherAddsToAStudent() {
        DashboardActivity parent = openComplaints("parent", "parent123");
        AlertDialog dialog = openAddDialog(parent, R.id.spinnerTeacher);
        // A parent's dialog hides the student row and offers teachers, with "Select Teacher" at
        // position 0.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_Student_spinner).getVisibility());
        Spinner teachers = dialog.findViewById(R.id.spinnerTeacher);
        assertEquals(Arrays.asList("Select Teacher", "Asha Kulkarni"),
                Arrays.asList(teachers.getAdapter().getItem(0), teachers.getAdapter().getItem(1)));
        pick(dialog, R.id.spinnerTeacher, 1);
        fill(dialog, "Sports day", "Which day is sports day?");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> parent.getString(R.string.complaintaddsuccess).equals(lastToast()));
        waitFor(() -> row(list(parent), "Sports day") != null);
        assertFalse(dialog.isShowing());
        Map<String, String> stored = server.table("complaints").find("X_TITLE", "Sports day");
        // The stored row records the parent (2) as creator and the picked teacher (1) as link,
        // with role TCHR.
        assertEquals("2", stored.get("X_CREATEDBY"));
        assertEquals("1", stored.get("X_LINKID"));
        assertEquals("TCHR", stored.get("X_LINKROLE"));

        DashboardActivity teacher = openComplaints("teacher", "teach123");
        // The complaint the parent linked to this teacher appears in the teacher's own list.
        assertNotNull(row(list(teacher), "Sports day"));
        dialog = openAddDialog(teacher, R.id.spinnerStudent);
        // A teacher's dialog hides the teacher row; its student spinner holds three entries, and
        // position 2 is stored as link id 2 with role PANT.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_teacher_spinner).getVisibility());
        assertEquals(3, ((Spinner) dialog.findViewById(R.id.spinnerStudent)).getAdapter().getCount());
        pick(dialog, R.id.spinnerStudent, 2);
        fill(dialog, "Homework", "Priya has not handed in her homework.");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> row(list(teacher), "Homework") != null);
        stored = server.table("complaints").find("X_TITLE", "Homework");
        assertEquals("2", stored.get("X_LINKID"));
        assertEquals("PANT", stored.get("X_LINKROLE"));
    }

    @Test
    public void deletesOneOfSeveral() {
        // Two extra complaints by creator 1 sit beside the seeded one, and only the second of them
        // is deleted.
        String keep = addComplaint("1", "Late to class", "PANT", "1");
        String gone = addComplaint("1", "Lost library book", "PANT", "2");
        DashboardActivity teacher = openComplaints("teacher", "teach123");
        assertTrue(titles(list(teacher)).containsAll(Arrays.asList("School bus is late", "Late to class", "Lost library book")));

        // The row's delete control opens a confirmation, and its positive button sends the delete.
        click(row(list(teacher), "Lost library book").findViewById(R.id.ll_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> teacher.getString(R.string.successcomplaintdelete).equals(lastToast()));
        waitFor(() -> !titles(list(teacher)).contains("Lost library book"));
        assertTrue(titles(list(teacher)).containsAll(Arrays.asList("School bus is late", "Late to class")));
        assertFalse(confirm.isShowing());
        assertNull(server.table("complaints").get(gone));
        assertNotNull(server.table("complaints").get(keep));
    }

    @Test
    public void opensAThreadFromTheListAndFromAPush() {
        DashboardActivity teacher = openComplaints("teacher", "teach123");
        click(row(list(teacher), "School bus is late").findViewById(R.id.ll_main));
        // Tapping the row body starts the thread; the started intent is launched to open it.
        FeedbackComplaintActivity thread = openThread(shadowOf(teacher).getNextStartedActivity());
        assertEquals("School bus is late", text(content(thread), R.id.tv_title));
        assertEquals("The bus reaches our stop after 8 every day.", text(content(thread), R.id.tv_desciption));
        List<View> messages = boundRows(list(thread));
        // The parent's message is on the other side, the teacher's own on the sender side.
        assertEquals(Arrays.asList("Ravi Patil", "It was late again today."), texts(messages.get(0)));
        // The parent's message hides the sender side, and the teacher's own message hides the
        // receiver side.
        assertEquals(View.GONE, messages.get(0).findViewById(R.id._ll_sender).getVisibility());
        assertEquals(Arrays.asList("Asha Kulkarni", "I have told the transport office."), texts(messages.get(1)));
        assertEquals(View.GONE, messages.get(1).findViewById(R.id.ll_receiver).getVisibility());

        // Push id 1 opens the same seeded thread, and its first message matches the one opened
        // from the list.
        FeedbackComplaintActivity pushed = openThread(pushIntent("1"));
        assertEquals("School bus is late", text(content(pushed), R.id.tv_title));
        assertEquals(texts(messages.get(0)), texts(boundRows(list(pushed)).get(0)));
    }

    @Test
    public void replyAppearsInTheThreadAndAnEmptyReplyIsRefused() {
        openComplaints("teacher", "teach123");
        // A complaint from parent 2 to teacher 1 that has no messages yet.
        String id = addComplaint("2", "Uniform size", "TCHR", "1");
        FeedbackComplaintActivity thread = openThread(pushIntent(id));
        EditText reply = thread.findViewById(R.id.et_send_text);
        // A thread with no entries yet still shows its title and description.
        assertEquals("Uniform size", text(content(thread), R.id.tv_title));
        assertEquals("Uniform size in detail", text(content(thread), R.id.tv_desciption));
        assertEquals(View.GONE, list(thread).getVisibility());

        // An empty reply is refused by toast, and no track is stored for the complaint.
        click(thread.findViewById(R.id.ll_send));
        assertEquals("Please Enter Text In Text Area", lastToast());
        assertTrue(server.table("complaint_tracks").where("X_FCID", id).isEmpty());

        reply.setText("Please see me on Monday.");
        click(thread.findViewById(R.id.ll_send));
        // After a reply is sent the field empties, and the list appears with one message, the
        // teacher's.
        waitFor(() -> list(thread).getAdapter() != null && reply.length() == 0);
        assertEquals(View.VISIBLE, list(thread).getVisibility());
        List<View> messages = boundRows(list(thread));
        assertEquals(1, messages.size());
        assertEquals(Arrays.asList("Asha Kulkarni", "Please see me on Monday."), texts(messages.get(0)));
    }

    @Test
    public void addDialogChecksTitleDescriptionAndAFreshPick() {
        DashboardActivity parent = openComplaints("parent", "parent123");
        // Counted first, so the end can prove that nothing was added.
        int before = server.table("complaints").all().size();
        AlertDialog dialog = openAddDialog(parent, R.id.spinnerTeacher);
        EditText title = dialog.findViewById(R.id.editTextTitle);
        EditText description = dialog.findViewById(R.id.editTextDescription);
        // With a teacher picked, the title is checked first and then the description, both by
        // setError, while the dialog stays open.
        pick(dialog, R.id.spinnerTeacher, 1);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please Enter Complaint Title", title.getError().toString());
        title.setText("Fees");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please Enter Complaint Description", description.getError().toString());
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));

        // The teacher picked in the cancelled dialog is not sent from the next one.
        dialog = openAddDialog(parent, R.id.spinnerTeacher);
        fill(dialog, "Fees", "When are the fees due?");
        // A new dialog has no teacher picked, so filled text alone gives the teacher prompt toast.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select Teacher ", lastToast());
        // Going back to the prompt row takes the pick back.
        pick(dialog, R.id.spinnerTeacher, 1);
        // Picking row 1 and then going back to row 0 counts as no pick. The submit is refused, the
        // dialog stays, and the table size is unchanged after the server wait.
        pick(dialog, R.id.spinnerTeacher, 0);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForServer();
        assertTrue(dialog.isShowing());
        assertEquals(before, server.table("complaints").all().size());
    }

    @Test
    public void aThreadTheUserCannotSeeShowsNoData() {
        DashboardActivity principal = openComplaints("principal", "prin123");
        // Push id 1 names the seeded teacher's complaint; for the principal it yields the no-data
        // toast and an empty title.
        FeedbackComplaintActivity thread = openThread(pushIntent("1"));
        assertEquals(principal.getString(R.string.nofeedbackdata), lastToast());
        assertEquals("", text(content(thread), R.id.tv_title));
    }
}
