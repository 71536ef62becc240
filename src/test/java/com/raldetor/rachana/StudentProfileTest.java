/*
 * Tests the parent's view and editing of the child's profile, comparing what the dashboard shows
 * with row "1" of the stub server's students table. A before-each step puts that row back to its
 * first-seen values, so a test that saves changes does not alter the next one. The helpers build
 * on each other: openProfile clicks the home profile entry and waits for the name to appear.
 * openEditor goes on from there through the edit icon and waits for both district spinners to
 * settle. shown polls the dashboard's container until it holds a fragment of the wanted type, and
 * every screen check goes through it.
 */
package com.raldetor.rachana;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Fragment.StudentProfileEditFragment;
import com.raldetor.rachana.Fragment.StudentProfileFragment;
import com.raldetor.rachana.Utils.AllFileUploads;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StudentProfileTest extends AppTestCase {

    /** The parent's child as seeded; each test starts from it, whatever an earlier one saved. */
    private static Map<String, String> seeded;

    @Before
    public void restoreTheChild() {
        // The row is changed in place rather than replaced, so the map the table hands back for
        // "1" is the one that ends up restored.
        Map<String, String> row = server.table("students").get("1");
        // The field is static, so it outlives each per-test instance and the snapshot is taken
        // only on the first run; later runs copy from it and never from an already edited row.
        if (seeded == null) {
            seeded = new HashMap<>(row);
        }
        row.clear();
        row.putAll(seeded);
    }

    @Test
    public void aParentSeesTheChildsProfileWithPhotoAndEachAddressWithItsOwnNames() throws Exception {
        // A picture is uploaded for student 1 before login so the profile has a photo to load; the
        // last check waits for it to arrive as a bitmap.
        new AllFileUploads().upload(imageFile("anil.png").getPath(), "student", System.getProperty("school.url") + "uploads/", "1");
        DashboardActivity dashboard = login("parent", "parent123");
        View profile = openProfile(dashboard);

        assertEquals(Arrays.asList("Anil Patil", "12", "Sunita Patil", "B Positive", "Bus 1 (Kothrud)", "15-06-2015"),
                Arrays.asList(text(profile, R.id.tv_student_name), text(profile, R.id.tv_rollno), text(profile, R.id.tv_parent_2),
                        text(profile, R.id.tv_bloodgroup), text(profile, R.id.tv_vehicle), text(profile, R.id.tv_dob)));
        // The two addresses carry different states, districts and pincodes, so swapping any field
        // between the first and second set fails one of these two checks.
        assertEquals(Arrays.asList("4 Lake View", "Maharashtra", "Pune", "411001"),
                Arrays.asList(text(profile, R.id.tv_address), text(profile, R.id.tv_state), text(profile, R.id.tv_district), text(profile, R.id.tv_pincode)));
        assertEquals(Arrays.asList("22 Temple Street", "Karnataka", "Mysuru", "570001"),
                Arrays.asList(text(profile, R.id.tv_address2), text(profile, R.id.tv_state2), text(profile, R.id.tv_district2), text(profile, R.id.tv_pincode2)));
        // The seeded record does not turn on the handicap part; the test further down sets the
        // flag to show the opposite case.
        assertEquals(View.GONE, profile.findViewById(R.id.ll_handicap).getVisibility());
        waitFor(() -> ((ImageView) profile.findViewById(R.id.imageViewProfile)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theEditorIsFilledFromTheProfileWithTheStatesAndEachAddressesDistricts() {
        View editor = openEditor(login("parent", "parent123"));

        // editTextPincodeCorres is expected to hold "570001", the second address's pincode, while
        // editTextAddress1 holds the first address.
        assertEquals(Arrays.asList("Anil Patil", "15-06-2015", "Ravi Patil", "ravi.patil@example.com", "4 Lake View", "570001"),
                Arrays.asList(text(editor, R.id.editTextStudenttName), text(editor, R.id.textViewDOB), text(editor, R.id.editTextParent1),
                        text(editor, R.id.editTextEmail), text(editor, R.id.editTextAddress1), text(editor, R.id.editTextPincodeCorres)));
        assertEquals("Male", selected(editor, R.id.spinnergender));
        assertEquals("B Positive", selected(editor, R.id.spinnerBloodGroup));
        // The state list starts with its placeholder, so a real state is never at position 0.
        assertEquals(Arrays.asList("Select State", "Maharashtra", "Karnataka"), items(editor, R.id.spinnerState));
        assertEquals("Maharashtra", selected(editor, R.id.spinnerState));
        assertEquals("Karnataka", selected(editor, R.id.spinnerStateCorres));
        // Each address gets the district list of its own state, Maharashtra's for the first and
        // Karnataka's for the second.
        assertEquals(Arrays.asList("Select District", "Pune", "Nagpur"), items(editor, R.id.spinnerDistrict));
        assertEquals("Pune", selected(editor, R.id.spinnerDistrict));
        assertEquals(Arrays.asList("Select District", "Mysuru", "Belagavi"), items(editor, R.id.spinnerDistrictCorres));
        assertEquals("Mysuru", selected(editor, R.id.spinnerDistrictCorres));
    }

    @Test
    public void changedNameStateDistrictAndBirthDateAreSavedAndShown() {
        DashboardActivity dashboard = login("parent", "parent123");
        View editor = openEditor(dashboard);
        ((EditText) editor.findViewById(R.id.editTextStudenttName)).setText("Anil R. Patil");
        // Picking another state reloads the district list, so the next line waits for Karnataka's
        // districts before choosing one of them.
        select(editor, R.id.spinnerState, "Karnataka");
        waitFor(() -> items(editor, R.id.spinnerDistrict).contains("Belagavi"));
        select(editor, R.id.spinnerDistrict, "Belagavi");
        // The month argument counts from zero, as in a date picker: (2014, 2, 9) is shown as
        // "09-03-2014".
        pickDate(editor.findViewById(R.id.textViewDOB), 2014, 2, 9);
        assertEquals("09-03-2014", text(editor, R.id.textViewDOB));
        click(editor.findViewById(R.id.buttonUpdateProfile));

        // The success toast signals that the save answered; only after it does the dashboard
        // switch back to the profile.
        waitFor(() -> dashboard.getString(R.string.successtudentprofile).equals(lastToast()));
        View profile = shown(dashboard, StudentProfileFragment.class);
        waitFor(() -> text(profile, R.id.tv_student_name).equals("Anil R. Patil"));
        assertEquals(Arrays.asList("Karnataka", "Belagavi", "Karnataka", "Mysuru", "09-03-2014"),
                Arrays.asList(text(profile, R.id.tv_state), text(profile, R.id.tv_district), text(profile, R.id.tv_state2),
                        text(profile, R.id.tv_district2), text(profile, R.id.tv_dob)));
        // The stored row holds ids and codes, not the names shown. The untouched fields (second
        // address, blood group, gender, vehicle, handicap flag, photo name) must keep their seeded
        // values.
        Map<String, String> row = server.table("students").get("1");
        assertEquals(Arrays.asList("2", "4", "2", "3", "BP", "Male", "1", "n", "1.png"),
                Arrays.asList(row.get("X_STATEID"), row.get("X_DISTID"), row.get("X_STATEID1"), row.get("X_DISTID1"),
                        row.get("X_BLOODGROUP"), row.get("X_GENDER"), row.get("X_VHEID"), row.get("X_HANDICAP"), row.get("X_SPATH")));
    }

    @Test
    public void aNewlyPickedPhotoIsSavedAndShown() throws Exception {
        DashboardActivity dashboard = login("parent", "parent123");
        View editor = openEditor(dashboard);
        // Clicking the photo starts the file pick, which pickFile answers with the new file.
        click(editor.findViewById(R.id.imageViewProfile));
        File photo = imageFile("new.jpg");
        pickFile(dashboard, photo);
        // The preview changes as soon as the file is picked, before anything is saved.
        assertTrue(((ImageView) editor.findViewById(R.id.imageViewProfile)).getDrawable() instanceof BitmapDrawable);
        click(editor.findViewById(R.id.buttonUpdateProfile));

        waitFor(() -> dashboard.getString(R.string.successtudentprofile).equals(lastToast()));
        // The stored name is the student id plus the picked file's extension: "new.jpg" becomes
        // "1.jpg".
        assertEquals("1.jpg", server.table("students").get("1").get("X_SPATH"));
        // The bytes served at the student image path kept in preferences, plus the stored name,
        // must equal the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), bytesAt(new MySharedPreference(dashboard).getMyString("Student_Image_Path") + "1.jpg"));
        View profile = shown(dashboard, StudentProfileFragment.class);
        waitFor(() -> ((ImageView) profile.findViewById(R.id.imageViewProfile)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theHandicapPartShowsWhenTheRecordSaysY() {
        // A lowercase "y" is enough to show the handicap part.
        server.table("students").get("1").put("X_HANDICAP", "y");
        server.table("students").get("1").put("X_HANDICAPDESC", "Low vision");
        View profile = openProfile(login("parent", "parent123"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_handicap).getVisibility());
        // The flag is shown exactly as stored, next to its description.
        assertEquals(Arrays.asList("y", "Low vision"), Arrays.asList(text(profile, R.id.tv_handi_capped), text(profile, R.id.tv_hc_status)));
    }

    /**
     * Two failures in turn: first the server refuses a state whose district was left from the old
     * state, then the photo upload fails. Each time the editor stays shown and the failure toast
     * appears.
     */
    @Test
    public void aRefusedSaveOrAFailedPhotoUploadSaysSoAndStaysInTheEditor() throws Exception {
        DashboardActivity dashboard = login("parent", "parent123");
        View editor = openEditor(dashboard);
        // Another state, its district left unpicked: the address keeps a district of the old state.
        select(editor, R.id.spinnerState, "Karnataka");
        waitFor(() -> items(editor, R.id.spinnerDistrict).contains("Belagavi"));
        click(editor.findViewById(R.id.buttonUpdateProfile));
        waitFor(() -> dashboard.getString(R.string.failedstudentprofile).equals(lastToast()));
        // The refused save leaves the stored state id at its seeded "1".
        assertEquals("1", server.table("students").get("1").get("X_STATEID"));
        shown(dashboard, StudentProfileEditFragment.class);

        select(editor, R.id.spinnerState, "Maharashtra");
        // Switching back to Maharashtra restores Pune, so the address is valid again and only the
        // photo can fail the second save.
        waitFor(() -> "Pune".equals(selected(editor, R.id.spinnerDistrict)));
        click(editor.findViewById(R.id.imageViewProfile));
        File gone = imageFile("gone.png");
        pickFile(dashboard, gone);
        // The file is deleted after it was picked, so the upload that follows the save has nothing
        // to send.
        assertTrue(gone.delete());
        // Both failures show the same toast text, so the old toast is cleared; otherwise the wait
        // below would pass at once.
        ShadowToast.reset();
        click(editor.findViewById(R.id.buttonUpdateProfile));
        waitFor(() -> dashboard.getString(R.string.failedstudentprofile).equals(lastToast()));
        shown(dashboard, StudentProfileEditFragment.class);
    }

    @Test
    public void aProfileWithNoPhotoAndNoBloodGroupIsShownAndOpensInTheEditor() {
        // An empty photo name and a missing blood group must still let the profile open and lead
        // to the editor.
        server.table("students").get("1").put("X_SPATH", "");
        server.table("students").get("1").put("X_BLOODGROUP", null);
        View editor = openEditor(login("parent", "parent123"));
        // With no blood group stored, the spinner stays on its placeholder.
        assertEquals("Select Blood Group", selected(editor, R.id.spinnerBloodGroup));
    }

    private static View openProfile(DashboardActivity dashboard) {
        click(dashboard.findViewById(R.id.home_profile));
        View profile = shown(dashboard, StudentProfileFragment.class);
        // A non-empty student name marks that the profile data has arrived.
        waitFor(() -> text(profile, R.id.tv_student_name).length() > 0);
        return profile;
    }

    /** The editor from the profile's edit icon, once its districts are in. */
    private static View openEditor(DashboardActivity dashboard) {
        click(openProfile(dashboard).findViewById(R.id.iv_edit));
        View editor = shown(dashboard, StudentProfileEditFragment.class);
        // Both district spinners must have a selection, and the second must be past its "Select"
        // placeholder. The second address's districts arrive separately, so tests that read or
        // change them could otherwise see a half-filled form.
        waitFor(() -> selected(editor, R.id.spinnerDistrict) != null && selected(editor, R.id.spinnerDistrictCorres) != null
                && !selected(editor, R.id.spinnerDistrictCorres).startsWith("Select"));
        return editor;
    }

    /** The view of the dashboard's fragment, once it is of this type. */
    private static View shown(DashboardActivity dashboard, Class<? extends Fragment> type) {
        // A one-element array lets the lambda store the fragment it found, since a local variable
        // captured by a lambda cannot be reassigned.
        Fragment[] fragment = new Fragment[1];
        // The lookup is repeated on each poll, and the last fragment found is the one whose view
        // is returned.
        waitFor(() -> type.isInstance(fragment[0] = dashboard.getSupportFragmentManager().findFragmentById(R.id.container)));
        return fragment[0].getView();
    }

    private static String selected(View parent, int id) {
        Object item = ((Spinner) parent.findViewById(id)).getSelectedItem();
        // Gives null when the spinner has no selected item, for example while its list is still
        // empty; openEditor polls on that.
        return item == null ? null : item.toString();
    }
}
