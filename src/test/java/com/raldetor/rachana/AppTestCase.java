package com.raldetor.rachana;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.google.firebase.FirebaseApp;
import com.raldetor.rachana.Activity.LoginActivity;
import com.raldetor.rachana.Activity.SpashActivity;
import com.raldetor.rachana.R;
import com.raldetor.rachana.Retrofit.ApiHelperClass;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import schoolserver.SchoolServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub school server, started on a free port for each
 * test class; the app's "school.url" setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static SchoolServer server;
    private final List<Activity> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = SchoolServer.start(0);
        System.setProperty("school.url", "http://127.0.0.1:" + server.port() + "/school/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("school.url");
    }

    @Before
    public void startApp() throws Exception {
        // ButterKnife's click listeners ignore a click until the main looper has run once after
        // the last one; a test that ended in between must not leave later clicks ignored.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // On a device FirebaseInitProvider does this as the app starts.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void finishActivities() {
        // An answer that came after the test would run in the next test's start, before its
        // application exists: wait for the app's server calls and its unnamed threads (ImageUtils'
        // loads, AllFileUploads' uploads), and run what they posted.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("Thread-"))
                && calls().runningCallsCount() + calls().queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        for (Activity activity : started) {
            activity.finish();
        }
        useRetrofit(null);
    }

    /** Puts this Retrofit in the app's place; null has the app build its own again. */
    private static void useRetrofit(Retrofit retrofit) {
        try {
            Field field = ApiHelperClass.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            field.set(null, retrofit);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's server calls: those running and those queued. */
    protected static okhttp3.Dispatcher calls() {
        return ((OkHttpClient) ApiHelperClass.getClient().callFactory()).dispatcher();
    }

    /** Holds every answer of the script back until the returned latch is counted down. */
    protected static CountDownLatch hold(String script) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith(script)) {
                try {
                    latch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build();
        useRetrofit(ApiHelperClass.getClient().newBuilder().client(client).build());
        return latch;
    }

    /** Builds, starts and shows the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            started.add(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity that the given one started last. */
    protected <T extends Activity> T next(Activity from) {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** From the app's start: the splash, then login as this user; returns the dashboard. */
    protected <T extends Activity> T login(String user, String password) {
        SpashActivity splash = launch(SpashActivity.class);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        LoginActivity login = next(splash);
        ((TextView) login.findViewById(R.id.editTextUsername)).setText(user);
        ((TextView) login.findViewById(R.id.editTextPassword)).setText(password);
        click(login.findViewById(R.id.buttonLogin));
        waitFor(() -> login.isFinishing());
        T dashboard = next(login);
        waitFor(() -> !new com.raldetor.rachana.Utils.MySharedPreference(dashboard).getMyString("Student_Image_Path").equals(""));
        return dashboard;
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the file picker that the activity (or one of its fragments) started last: the
     * picked item is a media content URI whose DATA column is the file's path, as the gallery
     * provider gives it.
     */
    protected static void pickFile(Activity activity, final File file) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns.DATA};
                MatrixCursor cursor = new MatrixCursor(columns);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = columns[i].equals(MediaStore.MediaColumns.DATA) ? file.getPath() : file.getName();
                }
                cursor.addRow(row);
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return URLConnection.guessContentTypeFromName(file.getName());
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no picker was started", picker);
        Intent result = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real PNG image file, as a picked picture. */
    protected static File imageFile(String name) throws Exception {
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /** A small PDF file, as a picked document. */
    protected static File documentFile(String name) throws Exception {
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        Files.write(file.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        return file;
    }

    /** Runs the main looper until the condition holds, as the server's answers come in. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text that the view shows, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of the TextView with this id. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The spinner's items; none while it has no adapter. */
    protected static List<String> items(View parent, int spinnerId) {
        Spinner spinner = parent.findViewById(spinnerId);
        List<String> out = new ArrayList<>();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            out.add(spinner.getAdapter().getItem(i).toString());
        }
        return out;
    }

    /** Selects the spinner's item, which must come after its prompt, and runs the looper. */
    protected static void select(View parent, int spinnerId, String item) {
        int index = items(parent, spinnerId).indexOf(item);
        assertTrue(item, index > 0);
        ((Spinner) parent.findViewById(spinnerId)).setSelection(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the date field and sets the date in the picker that it opens. */
    protected static void pickDate(View field, int year, int month, int day) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The list's row views, after a layout pass. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Lays the list out and gives each row's texts, joined by spaces. */
    protected static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(String.join(" ", texts(row)));
        }
        return out;
    }

    /** Runs the looper until the progress dialog of the last request has gone. */
    protected static void waitForServer() {
        waitFor(() -> {
            Dialog last = ShadowDialog.getLatestDialog();
            return !(last instanceof ProgressDialog && last.isShowing());
        });
    }

    /** Every byte that the URL serves. */
    protected static byte[] bytesAt(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
