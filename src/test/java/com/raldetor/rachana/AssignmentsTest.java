/*
 * Drives the assignments screen end to end through Robolectric against the server's assignments
 * table, covering the list, the add and edit form, deletion, per-role controls, and the detail
 * screen reached from a row or a push. Every test starts from an empty table, seeds its own rows
 * with seed, logs in, and opens the list with open, which returns once either the rows or the
 * empty message have come. Form tests reach the dialog through openForm or findForm and set fields
 * with fill and choose. Each test then checks both the rows on screen and the row stored on the
 * server.
 */
package com.raldetor.rachana;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.AssingmentDetailsActivity;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Fragment.AssignmentsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import schoolserver.Table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AssignmentsTest extends AppTestCase {

    /**
     * Runs before every test, and is also called in the middle of one, so each scenario sees only
     * the assignments it seeds itself; rows are removed by their X_ASID key.
     */
    @Before
    public void emptyAssignments() {
        Table table = server.table("assignments");
        for (Map<String, String> row : table.all()) {
            table.remove(row.get("X_ASID"));
        }
    }

    /**
     * Only 2024-2025 rows are listed: the 2023-2024 row is left out, while a row by another
     * creator ("Verbs", creator "3") still appears. A row's texts come out as title, class name,
     * subject, date and description, all taken from seed's fixed values.
     */
    @Test
    public void listsThisYearsAssignmentsOrSaysThereAreNone() {
        seed("Fractions", "1", "2024-2025");
        seed("Old essay", "1", "2023-2024");
        seed("Verbs", "3", "2024-2025");
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        assertEquals(Arrays.asList("Fractions", "Verbs"), titles(fragment));
        assertEquals(Arrays.asList("Fractions", "Class 1-A", "English", "20-01-2025", "Fractions notes"), texts(rows(fragment).get(0)));

        // After the table is emptied and the back stack popped, open shows the screen again and
        // fetches no rows, so the hidden list yields no titles and the error text carries the
        // no-data string.
        emptyAssignments();
        dashboard.getSupportFragmentManager().popBackStackImmediate();
        fragment = open(dashboard);
        assertTrue(titles(fragment).isEmpty());
        assertEquals(dashboard.getString(R.string.noassignmentdata), error(fragment).getText().toString());
    }

    @Test
    public void aTeacherAddsAnAssignmentWithAnImage() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        AlertDialog form = openForm(fragment.getView().findViewById(R.id.fab));
        fill(form, "Poem recital", "Learn the first poem");
        // An untouched spinner counts as unchosen, as the next form's "Please select class" shows,
        // so position 2 is "Class 2-A" and position 3 is "Science", the values the new row shows.
        choose(form, R.id.spinnerClass, 2);
        choose(form, R.id.spinnerSubject, 3);
        click(form.findViewById(R.id.textViewDOB));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so (2025, 2, 14) shows as 14-03-2025 in the saved row.
        picker.updateDate(2025, 2, 14);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        File image = imageFile("poem.png");
        // The image goes through the add-image control and pickFile, and the preview ImageView
        // must hold a drawable before the form is saved.
        click(form.findViewById(R.id.txt_addimage));
        pickFile(dashboard, image);
        assertNotNull(((ImageView) form.findViewById(R.id.iv_image)).getDrawable());

        click(form.getButton(DialogInterface.BUTTON_POSITIVE));
        // The test waits for the new title to reach the list before checking that the form closed
        // and that the row was stored.
        waitFor(() -> titles(fragment).contains("Poem recital"));
        assertFalse(form.isShowing());
        assertEquals(Arrays.asList("Poem recital", "Class 2-A", "Science", "14-03-2025", "Learn the first poem"), texts(rows(fragment).get(0)));
        Map<String, String> saved = server.table("assignments").find("X_ASNAME", "Poem recital");
        // The form has no year field, yet the stored row carries 2024-2025, the year the list
        // filters by.
        assertEquals("2024-2025", saved.get("X_ACYEAR"));
        // The uploaded file must come back byte for byte from uploads/assignment/ under the stored
        // X_ASPATH name.
        assertArrayEquals(Files.readAllBytes(image.toPath()), bytesAt(System.getProperty("school.url") + "uploads/assignment/" + saved.get("X_ASPATH")));

        // The next add starts with nothing chosen.
        AlertDialog next = openForm(fragment.getView().findViewById(R.id.fab));
        // Submitting straight away gives the class prompt, which proves the class and subject
        // chosen in the first form were not carried into this one.
        click(next.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select class", lastToast());
        choose(next, R.id.spinnerClass, 1);
        click(next.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select suject", lastToast());
        choose(next, R.id.spinnerSubject, 1);
        fill(next, "Verbs", "Exercise 2");
        ((TextView) next.findViewById(R.id.textViewDOB)).setText("01-02-2025");
        click(next.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select pdf file / image", lastToast());
    }

    @Test
    public void aTeacherAddsAnAssignmentWithADocument() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        AlertDialog form = openForm(fragment.getView().findViewById(R.id.fab));
        fill(form, "Essay", "Write one page");
        choose(form, R.id.spinnerClass, 1);
        choose(form, R.id.spinnerSubject, 1);
        ((TextView) form.findViewById(R.id.textViewDOB)).setText("01-02-2025");
        File document = documentFile("essay.pdf");
        // A document goes through the separate add-document control, not the add-image one.
        click(form.findViewById(R.id.txt_adddoc));
        pickFile(dashboard, document);
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> titles(fragment).contains("Essay"));
        Map<String, String> saved = server.table("assignments").find("X_ASNAME", "Essay");
        // The stored file name is the new row's own id plus the picked file's extension, so for id
        // 7, essay.pdf would be saved as 7.pdf.
        assertEquals(saved.get("X_ASID") + ".pdf", saved.get("X_ASPATH"));
        assertArrayEquals(Files.readAllBytes(document.toPath()), bytesAt(System.getProperty("school.url") + "uploads/assignment/" + saved.get("X_ASPATH")));
    }

    @Test
    public void itsCreatorEditsAnAssignment() throws Exception {
        // Seeded with creator "1", the row shows this teacher's row menu, which the edit needs.
        String id = seed("Fractions", "1", "2024-2025");
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        click(rows(fragment).get(0).findViewById(R.id.iv_menu));
        // onMenuItemClick is called directly with a RoboMenuItem carrying the edit id, as a choice
        // from the row's popup menu would.
        fragment.onMenuItemClick(new RoboMenuItem(R.id.mn_edit));
        AlertDialog form = findForm();
        EditText title = form.findViewById(R.id.editTextTitle);
        // The form's fields come from the server, so the test waits for the title to arrive; the
        // date then shows the seeded 20-01-2025.
        waitFor(() -> title.getText().toString().equals("Fractions"));
        assertEquals("20-01-2025", ((TextView) form.findViewById(R.id.textViewDOB)).getText().toString());
        title.setText("Fractions and decimals");
        click(form.findViewById(R.id.txt_addimage));
        // Picking a jpg replaces the file, so the stored X_ASPATH changes from the id.png set by
        // seed to id.jpg.
        pickFile(dashboard, imageFile("fractions.jpg"));
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));

        // The edit updates the same id in place, so the list still has exactly one row, now under
        // the new title.
        waitFor(() -> titles(fragment).equals(Arrays.asList("Fractions and decimals")));
        assertEquals("Fractions and decimals", server.table("assignments").get(id).get("X_ASNAME"));
        assertEquals(id + ".jpg", server.table("assignments").get(id).get("X_ASPATH"));
    }

    @Test
    public void anEditShowsItsClassAndSubjectThoughTheirListsComeLast() throws Exception {
        seed("Fractions", "1", "2024-2025");
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        // The latch from hold is released only after the title has shown, so the class and subject
        // lists arrive after the assignment's own details.
        CountDownLatch lists = hold("_list.php");
        click(rows(fragment).get(0).findViewById(R.id.iv_menu));
        fragment.onMenuItemClick(new RoboMenuItem(R.id.mn_edit));
        AlertDialog form = findForm();
        waitFor(() -> ((EditText) form.findViewById(R.id.editTextTitle)).getText().toString().equals("Fractions"));
        lists.countDown();
        Spinner classes = form.findViewById(R.id.spinnerClass);
        Spinner subjects = form.findViewById(R.id.spinnerSubject);
        // Once both spinners hold their four entries, they must still select the row's Class 1-A
        // and English, even though the lists were filled last.
        waitFor(() -> classes.getCount() == 4 && subjects.getCount() == 4);
        assertEquals(Arrays.asList("Class 1-A", "English"), Arrays.asList(classes.getSelectedItem(), subjects.getSelectedItem()));
    }

    @Test
    public void itsCreatorDeletesTheChosenOne() {
        // Three rows by the same creator let the middle one, index 1 ("Verbs"), be deleted while
        // its neighbours must stay in their order.
        seed("Fractions", "1", "2024-2025");
        String chosen = seed("Verbs", "1", "2024-2025");
        seed("Plants", "1", "2024-2025");
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        click(rows(fragment).get(1).findViewById(R.id.iv_menu));
        fragment.onMenuItemClick(new RoboMenuItem(R.id.mn_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        // Success shows three ways: the remaining titles, the success toast and the row's absence
        // on the server.
        waitFor(() -> titles(fragment).equals(Arrays.asList("Fractions", "Plants")));
        assertEquals(dashboard.getString(R.string.successassignemtdelete), lastToast());
        assertNull(server.table("assignments").get(chosen));
    }

    @Test
    public void aParentSeesNoAddButtonAndNoRowMenu() {
        // Rows by two different creators; the parent gets neither the add button nor a row menu on
        // any of them.
        seed("Fractions", "1", "2024-2025");
        seed("Verbs", "2", "2024-2025");
        DashboardActivity dashboard = login("parent", "parent123");
        AssignmentsFragment fragment = open(dashboard);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.fab).getVisibility());
        assertEquals(2, rows(fragment).size());
        for (View row : rows(fragment)) {
            assertEquals(View.GONE, row.findViewById(R.id.iv_menu).getVisibility());
        }
    }

    @Test
    public void aRowOpensItsDetail() {
        seed("Fractions", "1", "2024-2025");
        String id = seed("Verbs", "3", "2024-2025");
        DashboardActivity dashboard = login("parent", "parent123");
        AssignmentsFragment fragment = open(dashboard);
        // Tapping the second row's body starts the detail activity with that row's id in the
        // Assignment_id extra.
        click(rows(fragment).get(1).findViewById(R.id.ll_main));
        Intent intent = shadowOf(dashboard).peekNextStartedActivity();
        assertEquals(id, intent.getStringExtra("Assignment_id"));
        AssingmentDetailsActivity detail = next(dashboard);
        // The detail content is polled until the title shows, and must then hold the seeded class,
        // subject, date and description.
        waitFor(() -> texts(content(detail)).contains("Verbs"));
        assertTrue(texts(content(detail)).containsAll(Arrays.asList("Class 1-A", "English", "20-01-2025", "Verbs notes")));
    }

    @Test
    public void theFormNamesTheFirstMissingFieldAndSavesNothing() {
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        AlertDialog form = openForm(fragment.getView().findViewById(R.id.fab));
        // One reusable submit keeps the same dialog open between tries, so each missing field can
        // be filled in turn.
        Runnable submit = () -> click(form.getButton(DialogInterface.BUTTON_POSITIVE));

        // Checks run in a fixed order (class, subject, title, description, date, file), and each
        // submit names only the first gap: the spinners and the file by toast, the text fields and
        // the date by setError.
        submit.run();
        assertEquals("Please select class", lastToast());
        choose(form, R.id.spinnerClass, 1);
        submit.run();
        assertEquals("Please select suject", lastToast());
        choose(form, R.id.spinnerSubject, 1);
        submit.run();
        assertEquals("Please enter assignment title", ((EditText) form.findViewById(R.id.editTextTitle)).getError().toString());
        // With a title set and an empty description, the error moves on to the description field.
        fill(form, "Fractions", "");
        submit.run();
        assertEquals("Please enter assignment desciption", ((EditText) form.findViewById(R.id.editTextDescription)).getError().toString());
        fill(form, "Fractions", "Exercise 4");
        submit.run();
        TextView date = form.findViewById(R.id.textViewDOB);
        assertEquals("Please enter assignment submission date", date.getError().toString());
        date.setText("01-02-2025");
        submit.run();
        assertEquals("Please select pdf file / image", lastToast());

        // Idling the main looper lets any pending work run; the form must still be showing and no
        // row may have reached the server.
        ShadowLooper.idleMainLooper();
        assertTrue(form.isShowing());
        assertTrue(server.table("assignments").all().isEmpty());
    }

    @Test
    public void aTeacherGetsTheMenuOnlyOnHerOwnRows() {
        // Fractions is by creator 3 and Verbs by creator 1, so only the teacher's own row, index
        // 1, shows the menu, while the add button is visible to the teacher.
        seed("Fractions", "3", "2024-2025");
        seed("Verbs", "1", "2024-2025");
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.fab).getVisibility());
        List<View> rows = rows(fragment);
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.iv_menu).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void aDeleteTheServerRefusesSaysSoAndKeepsTheList() {
        String id = seed("Fractions", "1", "2024-2025");
        DashboardActivity dashboard = login("teacher", "teach123");
        AssignmentsFragment fragment = open(dashboard);
        // The owner changes on the server after the list has loaded, so the row still offers the
        // menu but the server refuses the delete.
        server.table("assignments").get(id).put("X_CREATEDBY", "3");
        click(rows(fragment).get(0).findViewById(R.id.iv_menu));
        fragment.onMenuItemClick(new RoboMenuItem(R.id.mn_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // Once the failure toast shows, the confirmation must be closed while the row stays both
        // on the server and in the list.
        waitFor(() -> dashboard.getString(R.string.failedassignemtdelete).equals(lastToast()));
        assertFalse(confirm.isShowing());
        assertNotNull(server.table("assignments").get(id));
        assertEquals(Arrays.asList("Fractions"), titles(fragment));
    }

    @Test
    public void aPushOpensTheDetailOfItsIdAndAnUnknownIdShowsNothing() {
        seed("Fractions", "1", "2024-2025");
        // The pushed id names a 2023-2024 row, one the list would not show, yet the detail still
        // opens it.
        String id = seed("Verbs", "1", "2023-2024");
        login("parent", "parent123");
        // With isNtfc set to "true" the id is given in pushNotificationId, and no Assignment_id
        // extra is set.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AssingmentDetailsActivity.class)
                .putExtra("isNtfc", "true").putExtra("pushNotificationId", id);
        AssingmentDetailsActivity detail = launch(push);
        waitFor(() -> texts(content(detail)).contains("Verbs"));

        // A copy of the push intent with an id held by no row. After the latest dialog stops
        // showing, the content must hold only the screen's heading string.
        AssingmentDetailsActivity unknown = launch(new Intent(push).putExtra("pushNotificationId", "999"));
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(Arrays.asList(unknown.getString(R.string.assignment_details)), texts(content(unknown)));
    }

    /**
     * Every seeded row shares the date, class 1 "Class 1-A", subject 2 "English" and the png
     * format; only name, creator and year vary. X_ASPATH is put after insert because it is built
     * from the id that insert returns, so id 4 gives 4.png.
     */
    private static String seed(String name, String createdBy, String year) {
        Map<String, String> row = new HashMap<>();
        row.put("X_ASNAME", name);
        row.put("X_ASDATE", "20-01-2025");
        row.put("X_DESCR", name + " notes");
        row.put("X_CLASSID", "1");
        row.put("X_CLASSNM", "Class 1-A");
        row.put("X_SUBID", "2");
        row.put("X_SUBNM", "English");
        row.put("X_CREATEDBY", createdBy);
        row.put("X_DOCFORMAT", "png");
        row.put("X_ACYEAR", year);
        String id = server.table("assignments").insert(row);
        server.table("assignments").get(id).put("X_ASPATH", id + ".png");
        return id;
    }

    /**
     * Looks the fragment up by its "Assignments" tag after tapping the home entry. It returns once
     * the error text shows or the list has an adapter, so both empty and filled results end the
     * wait.
     */
    private AssignmentsFragment open(DashboardActivity dashboard) {
        click(dashboard.findViewById(R.id.home_assignments));
        AssignmentsFragment fragment = (AssignmentsFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Assignments");
        RecyclerView list = fragment.getView().findViewById(R.id.rvData);
        waitFor(() -> error(fragment).getVisibility() == View.VISIBLE || list.getAdapter() != null);
        return fragment;
    }

    private static TextView error(AssignmentsFragment fragment) {
        return fragment.getView().findViewById(R.id.tv_error);
    }

    /** The list's row views, after a layout pass; none while the list is hidden. */
    private static List<View> rows(AssignmentsFragment fragment) {
        // A hidden list may still hold its earlier children; they are dropped here, so an emptied
        // screen reports no rows.
        RecyclerView list = fragment.getView().findViewById(R.id.rvData);
        List<View> out = rows(list);
        return list.getVisibility() == View.VISIBLE ? out : new ArrayList<>();
    }

    private static List<String> titles(AssignmentsFragment fragment) {
        List<String> out = new ArrayList<>();
        for (View row : rows(fragment)) {
            // Titles are read in on-screen order from each row's tv_title.
            out.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** Taps the add button and waits until the form's class and subject lists have come. */
    private static AlertDialog openForm(View fab) {
        click(fab);
        AlertDialog form = findForm();
        // Both spinners reaching four entries marks both lists as loaded, so choices made
        // afterwards select from filled adapters.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinnerClass)).getCount() == 4
                && ((Spinner) form.findViewById(R.id.spinnerSubject)).getCount() == 4);
        return form;
    }

    /**
     * Searches from the newest shown dialog backwards and returns the first one that is still
     * showing and has a title field, which passes over date pickers and closed forms. The test
     * fails when none matches.
     */
    private static AlertDialog findForm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.editTextTitle) != null) {
                return (AlertDialog) shown.get(i);
            }
        }
        throw new AssertionError("no assignment form is showing");
    }

    private static void fill(AlertDialog form, String title, String description) {
        ((EditText) form.findViewById(R.id.editTextTitle)).setText(title);
        ((EditText) form.findViewById(R.id.editTextDescription)).setText(description);
    }

    private static void choose(AlertDialog form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        // A Spinner delivers its selection callback through the main looper, so idling it lets the
        // form record the choice before the next step.
        ShadowLooper.idleMainLooper();
    }
}
