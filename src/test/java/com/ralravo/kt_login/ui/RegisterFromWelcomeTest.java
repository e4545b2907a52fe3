package com.ralravo.kt_login.ui;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.ralravo.AppSteps;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Create an account" on the welcome page opens the sign-up page, which registers on the server, signs in and goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFromWelcomeTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void registerFromWelcome() throws Exception {
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_create_order).performClick();
        Activity register = AppLauncher.follow(welcome, 1500);
        assertEquals(LoginAndRegisterActivity.class, register.getClass());
        assertEquals(0, ((ViewPager) register.findViewById(R.id.view_pager)).getCurrentItem());
        ((EditText) register.findViewById(R.id.et_register_email)).setText("bea@example.com");
        ((EditTextWithDel) register.findViewById(R.id.etw_password)).getEditText().setText("abc12345");
        register.findViewById(R.id.bt_register).performClick();
        // the sign-up request shows its loading dialog and the answer comes back
        AppLauncher.follow(register, 1000);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("bea@example.com", UserManager.getInstance().getUserEmail());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(welcome).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(MainActivity.class, AppLauncher.follow(welcome, 1500).getClass());
        // the server keeps the account with the password given: it signs in with it
        AppSteps.post("api/user/login", "email=bea@example.com&password=abc12345", null);
    }
}
