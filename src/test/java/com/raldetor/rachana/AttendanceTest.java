/*
 * Covers the attendance screen from login through the month list, a day's student popup, the
 * add-absence dialog and deletion, checking both the screen and the server's attendance table.
 * Each test enters through openAttendance, picks a month with pickMonth, and then opens a day with
 * openDay or the add dialog with openAddDialog. waitForServer follows each step that fetches. The
 * inherited rows helper is called on a list before its children are read or clicked through
 * getChildAt.
 */
package com.raldetor.rachana;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Fragment.AttendanceFragment;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AttendanceTest extends AppTestCase {

    @Test
    public void monthListShowsEachDayWithItsCountAndAnEmptyMonthSaysSo() {
        DashboardActivity d = openAttendance("teacher", "teach123");
        pickMonth(d, 3, 2025);
        // The picker's values go into the header as plain numbers, so month 3 shows "3" and year
        // 2025 shows "2025".
        assertEquals("3", ((TextView) d.findViewById(R.id.textViewMonth)).getText().toString());
        assertEquals("2025", ((TextView) d.findViewById(R.id.textViewYear)).getText().toString());
        // The class 2 absence on 05-03-2025 is not the teacher's class.
        assertEquals(Arrays.asList("05-03-2025 2", "12-03-2025 1"), rowTexts(days(d)));
        // Each day row reads as its date followed by that day's absence count, and the no-data
        // text stays hidden while rows exist.
        assertEquals(View.GONE, error(d).getVisibility());

        // February 2025 holds no records for this class, so the list is hidden and the error text
        // shows the no-data string.
        pickMonth(d, 2, 2025);
        assertEquals(View.GONE, days(d).getVisibility());
        assertEquals(View.VISIBLE, error(d).getVisibility());
        assertEquals(d.getString(R.string.noattendancedata), error(d).getText().toString());
    }

    @Test
    public void openingADayShowsItsStudentsWithTheirLeave() {
        DashboardActivity d = openAttendance("teacher", "teach123");
        pickMonth(d, 3, 2025);
        // Row 0 is 05-03-2025; its popup lists each absent student with parent, phone, leave type,
        // date and time.
        AlertDialog popup = openDay(d, 0);
        assertTrue(popup.isShowing());
        assertEquals(Arrays.asList(
                "Anil Patil Parent Ravi Patil Phone 9000000002 Sick 05-03-2025 9:30 AM",
                "Priya Shah Parent Kiran Shah Phone 9000000012 Family function 05-03-2025 10:00 AM"),
                rowTexts(popup.findViewById(R.id.rvData)));
    }

    @Test
    public void addingAnAbsenceForTwoStudentsShowsTheDayWithCountTwo() {
        DashboardActivity d = openAttendance("teacher", "teach123");
        // May 2025 starts empty, so the new day is the only row afterwards.
        pickMonth(d, 5, 2025);
        AlertDialog add = openAddDialog(d);
        ((EditText) add.findViewById(R.id.editTextleave)).setText("Fever");
        // The date's month is zero-based, so (2025, 4, 20) shows as 20-05-2025; the time shows in
        // twelve-hour form, so 14:05 becomes 2:05 PM.
        pickDate(add, 2025, 4, 20);
        pickTime(add, 14, 5);
        assertEquals("20-05-2025", ((TextView) add.findViewById(R.id.textViewDOB)).getText().toString());
        assertEquals("2:05 PM", ((TextView) add.findViewById(R.id.textViewTime)).getText().toString());
        RecyclerView students = add.findViewById(R.id.rvData);
        assertEquals(Arrays.asList("Anil Patil", "Priya Shah"), rowTexts(students));
        // Tapping a student row toggles its tick; here both students are ticked.
        click(students.getChildAt(0));
        click(students.getChildAt(1));

        // Success closes the dialog, and the new day row shows count 2, one record for each ticked
        // student.
        click(add.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> d.getString(R.string.successattendnce).equals(lastToast()));
        assertFalse(add.isShowing());
        waitFor(() -> rowTexts(days(d)).equals(Arrays.asList("20-05-2025 2")));
        // Each stored record for the day holds the typed leave, the shown time text and creator
        // "1", the logged-in teacher.
        for (Map<String, String> rec : server.table("attendance").where("X_LDATE", "20-05-2025")) {
            assertEquals("Fever 2:05 PM 1", rec.get("X_LTYPE") + " " + rec.get("X_LTIME") + " " + rec.get("X_CREATEDBY"));
        }
    }

    @Test
    public void theCreatorDeletesOneStudentFromADay() {
        DashboardActivity d = openAttendance("teacher", "teach123");
        pickMonth(d, 4, 2025);
        // April 2025 holds a single day with two records.
        assertEquals(Arrays.asList("08-04-2025 2"), rowTexts(days(d)));
        AlertDialog popup = openDay(d, 0);
        RecyclerView students = popup.findViewById(R.id.rvData);
        // The students list gets its rows first, so its first child exists to click.
        rows(students);
        click(students.getChildAt(0).findViewById(R.id.iv_menu));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // After the delete, both the confirmation and the day popup close. The day's count drops
        // from 2 to 1, with record 5 gone and record 6 kept.
        waitFor(() -> d.getString(R.string.successattendncedelete).equals(lastToast()));
        assertFalse(confirm.isShowing());
        assertFalse(popup.isShowing());
        waitFor(() -> rowTexts(days(d)).equals(Arrays.asList("08-04-2025 1")));
        assertNull(server.table("attendance").get("5"));
        assertNotNull(server.table("attendance").get("6"));
    }

    @Test
    public void onlyTheCreatorGetsTheDeleteMenuAndOnlyTheCreatorMayDelete() {
        DashboardActivity d = openAttendance("teacher", "teach123");
        pickMonth(d, 3, 2025);
        // 12-03-2025 was recorded by the principal.
        AlertDialog other = openDay(d, 1);
        // A day recorded by another user shows the teacher no delete menu.
        assertEquals(Arrays.asList(View.GONE), menus(other));
        AttendanceFragment fragment = (AttendanceFragment) d.getSupportFragmentManager().findFragmentById(R.id.container);
        // showDeletePopUp is called directly with record 3 to reach the delete that the hidden
        // menu does not offer; the server refuses it, the day popup closes and the record stays.
        fragment.showDeletePopUp("3");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> d.getString(R.string.failedattendncedelete).equals(lastToast()));
        assertFalse(other.isShowing());
        assertNotNull(server.table("attendance").get("3"));

        // On 05-03-2025, recorded by this teacher, both student rows offer the menu.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), menus(openDay(d, 0)));

        // A parent sees the class's days but never the menu.
        new MySharedPreference(d).clear();
        // With the stored preferences cleared, the parent's login shows the same two March days as
        // the teacher saw.
        DashboardActivity p = openAttendance("parent", "parent123");
        pickMonth(p, 3, 2025);
        assertEquals(Arrays.asList("05-03-2025 2", "12-03-2025 1"), rowTexts(days(p)));
        assertEquals(Arrays.asList(View.GONE, View.GONE), menus(openDay(p, 0)));
    }

    @Test
    public void addingChecksEachFieldAndStartsEachDialogWithNoStudentChosen() {
        DashboardActivity d = openAttendance("teacher", "teach123");
        // June 2025 starts empty.
        pickMonth(d, 6, 2025);
        AlertDialog add = openAddDialog(d);
        View save = add.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText leave = add.findViewById(R.id.editTextleave);
        // Each save names only the first gap, in order: leave type, date, time, then students. The
        // first three are shown by setError and the students by toast.
        click(save);
        assertEquals("Enter Leave Type", leave.getError().toString());
        leave.setText("Sick");
        click(save);
        assertEquals("Select Date", ((TextView) add.findViewById(R.id.textViewDOB)).getError().toString());
        pickDate(add, 2025, 5, 10);
        click(save);
        assertEquals("Select Time", ((TextView) add.findViewById(R.id.textViewTime)).getError().toString());
        pickTime(add, 9, 7);
        click(save);
        assertEquals("Select Students", lastToast());

        // Ticking both and unticking one leaves one.
        RecyclerView students = add.findViewById(R.id.rvData);
        rows(students);
        // Ticking rows 0 and 1 and then tapping row 1 again leaves only the first student chosen.
        click(students.getChildAt(0));
        click(students.getChildAt(1));
        click(students.getChildAt(1));
        // A row recycled for another student shows that student's own tick and keeps the ticks.
        RecyclerView.Adapter adapter = students.getAdapter();
        // A fresh holder is bound to position 0 and then to position 1 by hand, as recycling
        // would; its checkbox must follow each student's own tick, not the state from the earlier
        // binding.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(students, 0);
        adapter.onBindViewHolder(holder, 0);
        assertTrue(((CheckBox) holder.itemView.findViewById(R.id.cb_name)).isChecked());
        adapter.onBindViewHolder(holder, 1);
        assertFalse(((CheckBox) holder.itemView.findViewById(R.id.cb_name)).isChecked());
        click(save);
        waitFor(() -> d.getString(R.string.successattendnce).equals(lastToast()));
        waitFor(() -> rowTexts(days(d)).equals(Arrays.asList("10-06-2025 1")));
        // Only student id 1 is stored for 10-06-2025.
        assertEquals("1", server.table("attendance").find("X_LDATE", "10-06-2025").get("X_STUDID"));

        // The next dialog does not reuse the last one's students.
        AlertDialog again = openAddDialog(d);
        ((EditText) again.findViewById(R.id.editTextleave)).setText("Sick");
        // The leave, date and time are filled but no student is ticked, so the save is refused,
        // the dialog stays open, and nothing is stored for 11-06-2025.
        pickDate(again, 2025, 5, 11);
        pickTime(again, 9, 7);
        click(again.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Select Students", lastToast());
        assertTrue(again.isShowing());
        assertNull(server.table("attendance").find("X_LDATE", "11-06-2025"));
    }

    // ---------------------------------------------------------------- helpers

    private DashboardActivity openAttendance(String user, String password) {
        DashboardActivity d = login(user, password);
        click(d.findViewById(R.id.home_attendance));
        // The home entry tap must leave the attendance fragment in the container before its first
        // fetch is awaited.
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AttendanceFragment);
        waitForServer();
        return d;
    }

    private void pickMonth(DashboardActivity d, int month, int year) {
        // The month and year pickers are set directly and then confirmed; the dialog must close
        // before the list is fetched again.
        click(d.findViewById(R.id.ll_month_year));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker_month)).setValue(month);
        ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(year);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        waitForServer();
    }

    private AlertDialog openDay(DashboardActivity d, int index) {
        // rows is called on the day list first so it has a child at the index to tap; the day's
        // popup is then the latest alert dialog.
        rows(days(d));
        click(days(d).getChildAt(index));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private AlertDialog openAddDialog(DashboardActivity d) {
        click(d.findViewById(R.id.fab));
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        // The add dialog loads its students from the server, so the wait comes before the dialog
        // is returned.
        waitForServer();
        return add;
    }

    private static void pickDate(AlertDialog add, int year, int month, int day) {
        pickDate(add.findViewById(R.id.textViewDOB), year, month, day);
    }

    private static void pickTime(AlertDialog add, int hour, int minute) {
        // The time field opens a picker, which is set to the given 24-hour time and confirmed.
        click(add.findViewById(R.id.textViewTime));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static RecyclerView days(DashboardActivity d) {
        return d.findViewById(R.id.rvData);
    }

    private static TextView error(DashboardActivity d) {
        return d.findViewById(R.id.tv_error);
    }

    /** The visibility of each student row's delete menu in a day's popup. */
    private static List<Integer> menus(AlertDialog popup) {
        RecyclerView students = popup.findViewById(R.id.rvData);
        rows(students);
        List<Integer> out = new ArrayList<>();
        // One visibility per child, in on-screen order.
        for (int i = 0; i < students.getChildCount(); i++) {
            out.add(students.getChildAt(i).findViewById(R.id.iv_menu).getVisibility());
        }
        return out;
    }
}
