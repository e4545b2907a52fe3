/*
 * Turns system notifications off through the NotificationManager shadow before the main screen
 * starts, so the app's first screen is the notification guide. The permission round trip is then
 * played by hand. Robolectric records the permission request instead of showing a prompt, so the
 * test reads the request back, enables notifications and grants the permission in the shadows, and
 * delivers the result itself.
 */
package com.ralravo.view.activity.system;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With notifications off, the main screen opens the guide; its button asks for the permission and, once given, the guide closes. */
@RunWith(RobolectricTestRunner.class)
public class NotificationGuideTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void guideAsksForNotificationsAndClosesWhenGiven() {
        Context app = ApplicationProvider.getApplicationContext();
        NotificationManager system = app.getSystemService(NotificationManager.class);
        // This must come before mainScreen, because the guide is what the main screen start leads
        // to when notifications are off.
        shadowOf(system).setNotificationsEnabled(false);

        Activity guide = AppSteps.mainScreen();
        assertEquals(NotificationGuideActivity.class, guide.getClass());

        guide.findViewById(R.id.yep_layout).performClick();
        AppLauncher.settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        // The guide's button must have asked for POST_NOTIFICATIONS. The message shows the
        // recorded request when it did not.
        assertTrue(String.valueOf(asked), asked != null && Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));

        shadowOf(system).setNotificationsEnabled(true);
        shadowOf(guide.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Sends back the recorded request's code and permissions, as the system does after the
        // user accepts.
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppLauncher.settle();
        assertTrue(guide.isFinishing());
    }
}
