/*
 * These Robolectric tests drive the notices list in DashboardActivity and NoticeListFragment, the
 * add and edit dialog, and NoticeDetailsActivity, checking rows by their title text against seeded
 * server data. openNotices logs in, opens the list and waits until the "Class trip" row shows its
 * class name, so most tests start with complete rows. A row is found by the first text it holds,
 * its title. hold() latches delay one server endpoint, which lets tests check what shows when
 * answers come in a different order. menu() builds its own PopupMenu and passes the chosen item
 * straight to the fragment's onMenuItemClick.
 */
package com.raldetor.rachana;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.NoticeDetailsActivity;
import com.raldetor.rachana.Fragment.NoticeListFragment;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticesTest extends AppTestCase {

    /**
     * Titles whose rows the logged-in teacher gets no row menu for, as checked in
     * aTeacherHasTheRowMenuOnlyOnNoticesSheCreated.
     */
    private static final List<String> PRINCIPALS = Arrays.asList("Sports day", "Class trip");

    @Test
    public void listsThisYearsNoticesForTheSchoolOrTheirClassByName() {
        DashboardActivity dashboard = openNotices("teacher", "teach123");
        assertTrue(texts(row(dashboard, "Sports day")).contains("All School Students"));
        assertTrue(texts(row(dashboard, "Class trip")).contains("Class 2-A"));
        // "Old timetable" is seeded but must not be listed.
        assertNull(row(dashboard, "Old timetable"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.tv_error).getVisibility());
    }

    @Test
    public void aTeacherAddsANoticeForTheSchoolAndOneForAClass() {
        DashboardActivity dashboard = openNotices("teacher", "teach123");
        AlertDialog dialog = open(dashboard.findViewById(R.id.fab));
        // Type position 1 makes a school-wide notice. The class spinner is left untouched, and the
        // row reads "All School Students".
        fill(dialog, 1, 0, "Fee reminder", "Fees are due.");
        save(dialog);
        waitFor(() -> row(dashboard, "Fee reminder") != null);
        assertEquals(dashboard.getString(R.string.noticeaddsucess), lastToast());
        assertFalse(dialog.isShowing());
        assertTrue(texts(row(dashboard, "Fee reminder")).contains("All School Students"));

        dialog = open(dashboard.findViewById(R.id.fab));
        // Type position 2 is the class type, and class position 3 shows as "Class 3-A". Likewise
        // the edited notice below has position 1 for "Class 1-A".
        fill(dialog, 2, 3, "Science fair", "Projects are due.");
        save(dialog);
        waitFor(() -> row(dashboard, "Science fair") != null);
        assertTrue(texts(row(dashboard, "Science fair")).contains("Class 3-A"));
    }

    @Test
    public void itsCreatorEditsANotice() {
        DashboardActivity dashboard = openNotices("teacher", "teach123");
        AlertDialog dialog = menu(dashboard, "PTA meeting", R.id.mn_edit);
        EditText title = dialog.findViewById(R.id.editTextTitle);
        // The edit dialog is filled asynchronously, so this waits for the title. Idling then lets
        // the spinner selections settle before they are read.
        waitFor(() -> title.getText().toString().equals("PTA meeting"));
        ShadowLooper.idleMainLooper();
        assertEquals("Edit Notice", shadowOf(dialog).getTitle().toString());
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinnerMode)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) dialog.findViewById(R.id.spinnerClass)).getSelectedItemPosition());

        title.setText("PTA meeting moved");
        save(dialog);
        waitFor(() -> row(dashboard, "PTA meeting moved") != null);
        assertEquals(dashboard.getString(R.string.noticeupdatesucess), lastToast());
        assertTrue(texts(row(dashboard, "PTA meeting moved")).contains("Class 1-A"));
        assertNull(row(dashboard, "PTA meeting"));
    }

    @Test
    public void itsCreatorDeletesANotice() {
        DashboardActivity dashboard = openNotices("teacher", "teach123");
        // The delete item opens a confirmation, which is confirmed through the latest dialog.
        menu(dashboard, "Library closed", R.id.mn_delete);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> row(dashboard, "Library closed") == null);
        assertEquals(dashboard.getString(R.string.successnoticedelete), lastToast());
        // Only the chosen notice goes; other rows remain.
        assertTrue(row(dashboard, "Sports day") != null);
    }

    @Test
    public void aParentSeesNoAddButtonAndNoRowMenu() {
        DashboardActivity dashboard = openNotices("parent", "parent123");
        assertEquals(View.GONE, dashboard.findViewById(R.id.fab).getVisibility());
        // Requires at least two rows so the loop below checks more than an empty list.
        assertTrue(rows(dashboard).size() >= 2);
        for (View row : rows(dashboard)) {
            assertEquals(View.GONE, row.findViewById(R.id.iv_menu).getVisibility());
        }
    }

    @Test
    public void aRowOrAPushOpensTheNoticeShowingWhomItIsFor() {
        DashboardActivity dashboard = openNotices("parent", "parent123");
        click(row(dashboard, "Class trip").findViewById(R.id.ll_main));
        // The row click starts the detail screen, which loads the notice and its class name on its
        // own.
        NoticeDetailsActivity detail = next(dashboard);
        waitFor(() -> texts(content(detail)).contains("Class 2-A"));
        assertTrue(texts(content(detail)).containsAll(Arrays.asList("Class trip", "Bring a packed lunch.", "For Class Student")));

        // As the push service opens it.
        Intent push = new Intent(dashboard, NoticeDetailsActivity.class);
        // These extras make the detail screen load the notice by id rather than from a list row.
        // Id "1" is "Sports day" here.
        push.putExtra("isNtfc", "true");
        push.putExtra("pushNotificationId", "1");
        NoticeDetailsActivity pushed = launch(push);
        waitFor(() -> texts(content(pushed)).contains("Sports day"));
        // A school-wide notice shows "For All Students" and "For All Class". A class notice
        // instead shows "For Class Student" and the class name.
        assertTrue(texts(content(pushed)).containsAll(Arrays.asList("For All Students", "For All Class")));
    }

    @Test
    public void theDialogNamesWhatIsMissingAndForgetsTheLastDialogsChoices() {
        DashboardActivity dashboard = openNotices("teacher", "teach123");
        AlertDialog dialog = open(dashboard.findViewById(R.id.fab));
        EditText title = dialog.findViewById(R.id.editTextTitle);
        EditText description = dialog.findViewById(R.id.editTextDescription);
        // Checks run in order: type, class, title, description. Each save below fixes one and
        // shows the next message.
        save(dialog);
        assertEquals("Please select Student Type", lastToast());
        fill(dialog, 2, 0, "", "");
        save(dialog);
        assertEquals("Please select class", lastToast());
        fill(dialog, 2, 2, "", "");
        save(dialog);
        assertEquals("Please Enter Title", title.getError().toString());
        title.setText("Picnic");
        save(dialog);
        assertEquals("Please Enter Description", description.getError().toString());
        assertTrue(dialog.isShowing());
        description.setText("On Saturday.");
        save(dialog);
        waitFor(() -> row(dashboard, "Picnic") != null);

        // A new dialog holds none of the last one's type and class.
        dialog = open(dashboard.findViewById(R.id.fab));
        // Type 0 leaves the fresh dialog's spinner untouched, so the "select type" toast shows the
        // type was reset, not carried over.
        fill(dialog, 0, 0, "Picnic again", "On Sunday.");
        save(dialog);
        assertEquals("Please select Student Type", lastToast());
        fill(dialog, 2, 0, "Picnic again", "On Sunday.");
        save(dialog);
        assertEquals("Please select class", lastToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aTeacherHasTheRowMenuOnlyOnNoticesSheCreated() {
        DashboardActivity dashboard = openNotices("teacher", "teach123");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.fab).getVisibility());
        for (View row : rows(dashboard)) {
            String title = texts(row).get(0);
            int menu = row.findViewById(R.id.iv_menu).getVisibility();
            // The title is the assertion message, so a failure names the row.
            assertEquals(title, PRINCIPALS.contains(title) ? View.GONE : View.VISIBLE, menu);
        }
    }

    @Test
    public void aYearWithNoNoticesShowsTheNoDataMessage() {
        DashboardActivity dashboard = login("teacher", "teach123");
        // Stores a year under the "finatial_year" key before opening the list. The list for that
        // year shows the no-data message.
        new MySharedPreference(dashboard).insertString("finatial_year", "2030-2031");
        click(dashboard.findViewById(R.id.home_notices));
        View error = waitForView(dashboard, R.id.tv_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(dashboard.getString(R.string.nonoticedata), ((android.widget.TextView) error).getText().toString());
        assertEquals(View.GONE, dashboard.findViewById(R.id.rvData).getVisibility());
    }

    @Test
    public void classNamesShowWhenTheClassListAnswersLast() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        // The class list answer is held until countDown. The rows appear first without class
        // names, and the names fill in once it is released.
        CountDownLatch classList = hold("sch_get_class_list.php");
        click(dashboard.findViewById(R.id.home_notices));
        waitForView(dashboard, R.id.rvData);
        waitFor(() -> row(dashboard, "Class trip") != null);
        assertFalse(texts(row(dashboard, "Class trip")).contains("Class 2-A"));
        classList.countDown();
        waitFor(() -> texts(row(dashboard, "Class trip")).contains("Class 2-A"));

        // The detail screen asks for the class list again, and is held the same way to show the
        // title arrives before the class name.
        CountDownLatch again = hold("sch_get_class_list.php");
        click(row(dashboard, "Class trip").findViewById(R.id.ll_main));
        NoticeDetailsActivity detail = next(dashboard);
        waitFor(() -> texts(content(detail)).contains("Class trip"));
        assertFalse(texts(content(detail)).contains("Class 2-A"));
        again.countDown();
        waitFor(() -> texts(content(detail)).contains("Class 2-A"));
    }

    @Test
    public void anAnswerAfterLeavingTheScreenIsDropped() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        new MySharedPreference(dashboard).insertString("finatial_year", "2030-2031");
        // The notice list answer is held until after the screen is left. The test passes if
        // delivering it, once no calls are running, throws nothing.
        CountDownLatch list = hold("sch_get_notice.php");
        click(dashboard.findViewById(R.id.home_notices));
        dashboard.onBackPressed();
        list.countDown();
        waitFor(() -> calls().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Logs in, opens Notices from home and waits until the rows show their class names. */
    private DashboardActivity openNotices(String user, String password) {
        DashboardActivity dashboard = login(user, password);
        click(dashboard.findViewById(R.id.home_notices));
        waitForView(dashboard, R.id.rvData);
        // Every test that uses this helper relies on the seeded "Class trip" notice and its class
        // name "Class 2-A".
        waitFor(() -> row(dashboard, "Class trip") != null && texts(row(dashboard, "Class trip")).contains("Class 2-A"));
        return dashboard;
    }

    private static View waitForView(Activity activity, int id) {
        // Fragment views appear only after the fragment transaction runs, so the lookup is polled.
        waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** The list's rows after a layout pass. */
    private static List<View> rows(Activity activity) {
        return rows((RecyclerView) activity.findViewById(R.id.rvData));
    }

    private static View row(Activity activity, String title) {
        for (View row : rows(activity)) {
            // Returns the first laid-out row whose title matches, or null. Rows not on screen are
            // not searched.
            if (texts(row).get(0).equals(title)) {
                return row;
            }
        }
        return null;
    }

    /** Opens the row's menu and picks the item, as the popup passes it to the fragment. */
    private static AlertDialog menu(DashboardActivity dashboard, String title, int item) {
        View icon = row(dashboard, title).findViewById(R.id.iv_menu);
        // A visible icon shows that the row belongs to the logged-in creator before the menu is
        // used.
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        // The popup shown by the click is not read. A new PopupMenu inflated from the same menu
        // resource supplies the MenuItem to pass on.
        PopupMenu popup = new PopupMenu(dashboard, icon);
        popup.inflate(R.menu.menu_category_enquery_popup);
        NoticeListFragment fragment = (NoticeListFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        // assertTrue checks that the fragment handled the item. Idling then lets it show the edit
        // or confirm dialog.
        assertTrue(fragment.onMenuItemClick(popup.getMenu().findItem(item)));
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog open(View fab) {
        click(fab);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks the type and class positions (0 leaves a spinner as it is) and types the texts. */
    private static void fill(AlertDialog dialog, int type, int classPosition, String title, String description) {
        if (type > 0) {
            ((Spinner) dialog.findViewById(R.id.spinnerMode)).setSelection(type);
            // Idling runs the spinner's selection listener before the next field is set.
            ShadowLooper.idleMainLooper();
        }
        if (classPosition > 0) {
            ((Spinner) dialog.findViewById(R.id.spinnerClass)).setSelection(classPosition);
            ShadowLooper.idleMainLooper();
        }
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.editTextDescription)).setText(description);
    }

    private static void save(AlertDialog dialog) {
        // On a validation failure the dialog stays open, so the same dialog can be saved again
        // after fixing fields.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
