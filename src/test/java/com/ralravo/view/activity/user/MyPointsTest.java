/*
 * Checks the points page against the server's own balance. balance() posts to
 * api/point/sign-record and reads checkInData.totalpoints before and after each step. The page's
 * balance line and money line are compared with strings built from that same number. worth() turns
 * a balance into the money line at fifty points per currency unit, rounded down. The check-in
 * button is pressed twice: the first press must raise the balance and set the streak to one day,
 * and the second must only show the already-checked toast and leave the server's total unchanged.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.ExchangeRateManager;
import com.valvato.app.ralravo.R;

import java.math.RoundingMode;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My points from the Account tab: the balance and its worth, a daily check-in, and a second one the same day refused. */
@RunWith(RobolectricTestRunner.class)
public class MyPointsTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void checkInAddsPointsOnceADay() throws Exception {
        String token = AppSteps.signIn("points@example.com").token;
        int before = balance(token);

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.ll_points).performClick();
        Activity points = AppLauncher.follow(main, 3000);
        assertEquals(MyPointsActivity.class, points.getClass());
        List<String> texts = AppLauncher.shownTexts(points.getWindow().getDecorView());
        // The expected line comes from the app's own string resource filled with the server's
        // balance, so the wording of the resource cannot break the check.
        assertTrue(texts.toString(), texts.contains(points.getString(R.string.text_my_points, String.valueOf(before))));
        assertTrue(texts.toString(), texts.contains(worth(points, before)));

        points.findViewById(R.id.tv_check_button).performClick();
        AppLauncher.settle();
        int after = balance(token);
        // Only a rise is required, not a set amount, so the check holds whatever the server awards
        // per check-in.
        assertTrue(after + " after " + before, after > before);
        texts = AppLauncher.shownTexts(points.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(points.getString(R.string.text_my_points, String.valueOf(after))));
        assertTrue(texts.toString(), texts.contains(worth(points, after)));
        assertTrue(texts.toString(), texts.contains(points.getString(R.string.text_check_in_days, "1")));

        // the same day again: refused, the balance stays
        points.findViewById(R.id.tv_check_button).performClick();
        AppLauncher.settle();
        // get(0) takes the first text shown in the latest toast's view as its message.
        assertEquals(points.getString(R.string.string_have_check), AppLauncher.shownTexts(ShadowToast.getLatestToast().getView()).get(0));
        assertEquals(after, balance(token));
    }

    /** The points page's worth line: 50 points are $1, as the app's checkout says. */
    private static String worth(Activity a, int points) {
        // Example: 120 points give 120 / 50.0 = 2.4, which is passed with FLOOR rounding, so any
        // part below the formatter's precision is dropped, never rounded up.
        return a.getString(R.string.text_my_points_amount,
                ExchangeRateManager.getInstance().formatAmountOptionalSign(points / 50.0, true, RoundingMode.FLOOR));
    }

    private static int balance(String token) throws Exception {
        // sign-record is posted with an empty body; the reply goes through AppSteps.data and is
        // then read as an object holding checkInData.
        JsonObject data = AppSteps.data(AppSteps.post("api/point/sign-record", "", token)).getAsJsonObject();
        return data.getAsJsonObject("checkInData").get("totalpoints").getAsInt();
    }
}
