/*
 * Signs a user in, opens the settings from the Account tab, confirms the sign-out dialog and
 * checks both the user store and the UI afterwards. The order matters. The dialog is read only
 * after settle lets it show, and the store check follows the confirm. The Account tab is read
 * again only after a second of main-looper time has been let run.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Account tab's settings entry opens the settings, where a signed-in user signs out. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void signOutFromTheSettingsLeavesTheAccountTabSignedOut() throws Exception {
        AppSteps.signIn("bob@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.iv_setting).performClick();
        Activity settings = AppLauncher.follow(main, 1500);
        assertEquals(SettingActivity.class, settings.getClass());

        settings.findViewById(R.id.tv_sign_out).performClick();
        AppLauncher.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        // isLogin is read straight from the UserManager singleton, so this check does not depend
        // on what the screens show.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        // signing out goes back to the Home tab; a moment later the Account tab offers the sign-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The Account tab is selected again on the same main activity that opened the settings.
        List<String> texts = AppLauncher.shownTexts(AppSteps.tab(main, "Account").getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Sign in or register"));
    }
}
