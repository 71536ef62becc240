/*
 * Covers the entry screens. The splash waits, then picks its next screen by whether a Username is
 * stored. Login stores the profile, and both login and forgot-password check their fields. Links
 * lead between the two screens. Time is moved by idling Robolectric's main looper, and server
 * outcomes are awaited through the last toast.
 */
package com.raldetor.rachana;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.raldetor.rachana.Activity.DashboardActivity;
import com.raldetor.rachana.Activity.ForgetPasswordActivity;
import com.raldetor.rachana.Activity.LoginActivity;
import com.raldetor.rachana.Activity.SpashActivity;
import com.raldetor.rachana.Fragment.HomeFragment;
import com.raldetor.rachana.Utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndLoginTest extends AppTestCase {

    @Test
    public void splashOpensLoginWithNoUserAndDashboardWithOne() {
        SpashActivity splash = launch(SpashActivity.class);
        // At 2900 ms nothing has started; another 100 ms reaches 3 s, when the splash must start
        // login and finish.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A stored Username alone sends the next splash to the dashboard.
        new MySharedPreference(splash).insertString("Username", "Asha Kulkarni");
        SpashActivity again = launch(SpashActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(DashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheProfileAndOpensHomeWithImagePaths() {
        DashboardActivity dashboard = login("teacher", "teach123");
        MySharedPreference prefs = new MySharedPreference(dashboard);
        // The login reply's role, id, token and academic year land in prefs under these keys, and
        // the home screen shows the stored Username.
        assertEquals("TCHR", prefs.getMyString("UserRole"));
        assertEquals("1", prefs.getMyString("UserId"));
        assertFalse(prefs.getMyString("User Token").equals(""));
        assertEquals("2024-2025", prefs.getMyString("finatial_year"));
        assertTrue(prefs.getMyString("Gallery_Image_Path").endsWith("/school/uploads/gallery/"));
        Fragment home = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(home instanceof HomeFragment);
        assertTrue(texts(content(dashboard)).contains(prefs.getMyString("Username")));
    }

    @Test
    public void loginMarksEmptyFieldsAndRefusesAWrongPassword() {
        LoginActivity login = launch(LoginActivity.class);
        EditText user = login.findViewById(R.id.editTextUsername);
        EditText password = login.findViewById(R.id.editTextPassword);
        // Empty fields are marked one at a time as field errors, username first; a wrong password
        // is only toasted, keeps the screen and stores no Username.
        click(login.findViewById(R.id.buttonLogin));
        assertEquals("Please User Name", user.getError().toString());

        user.setText("teacher");
        click(login.findViewById(R.id.buttonLogin));
        assertEquals("Please Enter Password", password.getError().toString());

        password.setText("wrong");
        click(login.findViewById(R.id.buttonLogin));
        waitFor(() -> login.getString(R.string.loginfailed).equals(lastToast()));
        assertFalse(login.isFinishing());
        assertEquals("", new MySharedPreference(login).getMyString("Username"));
    }

    @Test
    public void forgotPasswordChecksRoleAndMobile() {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
        EditText phone = forget.findViewById(R.id.editTextPhone);
        Spinner mode = forget.findViewById(R.id.spinnerMode);

        phone.setText("9000000001");
        click(forget.findViewById(R.id.buttonLogin));
        // Position 0 of the mode spinner counts as no type chosen.
        assertEquals("Please Select login Type", lastToast());

        mode.setSelection(1);
        // Idling delivers the selection before the next click reads it.
        ShadowLooper.idleMainLooper();
        phone.setText("");
        click(forget.findViewById(R.id.buttonLogin));
        assertEquals("Please Enter Mobile Number", lastToast());

        phone.setText("9000000001");
        click(forget.findViewById(R.id.buttonLogin));
        // Position 1 with this number succeeds; position 2 with the same number fails, so the role
        // is checked together with the mobile number.
        waitFor(() -> forget.getString(R.string.succesforgetpassword).equals(lastToast()));

        mode.setSelection(2);
        ShadowLooper.idleMainLooper();
        click(forget.findViewById(R.id.buttonLogin));
        waitFor(() -> forget.getString(R.string.failedforgetpassword).equals(lastToast()));
    }

    @Test
    public void forgotPasswordLeadsBackToLogin() {
        LoginActivity login = launch(LoginActivity.class);
        // The forgot-password link starts that screen; its own link starts login again and
        // finishes itself.
        click(login.findViewById(R.id.tvForgetPassword));
        ForgetPasswordActivity forget = next(login);
        click(forget.findViewById(R.id.tvlogin));
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forget.isFinishing());
    }
}
