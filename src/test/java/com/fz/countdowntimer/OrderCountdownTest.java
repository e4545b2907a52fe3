/*
 * Signs in, places an unpaid card order, opens My orders from the Account tab and takes the
 * countdown view of the first row. shownSeconds turns the view's texts into a total number of
 * seconds. The test reads that total, advances the main looper's clock by five seconds and reads
 * it again. It expects a drop of five, give or take one.
 */
package com.fz.countdowntimer;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The countdown view: an unpaid order in My orders shows its time to pay, and the shown time drops as the clock runs. */
@RunWith(RobolectricTestRunner.class)
public class OrderCountdownTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** The shown time in seconds: the view's numbers, the last one seconds, then minutes, hours, days. */
    private static long shownSeconds(CountdownView view) {
        List<String> texts = AppLauncher.shownTexts(view);
        // Non-digits are stripped, and entries left empty, such as separators, are dropped,
        // leaving only the numbers.
        texts.replaceAll(t -> t.replaceAll("\\D", ""));
        texts.removeIf(String::isEmpty);
        long[] unit = {1, 60, 3600, 86400};
        long total = 0;
        // Read from the last number backwards; for example "00", "12", "05" gives 5*1 + 12*60 +
        // 0*3600 = 725. More than four numbers would run past the unit table.
        for (int i = 0; i < texts.size(); i++) total += Long.parseLong(texts.get(texts.size() - 1 - i)) * unit[i];
        return total;
    }

    @Test
    public void unpaidOrderCountsDownInMyOrders() throws Exception {
        String token = AppSteps.signIn("countdown@example.com").token;
        AppSteps.placeOrder(token, "countdown@example.com", "payCode=card");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.ll_order).performClick();
        Activity orders = AppLauncher.follow(main, 3000);
        RecyclerView list = AppSteps.firstList(orders.getWindow().getDecorView());
        CountdownView countdown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_countdown_timer);

        long before = shownSeconds(countdown);
        // More than five seconds must remain, so the five-second step cannot reach zero and still
        // pass.
        assertTrue(AppLauncher.shownTexts(countdown).toString(), before > 5);
        // idleFor advances the paused main looper's clock, running the timer callbacks due within
        // five seconds without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A delta of 1 allows for the step landing on a tick boundary.
        assertEquals(AppLauncher.shownTexts(countdown).toString(), before - 5, shownSeconds(countdown), 1);
    }
}
