/*
 * Robolectric tests for the exams screens, checked against the test server's exams table. They
 * cover the year-filtered list, adding an exam with an image or a document, editing and deleting
 * it, form checks, which users see the add button and row menus, the detail opened from a row or a
 * push, and server refusals. Before each test the table is emptied; tests seed rows with exam(),
 * log in and open the list through openExams() or reopen(), which waits until the list or its
 * no-data message shows. Dialogs come from Robolectric's latest-dialog accessor, and row menus are
 * picked through choose(), so each read must follow the click that shows it.
 */
package com.raldetor.rachana;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.ExamsDetailsActivity;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import schoolserver.Table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamsTest extends AppTestCase {

    /**
     * Handle on the server's exams table, set and emptied before every test.
     */
    private Table exams;

    @Before
    public void noExams() {
        exams = server.table("exams");
        // Removes every exam row so each test starts from an empty list.
        for (Map<String, String> row : exams.all()) {
            exams.remove(row.get("X_EID"));
        }
    }

    @Test
    public void listShowsThisYearsExamsOrTheNoDataMessage() {
        DashboardActivity dashboard = openExams("teacher", "teach123");
        TextView error = dashboard.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No exams found", error.getText().toString());

        // Only the "2024-2025" exam may appear; the older year's exam is stored but left out of
        // the list.
        exam("Unit Test 1", "2024-2025", "1");
        exam("Old Final", "2023-2024", "1");
        // Idling the main looper completes the back navigation before the entry is tapped again.
        dashboard.onBackPressed();
        ShadowLooper.idleMainLooper();
        dashboard = reopen(dashboard);
        List<View> rows = rows(dashboard);
        assertEquals(1, rows.size());
        // Seeded class id 1 shows as "Class 1-A" and subject id 2 as "English", followed by the
        // date and the description.
        assertEquals(Arrays.asList("Unit Test 1", "Subject", "English", "Class", "Class 1-A", "Date", "10-03-2025",
                "Chapters 1-3"), texts(rows.get(0)));
    }

    @Test
    public void teacherAddsAnExamWithItsFile() throws Exception {
        DashboardActivity dashboard = openExams("teacher", "teach123");
        click(dashboard.findViewById(R.id.fab));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Class row 2 and subject row 1 become "Class 2-A" and "Mathematics"; fill() always picks
        // the date 05-03-2025.
        fill(dialog, "Unit Test 2", 2, 1, "Chapters 4-6");
        File picture = new File(Files.createTempDirectory("picked").toFile(), "timetable.png");
        // A 700x800 PNG is larger than the 612x816 box the upload must fit.
        ImageIO.write(new BufferedImage(700, 800, BufferedImage.TYPE_INT_RGB), "png", picture);
        click(dialog.findViewById(R.id.txt_addimage));
        pickFile(dashboard, picture);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Exam added successfully".equals(lastToast()));
        assertFalse(dialog.isShowing());

        waitFor(() -> rows(dashboard).size() == 1);
        List<View> rows = rows(dashboard);
        assertEquals(Arrays.asList("Unit Test 2", "Subject", "Mathematics", "Class", "Class 2-A", "Date", "05-03-2025",
                "Chapters 4-6"), texts(rows.get(0)));
        Map<String, String> row = exams.all().get(0);
        // "1" is the id recorded for the logged-in teacher.
        assertEquals("1", row.get("X_CREATEDBY"));
        // The record names the file that was uploaded: the PNG's JPEG copy, shrunk to fit 612x816.
        assertEquals(row.get("X_EID") + ".jpg", row.get("X_EPATH"));
        try (InputStream in = new URL(new MySharedPreference(dashboard).getMyString("Exam_Image_Path") + row.get("X_EPATH")).openStream()) {
            BufferedImage uploaded = ImageIO.read(in);
            // The width bounds the scale: 612/700 is about 0.874, so the height becomes 800 x
            // 0.874, about 699.4, stored as 699; the 816 height limit would allow 1.02 and is not
            // reached.
            assertEquals(612, uploaded.getWidth());
            assertEquals(699, uploaded.getHeight());
        }

        // The next add starts with nothing chosen.
        click(dashboard.findViewById(R.id.fab));
        AlertDialog next = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 of each spinner is the unselected state, so this submit must stop at the class
        // check.
        fill(next, "Unit Test 3", 0, 0, "Chapters 7-9");
        click(next.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select class", lastToast());
        ((Spinner) next.findViewById(R.id.spinnerClass)).setSelection(1);
        // Idling lets the spinner's selection listener run before the next submit.
        ShadowLooper.idleMainLooper();
        click(next.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select subject", lastToast());
        ((Spinner) next.findViewById(R.id.spinnerSubject)).setSelection(1);
        ShadowLooper.idleMainLooper();
        click(next.getButton(DialogInterface.BUTTON_POSITIVE));
        // No file is chosen, which shows that the previous add's picture was not kept.
        assertEquals("Please Select Image or Doc File", lastToast());
    }

    @Test
    public void teacherAddsAnExamWithADocumentThatItsDetailOpens() throws Exception {
        DashboardActivity dashboard = openExams("teacher", "teach123");
        click(dashboard.findViewById(R.id.fab));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        fill(dialog, "Unit Test 2", 2, 1, "Chapters 4-6");
        File document = documentFile("timetable.pdf");
        // The document button takes the PDF, which is then stored under the exam id with a .pdf
        // extension.
        click(dialog.findViewById(R.id.txt_adddoc));
        pickFile(dashboard, document);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Exam added successfully".equals(lastToast()));

        waitFor(() -> rows(dashboard).size() == 1);
        String id = exams.all().get(0).get("X_EID");
        click(rows(dashboard).get(0).findViewById(R.id.ll_main));
        ExamsDetailsActivity detail = next(dashboard);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().equals("Unit Test 2"));
        click(detail.findViewById(R.id.fab));
        // The detail's fab starts a view of the document's address; getNextStartedActivity
        // consumes that intent.
        String opened = shadowOf(detail).getNextStartedActivity().getDataString();
        assertEquals(new MySharedPreference(dashboard).getMyString("Exam_Image_Path") + id + ".pdf", opened);
        // The bytes fetched from that address match the picked PDF.
        assertArrayEquals(Files.readAllBytes(document.toPath()), bytesAt(opened));
    }

    @Test
    public void creatorEditsTheirExam() throws Exception {
        String id = exam("Unit Test 1", "2024-2025", "1");
        DashboardActivity dashboard = openExams("teacher", "teach123");
        click(rows(dashboard).get(0).findViewById(R.id.iv_menu));
        choose(R.id.mn_edit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.editTextTitle);
        Spinner subject = dialog.findViewById(R.id.spinnerSubject);
        // The form is filled asynchronously; subject position 2 is where the seeded subject id 2
        // lands.
        waitFor(() -> title.getText().toString().equals("Unit Test 1") && subject.getSelectedItemPosition() == 2);
        assertEquals("Class 1-A", ((Spinner) dialog.findViewById(R.id.spinnerClass)).getSelectedItem());
        assertEquals("10-03-2025", ((TextView) dialog.findViewById(R.id.textViewDOB)).getText().toString());

        title.setText("Unit Test 1 (revised)");
        click(dialog.findViewById(R.id.txt_addimage));
        pickFile(dashboard, imageFile("new.png"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Exam updated successfully".equals(lastToast()));
        waitFor(() -> texts(rows(dashboard).get(0)).contains("Unit Test 1 (revised)"));
        assertEquals("Unit Test 1 (revised)", exams.get(id).get("X_ENAME"));
        // served() only checks that at least one byte can be read from the stored file's address.
        assertTrue(served(new MySharedPreference(dashboard).getMyString("Exam_Image_Path") + exams.get(id).get("X_EPATH")));
    }

    @Test
    public void creatorDeletesTheirExam() {
        String id = exam("Unit Test 1", "2024-2025", "1");
        DashboardActivity dashboard = openExams("teacher", "teach123");
        click(rows(dashboard).get(0).findViewById(R.id.iv_menu));
        choose(R.id.mn_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Exam deleted successfully".equals(lastToast()));
        // With the only exam gone, the list falls back to the no-data message.
        waitFor(() -> dashboard.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertNull(exams.get(id));
    }

    @Test
    public void parentSeesNoAddButtonAndNoRowMenu() {
        exam("Unit Test 1", "2024-2025", "1");
        DashboardActivity dashboard = openExams("parent", "parent123");
        assertEquals(View.GONE, dashboard.findViewById(R.id.fab).getVisibility());
        // A parent gets neither the add button nor a menu, even on the only row.
        assertEquals(View.GONE, rows(dashboard).get(0).findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void aRowOpensItsDetail() {
        exam("Unit Test 1", "2024-2025", "1");
        DashboardActivity dashboard = openExams("parent", "parent123");
        click(rows(dashboard).get(0).findViewById(R.id.ll_main));
        ExamsDetailsActivity detail = next(dashboard);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        // The detail's texts in screen order, from its heading to the date.
        assertEquals(Arrays.asList("Exam Details", "Unit Test 1", "Chapters 1-3", "Subject", "English", "Class", "Class 1-A",
                "Date", "10-03-2025"), texts(content(detail)));
    }

    @Test
    public void eachMissingFieldShowsItsMessageAndKeepsTheDialog() {
        DashboardActivity dashboard = openExams("teacher", "teach123");
        click(dashboard.findViewById(R.id.fab));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner classes = dialog.findViewById(R.id.spinnerClass);
        Spinner subjects = dialog.findViewById(R.id.spinnerSubject);
        // Both spinners are filled from the server, so the checks wait for their adapters first.
        waitFor(() -> classes.getAdapter() != null && subjects.getAdapter() != null);
        View add = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // Each submit stops at the first missing value: title and date show an error on their
        // field, class, subject and file show a toast.
        click(add);
        assertEquals("Please Enter Exam Title", ((EditText) dialog.findViewById(R.id.editTextTitle)).getError().toString());
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText("Unit Test 3");
        click(add);
        assertEquals("Please select class", lastToast());
        classes.setSelection(1);
        ShadowLooper.idleMainLooper();
        click(add);
        assertEquals("Please select subject", lastToast());
        subjects.setSelection(3);
        ShadowLooper.idleMainLooper();
        click(add);
        assertEquals("Please Enter Exam Date", ((TextView) dialog.findViewById(R.id.textViewDOB)).getError().toString());
        ((TextView) dialog.findViewById(R.id.textViewDOB)).setText("12-03-2025");
        click(add);
        assertEquals("Please Select Image or Doc File", lastToast());
        // Even with every field filled, a missing file keeps the dialog open and stores no exam.
        assertTrue(dialog.isShowing());
        assertTrue(exams.all().isEmpty());
    }

    @Test
    public void theMenuShowsOnlyOnTheUsersOwnExams() {
        exam("Unit Test 1", "2024-2025", "1");
        exam("Annual Plan", "2024-2025", "3");
        DashboardActivity teacher = openExams("teacher", "teach123");
        // Rows appear in insertion order; the teacher, creator "1", has a menu only on the first.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), menus(teacher));

        // Clearing the saved preferences lets the next login start a fresh session as the
        // principal.
        new MySharedPreference(teacher).clear();
        DashboardActivity principal = openExams("principal", "prin123");
        assertEquals(View.VISIBLE, principal.findViewById(R.id.fab).getVisibility());
        // The principal can add too, but has a menu only on the row created by "3".
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), menus(principal));
    }

    @Test
    public void aPushOpensItsExamAndTheFabItsDocument() {
        String id = exam("Unit Test 1", "2024-2025", "1");
        DashboardActivity dashboard = login("parent", "parent123");
        // A push intent that carries the exam id only as pushNotificationId.
        Intent push = new Intent(dashboard, ExamsDetailsActivity.class).putExtra("isNtfc", "true").putExtra("pushNotificationId", id);
        ExamsDetailsActivity detail = launch(push);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().equals("Unit Test 1"));
        click(detail.findViewById(R.id.fab));
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The fab opens the stored id + ".jpg" at the exam file base path with a view action.
        assertEquals(new MySharedPreference(dashboard).getMyString("Exam_Image_Path") + id + ".jpg", open.getDataString());

        // Relaunching the same push after the row is removed gives the no-data toast and leaves
        // the title empty.
        exams.remove(id);
        ExamsDetailsActivity gone = launch(push);
        waitFor(() -> "No exams found".equals(lastToast()));
        assertEquals("", ((TextView) gone.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anEditOrDeleteTheServerRefusesSaysSo() throws Exception {
        String id = exam("Unit Test 1", "2024-2025", "1");
        DashboardActivity dashboard = openExams("teacher", "teach123");
        // The menu is taken while the row still belongs to user "1"; changing the creator on the
        // server afterwards makes the server refuse, while the screen still offers the menu.
        View menu = rows(dashboard).get(0).findViewById(R.id.iv_menu);
        exams.get(id).put("X_CREATEDBY", "3");

        click(menu);
        choose(R.id.mn_edit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.editTextTitle);
        Spinner subject = dialog.findViewById(R.id.spinnerSubject);
        waitFor(() -> title.getText().toString().equals("Unit Test 1") && subject.getSelectedItemPosition() == 2);
        title.setText("Unit Test 1 (revised)");
        click(dialog.findViewById(R.id.txt_addimage));
        pickFile(dashboard, imageFile("new.png"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Exam could not be updated".equals(lastToast()));
        // A refused update keeps the dialog open; it is dismissed before trying the delete.
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        click(menu);
        choose(R.id.mn_delete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Exam could not be deleted".equals(lastToast()));
        // The refused delete left the row and its name unchanged.
        assertEquals("Unit Test 1", exams.get(id).get("X_ENAME"));
    }

    /** A stored exam as the server keeps one, with its uploaded document's name; returns its id. */
    private String exam(String name, String year, String createdBy) {
        // Class id 1, subject id 2 and date 10-03-2025 are the values the list, detail and edit
        // tests expect.
        String id = exams.insert(Map.of("X_ENAME", name, "X_EDATE", "10-03-2025", "X_DESCR", "Chapters 1-3",
                "X_CLASSID", "1", "X_SUBID", "2", "X_CREATEDBY", createdBy, "X_ACYEAR", year));
        // The file name needs the generated id, so it is set after the insert; only the name is
        // recorded and no file is sent.
        exams.get(id).put("X_EPATH", id + ".jpg");
        return id;
    }

    private DashboardActivity openExams(String user, String password) {
        // Logs in, then opens the exams list and waits for it.
        return reopen(login(user, password));
    }

    /** Taps the home screen's Exams entry and waits for the list or the no-data message. */
    private DashboardActivity reopen(DashboardActivity dashboard) {
        click(dashboard.findViewById(R.id.home_exams));
        waitFor(() -> {
            RecyclerView list = dashboard.findViewById(R.id.rvData);
            TextView error = dashboard.findViewById(R.id.tv_error);
            // The list view must exist and either have its adapter, meaning rows came back, or
            // show the no-data message.
            return list != null && (list.getAdapter() != null || error.getVisibility() == View.VISIBLE);
        });
        return dashboard;
    }

    private static List<View> rows(DashboardActivity dashboard) {
        return rows((RecyclerView) dashboard.findViewById(R.id.rvData));
    }

    /**
     * Visibility of each row's menu in list order, for comparing against expected patterns.
     */
    private static List<Integer> menus(DashboardActivity dashboard) {
        List<Integer> out = new ArrayList<>();
        for (View row : rows(dashboard)) {
            out.add(row.findViewById(R.id.iv_menu).getVisibility());
        }
        return out;
    }

    /** Picks the item of the row menu that is showing. */
    private static void choose(int itemId) {
        // The row menu shows as a popup window whose content is a list of menu items.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        // Clicks every item whose id matches; with no match nothing is clicked and no dialog
        // follows.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        // Idling lets the item's handler run and show its dialog before the caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** Fills the add/edit dialog once its class and subject lists are in; the date is 05-03-2025. */
    private static void fill(AlertDialog dialog, String title, int classRow, int subjectRow, String description) {
        Spinner classes = dialog.findViewById(R.id.spinnerClass);
        Spinner subjects = dialog.findViewById(R.id.spinnerSubject);
        waitFor(() -> classes.getAdapter() != null && subjects.getAdapter() != null);
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText(title);
        classes.setSelection(classRow);
        subjects.setSelection(subjectRow);
        // Lets the selection listeners run before the date picker opens.
        ShadowLooper.idleMainLooper();
        click(dialog.findViewById(R.id.textViewDOB));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 2 is March and the field reads
        // 05-03-2025.
        picker.updateDate(2025, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) dialog.findViewById(R.id.editTextDescription)).setText(description);
    }

    private static boolean served(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // True when at least one byte arrives; any failure to open or read, such as a missing
            // file, returns false.
            return in.read() >= 0;
        } catch (Exception e) {
            return false;
        }
    }
}
