/*
 * Opens the settings page from the Account tab and exercises four of its rows in turn, checking
 * each one's side effect. These are the version row and its dialog, clearing a file planted in the
 * cache folder, the notification page under both states of the system switch, and the
 * delete-account row's browser URL. Three helpers keep the steps short: open clicks a row and
 * follows the activity it starts, dialog settles and returns the newest dialog, and message reads
 * that dialog's body text. All steps share one settings activity, so each dialog is answered or
 * dismissed and each child page finished before the next row is clicked.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.fz.common.utils.ContextHelper;
import com.ralravo.AppSteps;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.activity.system.NotificationSettingsActivity;
import com.valvato.app.ralravo.R;
import com.zz.libcore.widget.BadgeTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings page's entries: clear cache, version check, notifications and the delete-account page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    private static Activity open(Activity settings, int entry) {
        settings.findViewById(entry).performClick();
        return AppLauncher.follow(settings, 1500);
    }

    private static AlertDialog dialog() {
        AppLauncher.settle();
        // The cast assumes the newest dialog is an AndroidX AlertDialog; any other dialog type
        // fails here with a ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the platform id AlertDialog uses for its body text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void settingsEntriesDoTheirWork() throws Exception {
        AppSteps.signIn("eve@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        Activity settings = open(main, R.id.iv_setting);
        assertEquals(SettingActivity.class, settings.getClass());

        // version: the stand-in's app config offers this same version, so no "new" badge; the row tells the version
        assertEquals("7.4.1", ((TextView) settings.findViewById(R.id.tv_current_version_name)).getText().toString());
        assertFalse(((BadgeTextView) settings.findViewById(R.id.btv_new_version)).getShowBadge());
        settings.findViewById(R.id.fl_system_settings_version).performClick();
        AlertDialog tip = dialog();
        // The version dialog must mention the same version name the row shows.
        assertTrue(message(tip), message(tip).contains("7.4.1"));
        tip.dismiss();

        // clear cache: asks first, then empties the cache folder
        File cached = new File(ContextHelper.getCacheDirectory(settings), "img/a.bin");
        // mkdirs creates the img folder under the cache directory, so the write below cannot fail
        // on a missing parent.
        cached.getParentFile().mkdirs();
        // 4096 zero bytes give the folder a non-zero size, so the later 0B reading shows the
        // clearing really happened.
        Files.write(cached.toPath(), new byte[4096]);
        settings.findViewById(R.id.fl_system_settings_cache).performClick();
        AlertDialog ask = dialog();
        assertEquals("Clear cache?", message(ask));
        // Nothing is removed until the positive button is pressed; the settle after it lets the
        // clearing and the size refresh run.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        assertFalse(cached.exists());
        assertEquals("0B", ((TextView) settings.findViewById(R.id.tv_system_settings_cache_size)).getText().toString());
        assertTrue(AppSteps.withText(ShadowToast.getLatestToast().getView(), "Cache cleared") != null);

        // notifications: the page follows the system's switch each time it opens
        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // The switch is set before open because the page reads it when it opens; the second open,
        // after enabling, checks the opposite layout.
        shadowOf(nm).setNotificationsEnabled(false);
        Activity notify = open(settings, R.id.tv_system_settings_notify);
        assertEquals(NotificationSettingsActivity.class, notify.getClass());
        SwitchCompat toggle = notify.findViewById(R.id.tv_notification_settings);
        assertTrue(toggle.isShown() && !toggle.isChecked());
        assertEquals(View.GONE, notify.findViewById(R.id.tv_enabled).getVisibility());
        // The notification page is finished before the switch changes, so the next open starts a
        // fresh page that reads the new state.
        notify.finish();
        shadowOf(nm).setNotificationsEnabled(true);
        notify = open(settings, R.id.tv_system_settings_notify);
        assertEquals(View.GONE, notify.findViewById(R.id.tv_notification_settings).getVisibility());
        assertTrue(notify.findViewById(R.id.tv_enabled).isShown());
        notify.finish();

        // delete account: a signed-in user's row opens the config's page
        Activity browser = open(settings, R.id.tv_delete_account);
        assertEquals(BrowserActivity.class, browser.getClass());
        // The URL must arrive in the WEB_VIEW_URL extra, built from the ralravo.server system
        // property plus the delete-account article path.
        assertEquals(System.getProperty("ralravo.server") + "web/article/delete-account", browser.getIntent().getStringExtra("WEB_VIEW_URL"));
    }
}
