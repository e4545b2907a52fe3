/*
 * Starts debug activities straight from explicit intents, first checking that each one is
 * registered, then reads their shown texts. On the CMS screen the test picks the second
 * customer-type item, sets a branch and saves. Saving schedules an alarm whose pending intent
 * targets SplashActivity, and that alarm is how the restart is checked. Starting the screen again
 * shows the saved values, and a blank branch reads back as release.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.ralravo.AppSteps;
import com.ralravo.kt_common.EsayPostmanActivity;
import com.ralravo.kt_system.SplashActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debug screens nothing in the app opens, started as Android starts a registered activity: the CMS switches keep
 * the chosen customer type and branch (a blank branch is "release") and restart the app; the request tester shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    private static Activity start(Class<? extends Activity> screen) {
        Context app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, screen);
        // resolveActivity gives null for an activity missing from the manifest, so this fails
        // before buildActivity can start an unregistered screen.
        assertTrue(screen.getName(), app.getPackageManager().resolveActivity(intent, 0) != null);
        // setup runs the activity up to resumed, and settle then lets posted work finish.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppLauncher.settle();
        return activity;
    }

    private static List<String> texts(Activity activity) {
        return AppLauncher.shownTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void cmsSwitchesAreKeptAndRestartTheApp() {
        AppSteps.mainScreen();
        Activity cms = start(CmsConditionalScreeningActivity.class);
        // The screen's first shown customer label is checked here, before any pick.
        assertTrue(texts(cms).toString(), texts(cms).contains("老用户"));

        cms.findViewById(R.id.rl_customer).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list position 1, the dialog's second item. The reopened screen then shows a
        // different customer label.
        pick.getListView().performItemClick(null, 1, 1);
        ((EditText) cms.findViewById(R.id.et_branch)).setText("summer");
        cms.findViewById(R.id.tv_cms_save).performClick();
        AppLauncher.settle();
        // The restart is never run. The test reads back the scheduled alarm and checks its saved
        // intent.
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf((AlarmManager) cms.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(SplashActivity.class.getName(), shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());

        Activity again = start(CmsConditionalScreeningActivity.class);
        assertEquals("summer", ((EditText) again.findViewById(R.id.et_branch)).getText().toString());
        assertTrue(texts(again).toString(), texts(again).contains("新用户"));
        ((EditText) again.findViewById(R.id.et_branch)).setText("  ");
        again.findViewById(R.id.tv_cms_save).performClick();
        // The blank branch is saved without a settle, and a freshly started screen shows release
        // in its place.
        assertEquals("release", ((EditText) start(CmsConditionalScreeningActivity.class).findViewById(R.id.et_branch)).getText().toString());

        Activity postman = start(EsayPostmanActivity.class);
        assertTrue(texts(postman).toString(), texts(postman).contains("接口请求测试"));
    }
}
