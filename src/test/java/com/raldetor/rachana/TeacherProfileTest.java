/*
 * Tests the teacher's and principal's profile screens: the tabbed school and teacher profile
 * opened from home, showing the teacher record, editing it with validation, and uploading a new
 * photo. It also covers where the profile entry leads for each role, the sign-up screen,
 * ProfileActivity on its own, and leaving while the teacher data is still loading. Expected values
 * come from the stub server's teachers row "1" and its states and districts tables.
 * openTeacherProfile leads to openEdit, and both wait for data. shown reads the container fragment
 * once without waiting, so callers that need a later fragment wrap it in waitFor. picture writes
 * PNGs of a chosen size, so the width of a shown bitmap tells which picture is on screen.
 */
package com.raldetor.rachana;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.ProfileActivity;
import com.raldetor.rachana.Fragment.HomeFragment;
import com.raldetor.rachana.Fragment.SchoolProfileFragment;
import com.raldetor.rachana.Fragment.StudentProfileFragment;
import com.raldetor.rachana.Fragment.StudentSignUpFragment;
import com.raldetor.rachana.Fragment.TeacherProfileEditFragment;
import com.raldetor.rachana.Fragment.TeacherProfileFragment;
import com.raldetor.rachana.Fragment.TeacherSchoolFragment;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherProfileTest extends AppTestCase {

    @Test
    public void profileEntryOpensTheSchoolAndTeacherTabs() {
        DashboardActivity dashboard = login("teacher", "teach123");
        click(dashboard.findViewById(R.id.home_profile));
        // For a teacher, the profile entry opens the tabbed fragment rather than a single profile
        // page.
        Fragment tabsFragment = shown(dashboard);
        assertTrue(tabsFragment instanceof TeacherSchoolFragment);
        TabLayout tabs = tabsFragment.getView().findViewById(R.id.tab_layout);
        ViewPager pager = tabsFragment.getView().findViewById(R.id.pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("School Profile", tabs.getTabAt(0).getText().toString());
        assertEquals("Teacher Profile", tabs.getTabAt(1).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // The pager starts on the school tab, whose page shows the school profile heading.
        assertTrue(texts(pager.getChildAt(0)).contains(dashboard.getString(R.string.school_profile)));

        // Clicking the second tab's view moves the pager; the teacher name fills only once its
        // data has loaded.
        click(tabs.getTabAt(1).view);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> name(tabsFragment.getView()).length() > 0);
    }

    @Test
    public void teacherProfileShowsTheTeacherWithThePhoto() throws Exception {
        Map<String, String> row = server.table("teachers").get("1");
        String path = row.get("X_TPATH");
        // A 4-pixel picture named after the row's photo path is uploaded for teacher 1, so the
        // profile has a photo to load.
        new AllFileUploads().upload(picture(path, 4).getPath(), "teacher", System.getProperty("school.url") + "uploads/", "1");
        DashboardActivity dashboard = login("teacher", "teach123");
        View profile = openTeacherProfile(dashboard);

        // The shown name is the first, middle and last names joined with single spaces.
        assertEquals(row.get("X_FNAME") + " " + row.get("X_MNAME") + " " + row.get("X_LNAME"), name(profile));
        List<String> shownTexts = texts(profile);
        // These values are looked up among all texts on the page, not by view id, so only their
        // presence is checked.
        for (String value : new String[]{"9000000001", "asha@school.test", "EMP-101", "12 Station Road", "411001", "Female", "Married"}) {
            assertTrue(value, shownTexts.contains(value));
        }
        waitFor(() -> ((ImageView) profile.findViewById(R.id.imageViewProfile)).getDrawable() instanceof BitmapDrawable);
        // Opening the profile stores the teacher's photo name under the "User_image" preference.
        assertEquals(path, new MySharedPreference(dashboard).getMyString("User_image"));
    }

    @Test
    public void editSavesNamesQualificationStateDistrictAndDates() {
        DashboardActivity dashboard = login("teacher", "teach123");
        View form = openEdit(dashboard);
        EditText first = form.findViewById(R.id.editTextFirstName);
        first.setText("");
        click(form.findViewById(R.id.buttonUpdateProfile));
        // An empty first name is flagged on the field itself and nothing is saved.
        assertEquals("Enter first name", first.getError().toString());

        first.setText("Asmita");
        ((EditText) form.findViewById(R.id.editTextMiddleName)).setText("Ravi");
        ((EditText) form.findViewById(R.id.editTextLastName)).setText("Kale");
        select(form, R.id.spinnerQualification, "DOCTORATE");
        select(form, R.id.spinnerState, "Karnataka");
        waitFor(() -> items(form, R.id.spinnerDistrict).contains("Mysuru"));
        select(form, R.id.spinnerDistrict, "Mysuru");
        // Months count from zero: (1986, 2, 20) is shown as "20-03-1986" and (2012, 5, 4) as
        // "04-06-2012".
        pickDate(form.findViewById(R.id.textViewDOB), 1986, 2, 20);
        pickDate(form.findViewById(R.id.textViewDateOfJoining), 2012, 5, 4);
        click(form.findViewById(R.id.buttonUpdateProfile));

        // A successful save swaps the editor for the profile, so the wait ends only after the
        // server has answered.
        waitFor(() -> shown(dashboard) instanceof TeacherProfileFragment);
        assertEquals(dashboard.getString(R.string.succesteacherprofile), lastToast());
        View profile = shown(dashboard).getView();
        waitFor(() -> name(profile).equals("Asmita Ravi Kale"));
        List<String> shownTexts = texts(profile);
        // "EMP-101" was not edited and must survive the save.
        for (String value : new String[]{"DOCTORATE", "Karnataka", "Mysuru", "20-03-1986", "04-06-2012", "EMP-101"}) {
            assertTrue(value, shownTexts.contains(value));
        }
    }

    @Test
    public void aNewPhotoIsSavedAndShownOnTheProfileAndTheDashboard() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        View form = openEdit(dashboard);
        click(form.findViewById(R.id.imageViewProfile));
        File photo = picture("portrait.png", 6);
        pickFile(dashboard, photo);
        // On this Android version the picked picture is used as it is: no crop step is started.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // Width 6 shows that the preview holds the newly picked picture.
        assertEquals(6, width(((ImageView) form.findViewById(R.id.imageViewProfile)).getDrawable()));
        click(form.findViewById(R.id.buttonUpdateProfile));

        waitFor(() -> shown(dashboard) instanceof TeacherProfileFragment);
        assertEquals(dashboard.getString(R.string.succesteacherprofile), lastToast());
        // The stored name is the teacher id plus the picked file's extension: "portrait.png"
        // becomes "1.png".
        assertEquals("1.png", server.table("teachers").get("1").get("X_TPATH"));
        // The server's copy under uploads/teacher/ must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), bytesAt(System.getProperty("school.url") + "uploads/teacher/1.png"));
        View profile = shown(dashboard).getView();
        waitFor(() -> width(((ImageView) profile.findViewById(R.id.imageViewProfile)).getDrawable()) == 6);
        // The dashboard's own user picture is refreshed too, not just the profile page.
        waitFor(() -> width(((ImageView) dashboard.findViewById(R.id.iv_user_image)).getDrawable()) == 6);
        assertEquals("1.png", new MySharedPreference(dashboard).getMyString("User_image"));
    }

    @Test
    public void signUpOpensFromHomeAndUpReturnsHome() {
        DashboardActivity dashboard = login("teacher", "teach123");
        click(dashboard.findViewById(R.id.home_sign_up));
        assertTrue(shown(dashboard) instanceof StudentSignUpFragment);
        // The action bar title follows the fragment shown.
        assertEquals("Sign Up", dashboard.getSupportActionBar().getTitle().toString());

        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        // The up click posts its fragment change, so the main looper is idled before the container
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(dashboard) instanceof HomeFragment);
        // Going back home restores the app name as the title.
        assertEquals(dashboard.getString(R.string.app_name), dashboard.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void profileActivityOpensWithItsToolbarAndTabs() {
        // ProfileActivity is started directly, not from the dashboard.
        ProfileActivity profile = launch(ProfileActivity.class);
        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        assertEquals(profile.getString(R.string.profile), toolbar.getTitle().toString());
        TabLayout tabs = profile.findViewById(R.id.tab_layout);
        assertEquals("School Profile", tabs.getTabAt(0).getText().toString());
        ViewPager pager = profile.findViewById(R.id.pager);
        // The pager's first fragment is the school profile.
        assertTrue(profile.getSupportFragmentManager().getFragments().get(0) instanceof SchoolProfileFragment);
        assertTrue(texts(pager).contains(profile.getString(R.string.app_name)));
    }

    @Test
    public void profileEntryFollowsTheRole() {
        // A principal's profile entry leads to the same teacher tab, filled from the principal's
        // own record.
        DashboardActivity principal = login("principal", "prin123");
        View profile = openTeacherProfile(principal);
        // The name is compared exactly, two spaces included.
        assertEquals("Meena  Joshi", name(profile));
        assertTrue(texts(profile).contains("Nagpur"));

        // Preferences are cleared so the parent's login starts without the principal's stored
        // values.
        new MySharedPreference(principal).clear();
        DashboardActivity parent = login("parent", "parent123");
        click(parent.findViewById(R.id.home_profile));
        // A parent's profile entry opens the student profile instead.
        assertTrue(shown(parent) instanceof StudentProfileFragment);
    }

    @Test
    public void saveRefusesMissingFieldsAndADistrictOfAnotherState() {
        DashboardActivity dashboard = login("teacher", "teach123");
        View form = openEdit(dashboard);
        // A copy of the row taken before any attempt, compared at the end to prove no attempt
        // saved anything.
        Map<String, String> before = new HashMap<>(server.table("teachers").get("1"));
        EditText last = form.findViewById(R.id.editTextLastName);
        // The last name is kept so it can be put back once its error has been checked, leaving the
        // next check to hit a different field.
        String lastName = last.getText().toString();
        last.setText("");
        click(form.findViewById(R.id.buttonUpdateProfile));
        assertEquals("Enter last name", last.getError().toString());
        last.setText(lastName);

        TextView joined = form.findViewById(R.id.textViewDateOfJoining);
        String date = joined.getText().toString();
        // An empty joining date is flagged on the date view itself.
        joined.setText("");
        click(form.findViewById(R.id.buttonUpdateProfile));
        assertEquals("Enter date of joining", joined.getError().toString());
        joined.setText(date);

        // A new state with its district left unpicked asks for the district.
        boolean inKarnataka = ((Spinner) form.findViewById(R.id.spinnerState)).getSelectedItem().equals("Karnataka");
        // Whichever state is current, the other one is picked, so the district spinner falls back
        // to its placeholder at position 0.
        select(form, R.id.spinnerState, inKarnataka ? "Maharashtra" : "Karnataka");
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinnerDistrict)).getSelectedItemPosition() == 0);
        click(form.findViewById(R.id.buttonUpdateProfile));
        // A district still at its placeholder is refused with a toast, and the editor stays.
        assertEquals("Please select district", lastToast());
        assertTrue(shown(dashboard) instanceof TeacherProfileEditFragment);
        assertEquals(before, server.table("teachers").get("1"));
    }

    @Test
    public void aPhotoThatCannotBeUploadedShowsTheFailure() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        View form = openEdit(dashboard);
        click(form.findViewById(R.id.imageViewProfile));
        File photo = picture("lost.png", 4);
        pickFile(dashboard, photo);
        // Deleting the file after picking it makes the upload fail while the profile fields are
        // still valid.
        assertTrue(photo.delete());
        click(form.findViewById(R.id.buttonUpdateProfile));
        waitFor(() -> dashboard.getString(R.string.failedteacherprofile).equals(lastToast()));
        assertTrue(shown(dashboard) instanceof TeacherProfileEditFragment);
        // The profile itself was saved; only the picture did not reach the server.
        assertEquals("1.png", server.table("teachers").get("1").get("X_TPATH"));
    }

    @Test
    public void aTeacherWithNoPhotoGetsTheFilledEditForm() {
        Map<String, String> row = server.table("teachers").get("1");
        // put returns the old photo name, which the finally block restores, since nothing else
        // resets this row between tests.
        String path = row.put("X_TPATH", "");
        try {
            // openEdit does the checking: the form must open with the stored state and district
            // selected even without a photo.
            openEdit(login("teacher", "teach123"));
        } finally {
            row.put("X_TPATH", path);
        }
    }

    @Test
    public void aTeacherWithNoRecordGetsTheEditFormBackAndIsAskedForTheGender() {
        // A copy of user 1 with its own username and XPARTIID "9" and an empty XUID; per the test
        // name, it has no teacher record.
        Map<String, String> user = new HashMap<>(server.table("users").get("1"));
        user.put("XUID", "");
        user.put("USERNAME", "newteacher");
        user.put("XPARTIID", "9");
        server.table("users").insert(user);
        DashboardActivity dashboard = login("newteacher", "teach123");
        click(dashboard.findViewById(R.id.home_profile));
        // The profile view gives nothing to poll on here, so the test waits for the server calls
        // to finish instead.
        waitForServer();
        click(shown(dashboard).getView().findViewById(R.id.iv_edit));
        waitForServer();
        View form = shown(dashboard).getView();
        // Every required text field gets a value, so the first check left unmet is the gender.
        for (int id : new int[]{R.id.editTextFirstName, R.id.editTextLastName, R.id.editTextEmailId, R.id.textViewDOB, R.id.editTextMobileNo}) {
            ((TextView) form.findViewById(id)).setText("A");
        }
        click(form.findViewById(R.id.buttonUpdateProfile));
        assertEquals("Please select Gender", lastToast());
    }

    @Test
    public void leavingTheProfileWhileTheTeacherLoadsLeavesNoneOfItsPages() throws Exception {
        DashboardActivity dashboard = login("teacher", "teach123");
        // Holds back the answer for the teacher profile request; counting the latch down lets it
        // through.
        CountDownLatch teacher = hold("sch_get_teacher_profile.php");
        click(dashboard.findViewById(R.id.home_profile));
        // Back is pressed while the teacher data is still held back.
        dashboard.getOnBackPressedDispatcher().onBackPressed();
        teacher.countDown();
        // Once no call is running, the main looper is idled so any callback from the late answer
        // has run.
        waitFor(() -> calls().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The late answer must not have added pages: only the home fragment remains.
        assertEquals(1, dashboard.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(dashboard) instanceof HomeFragment);
    }

    private static Fragment shown(DashboardActivity dashboard) {
        // Returns the container's current fragment at once, with no waiting.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** From home: the profile entry, then the Teacher Profile tab, once its data is in. */
    private static View openTeacherProfile(DashboardActivity dashboard) {
        click(dashboard.findViewById(R.id.home_profile));
        View tabsView = shown(dashboard).getView();
        // Tab 1 is the teacher profile; its name text marks the loaded data.
        click(((TabLayout) tabsView.findViewById(R.id.tab_layout)).getTabAt(1).view);
        waitFor(() -> name(tabsView).length() > 0);
        return tabsView;
    }

    /** The teacher profile's edit form, once the teacher's state and district are selected. */
    private static View openEdit(DashboardActivity dashboard) {
        click(openTeacherProfile(dashboard).findViewById(R.id.iv_edit));
        assertTrue(shown(dashboard) instanceof TeacherProfileEditFragment);
        View form = shown(dashboard).getView();
        // A district position past 0 means the placeholder has been replaced by the teacher's
        // district.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinnerDistrict)).getSelectedItemPosition() > 0);
        Map<String, String> row = server.table("teachers").get("1");
        // The selected state and district names must match the states and districts rows named by
        // the teacher's stored ids.
        assertEquals(server.table("states").get(row.get("X_STATEID")).get("X_SNAME"), ((Spinner) form.findViewById(R.id.spinnerState)).getSelectedItem());
        assertEquals(server.table("districts").get(row.get("X_DISTID")).get("X_SNAME"), ((Spinner) form.findViewById(R.id.spinnerDistrict)).getSelectedItem());
        return form;
    }

    private static String name(View view) {
        return ((TextView) view.findViewById(R.id.tv_teacher_name)).getText().toString();
    }

    /** A real PNG picture of size x size pixels, so that one picture can be told from another. */
    private static File picture(String name, int size) throws Exception {
        // Each call gets its own temporary directory, so the same file name in different tests
        // never collides.
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static int width(Drawable drawable) {
        // Anything that is not a bitmap gives -1, so width checks fail or keep polling instead of
        // throwing.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }
}
