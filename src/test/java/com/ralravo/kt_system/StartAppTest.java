/*
 * Checks the first-run gate. A fresh launch lands on WelcomeActivity, its tv_no_thank button moves
 * on to MainActivity with five tab labels, and a second launch within the same test must skip the
 * welcome pages.
 */
package com.ralravo.kt_system;

import android.app.Activity;

import com.ralravo.view.activity.system.WelcomeActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: the welcome pages on the first start, the main tabs after them and on later starts. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void firstStartShowsWelcomeThenMainTabs() {
        Activity welcome = AppLauncher.launch(1500);
        assertEquals(WelcomeActivity.class, welcome.getClass());

        welcome.findViewById(R.id.tv_no_thank).performClick();
        Activity main = AppLauncher.follow(welcome, 1500);
        assertEquals(MainActivity.class, main.getClass());
        List<String> texts = AppLauncher.shownTexts(main.getWindow().getDecorView());
        // containsAll ignores order and any extra texts, so other labels on the main screen do not
        // fail the check.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Home", "Category", "New", "Bag", "Account")));

        assertEquals(MainActivity.class, AppLauncher.launch(1500).getClass());
    }
}
