/*
 * These Robolectric tests drive the gallery screen of DashboardActivity through login, clicks,
 * dialogs and file picks, then check both what the list shows and the records in the test server's
 * "gallery" table. A test seeds records with image(), which inserts a row and uploads its picture,
 * then calls open() and reads the screen back through screen(), rows() and names(). emptyGallery
 * runs before each test, so every test starts with no records. The dialog helpers return
 * Robolectric's latest AlertDialog, so each must run right after the click that opens its dialog.
 * Loading is asynchronous, so results are awaited with waitFor rather than asserted at once.
 */
package com.raldetor.rachana;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Retrofit.ApiHelperClass;
import com.raldetor.rachana.Utils.AllFileUploads;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import schoolserver.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTestCase {

    /**
     * Set by open(). screen(), rows(), names(), menu() and addDialog() all read it, so open() must
     * run before any of them.
     */
    private DashboardActivity dashboard;

    @Before
    public void emptyGallery() {
        // Removes every record by its X_GID key, so a test sees only the rows it seeds itself.
        for (Map<String, String> row : gallery().all()) {
            gallery().remove(row.get("X_GID"));
        }
    }

    @Test
    public void listShowsTheImagesAndWithNoneTheNoImageMessage() throws Exception {
        open("teacher", "teach123");
        assertEquals(View.VISIBLE, screen(R.id.tv_error).getVisibility());
        assertEquals("No images available", ((TextView) screen(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, screen(R.id.rvData).getVisibility());

        // Records added after the screen loaded stay hidden until the gallery is opened again,
        // which the next three steps do.
        image("Sports day", "3");
        image("Assembly", "1");
        // Going home and idling the main looper lets the fragment change finish before the gallery
        // tile is clicked again.
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        click(dashboard.findViewById(R.id.home_gallery));
        // The two rows appear in the order the records were inserted: "Sports day" first, then
        // "Assembly".
        waitFor(() -> names().equals(Arrays.asList("Sports day", "Assembly")));
        assertEquals(View.GONE, screen(R.id.tv_error).getVisibility());
        // The second row's picture is the file that image() uploaded for "Assembly", so a non-null
        // drawable shows the upload was fetched.
        waitFor(() -> ((ImageView) rows().get(1).findViewById(R.id.iv_img)).getDrawable() != null);
    }

    @Test
    public void aTeacherAddsAnImageWithItsTitle() throws Exception {
        open("teacher", "teach123");
        AlertDialog dialog = addDialog("Sea", "sea.png");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> names().equals(Arrays.asList("Sea")));
        assertEquals("Image saved successfully", lastToast());
        assertFalse(dialog.isShowing());
        Map<String, String> row = gallery().all().get(0);
        // "1" is the creator id stored for this teacher, which is why the other tests seed the
        // teacher's own images with creator "1".
        assertEquals("1", row.get("X_CREATEDBY"));
        // The record names the file the upload stored (the compressed JPEG).
        assertEquals(row.get("X_GID") + ".jpg", row.get("X_GPATH"));
        waitFor(() -> ((ImageView) rows().get(0).findViewById(R.id.iv_img)).getDrawable() != null);
    }

    @Test
    public void theCreatorRenamesAnImageOrChangesIt() throws Exception {
        // The creator "1" matches the logged-in teacher, so the row menu with edit and delete is
        // shown.
        String id = image("Sea", "1");
        open("teacher", "teach123");
        AlertDialog dialog = menu(0, R.id.mn_edit);
        EditText title = dialog.findViewById(R.id.editTextTitle);
        assertEquals("Sea", title.getText().toString());
        title.setText("Sea shore");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> names().equals(Arrays.asList("Sea shore")));
        assertFalse(dialog.isShowing());
        // A rename alone keeps the ".png" path that image() set; only choosing a new file below
        // changes it to ".jpg".
        assertEquals(id + ".png", gallery().get(id).get("X_GPATH"));

        dialog = menu(0, R.id.mn_edit);
        click(dialog.findViewById(R.id.txt_addimage));
        pickFile(dashboard, imageFile("hills.png"));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> gallery().get(id).get("X_GPATH").equals(id + ".jpg"));
        assertEquals("Sea shore", gallery().get(id).get("X_GNAME"));
        waitFor(() -> names().equals(Arrays.asList("Sea shore"))
                && ((ImageView) rows().get(0).findViewById(R.id.iv_img)).getDrawable() != null);
    }

    @Test
    public void theCreatorDeletesFromTheRowMenuAndFromThePopup() throws Exception {
        // There are two rows so that after the first delete one remains, and the popup path can be
        // tested on it.
        image("Sea", "1");
        image("Hills", "1");
        open("teacher", "teach123");
        AlertDialog confirm = menu(0, R.id.mn_delete);
        // texts() reads the dialog's views in order: title, message, negative button, positive
        // button.
        assertEquals(Arrays.asList("Delete Image", "Are you sure you want to delete Image...?", "No", "Yes"), texts(confirm.getWindow().getDecorView()));
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> names().equals(Arrays.asList("Hills")));
        assertEquals("Image deleted successfully", lastToast());

        AlertDialog popup = popup(0);
        click(popup.findViewById(R.id.iv_delete));
        // The confirmation opened from the popup is now the latest dialog, shown on top of the
        // popup.
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Image", texts(confirm.getWindow().getDecorView()).get(0));
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Removing the last record brings back the empty-state message, and the popup closes with
        // it.
        waitFor(() -> screen(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertFalse(popup.isShowing());
        assertTrue(gallery().all().isEmpty());
    }

    @Test
    public void aRowOpensTheImagePopup() throws Exception {
        // Creator "3" is not the teacher's id "1", so this image belongs to another user.
        image("Assembly", "3");
        open("teacher", "teach123");
        AlertDialog popup = popup(0);
        assertEquals("Assembly", ((TextView) popup.findViewById(R.id.textProdName)).getText().toString());
        waitFor(() -> ((ImageView) popup.findViewById(R.id.prodImg)).getDrawable() != null);
        // Another user's image: no delete icon and no row menu.
        assertEquals(View.GONE, popup.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, rows().get(0).findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void aParentSeesNoAddButtonAndNoRowMenu() throws Exception {
        image("Sea", "1");
        open("parent", "parent123");
        assertEquals(View.GONE, screen(R.id.fab).getVisibility());
        assertEquals(View.GONE, rows().get(0).findViewById(R.id.iv_menu).getVisibility());
        assertEquals(View.GONE, popup(0).findViewById(R.id.iv_delete).getVisibility());
    }

    /**
     * Validation runs in order. A blank title sets an error on the field. A title without an image
     * gives a toast. In both cases the dialog stays open and nothing is saved.
     */
    @Test
    public void addNeedsATitleAndAnImageAndEditATitle() throws Exception {
        image("Sea", "1");
        open("teacher", "teach123");
        click(screen(R.id.fab));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText title = dialog.findViewById(R.id.editTextTitle);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Please enter fields", title.getError().toString());
        title.setText("Hills");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Please select an image", lastToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        dialog = menu(0, R.id.mn_edit);
        title = dialog.findViewById(R.id.editTextTitle);
        title.setText("");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Please enter fields", title.getError().toString());
        assertTrue(dialog.isShowing());
        // The failed edit left the server untouched: still one record, still named "Sea".
        assertEquals(1, gallery().all().size());
        assertEquals("Sea", gallery().all().get(0).get("X_GNAME"));
    }

    @Test
    public void anImageGoneFromTheServerCannotBeEditedOrDeleted() throws Exception {
        String id = image("Sea", "1");
        open("teacher", "teach123");
        // The record is deleted on the server after the list loaded, so the row still shows while
        // its record is gone.
        gallery().remove(id);

        AlertDialog dialog = menu(0, R.id.mn_edit);
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText("Sea shore");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "Image could not be uploaded".equals(lastToast()));
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        AlertDialog confirm = menu(0, R.id.mn_delete);
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "Image could not be deleted".equals(lastToast()));
        // Unlike the edit dialog, the delete confirmation closes even though the delete failed.
        assertFalse(confirm.isShowing());
    }

    private static Table gallery() {
        // The server field comes from AppTestCase and is shared by all tests, which is why
        // emptyGallery clears this table first.
        return server.table("gallery");
    }

    /** A gallery record made by the user of this XUID, with its image uploaded. */
    private static String image(String name, String creator) throws Exception {
        Map<String, String> row = new HashMap<>();
        row.put("X_GNAME", name);
        row.put("X_CREATEDBY", creator);
        // insert returns the new record's key. The path is set afterwards because it is built from
        // that key, e.g. key "7" gives "7.png".
        String id = gallery().insert(row);
        gallery().get(id).put("X_GPATH", id + ".png");
        // Uploads a picture for the record under its key into "gallery", so rows and popups can
        // load a drawable for it.
        new AllFileUploads().upload(imageFile(name + ".png").getPath(), "gallery", ApiHelperClass.getBaseUrl() + "uploads/", id);
        return id;
    }

    /** From the app's start: logs in and opens the gallery from the home screen. */
    private void open(String user, String password) {
        dashboard = login(user, password);
        click(dashboard.findViewById(R.id.home_gallery));
        // The first load has finished once either the empty message is visible or the list has an
        // adapter.
        waitFor(() -> screen(R.id.tv_error).getVisibility() == View.VISIBLE
                || ((RecyclerView) screen(R.id.rvData)).getAdapter() != null);
    }

    private View screen(int id) {
        // Views are looked up inside the fragment tagged "Gallery", so ids such as tv_error
        // resolve to that screen's own views.
        return dashboard.getSupportFragmentManager().findFragmentByTag("Gallery").getView().findViewById(id);
    }

    private List<View> rows() {
        RecyclerView list = (RecyclerView) screen(R.id.rvData);
        List<View> out = new ArrayList<>();
        // Only the RecyclerView's attached children are collected, i.e. rows laid out on screen,
        // not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        // While the list is hidden the result is empty, so an empty gallery compares equal to an
        // empty list.
        if (screen(R.id.rvData).getVisibility() == View.VISIBLE) {
            for (View row : rows()) {
                out.add(((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Fills the add dialog without saving, so callers can press the positive button themselves or
     * test validation first.
     */
    private AlertDialog addDialog(String title, String file) throws Exception {
        click(screen(R.id.fab));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextTitle)).setText(title);
        click(dialog.findViewById(R.id.txt_addimage));
        pickFile(dashboard, imageFile(file));
        return dialog;
    }

    private AlertDialog popup(int row) {
        // Clicking a row's ll_main view opens the image popup.
        click(rows().get(row).findViewById(R.id.ll_main));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens the row's menu and chooses the item; returns the dialog that opens. */
    private AlertDialog menu(int row, int item) {
        click(rows().get(row).findViewById(R.id.iv_menu));
        // The row's popup menu opens in its own window, and the last root view name is taken as
        // that newest window.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        ListView items = listIn(WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each adapter item is a MenuItem. The one whose id matches is clicked by position.
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) {
                items.performItemClick(null, i, i);
            }
        }
        // Idling runs the menu callback, which shows the dialog returned below.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Depth-first search through child views. It returns the first ListView found, or null when
     * the tree has none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
