/*
 * Signs in and goes from the Account tab to settings, then to the Currency screen. It picks EUR
 * there and checks that the screen closes and settings show the code. It then adds a $32.99 item
 * to the cart and checks the Bag shows its price converted to euros.
 */
package com.ralravo.module.settings;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.activity.user.SettingActivity;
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

/** The settings' currency row opens the Currency screen, which lists the server's currencies; the one picked shows in the settings and the Bag's prices. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void pickedCurrencyShowsInTheSettingsAndTheBag() throws Exception {
        AppSteps.signIn("eve@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.iv_setting).performClick();
        Activity settings = AppLauncher.follow(main, 1500);
        assertEquals(SettingActivity.class, settings.getClass());

        settings.findViewById(R.id.fl_system_settings_currency).performClick();
        Activity currencies = AppLauncher.follow(settings, 2000);
        assertEquals(SettingsCurrencyActivity.class, currencies.getClass());
        assertEquals("Currency", ((Toolbar) currencies.findViewById(R.id.toolbar)).getTitle().toString());
        // Idles a second of looper time so the currency list from the server is loaded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = AppSteps.firstList(currencies.getWindow().getDecorView());
        // Clicks the whole row that holds the "€ EUR" text, not just the label.
        list.findContainingItemView(AppSteps.withText(list, "€ EUR")).performClick();
        AppLauncher.settle();
        // Picking a currency finishes the Currency screen.
        assertTrue(currencies.isFinishing());
        assertTrue(AppLauncher.shownTexts(settings.getWindow().getDecorView()).contains("EUR"));

        // the Bag's goods (another job's set-up) cost $32.99 on the server; at 0.92 EUR a dollar, rounded up
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", UserManager.getInstance().getUserToken());
        // Finishing settings returns to the main screen, whose nav_cart button opens the Bag.
        settings.finish();
        main.findViewById(R.id.nav_cart).performClick();
        Activity bag = AppLauncher.follow(main, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> texts = AppLauncher.shownTexts(bag.getWindow().getDecorView());
        // 32.99 × 0.92 = 30.3508, rounded up to 30.36 and shown in euro style: comma decimal,
        // non-breaking space, sign after the amount.
        assertTrue(texts.toString(), texts.contains("30,36\u00a0€"));
    }
}
