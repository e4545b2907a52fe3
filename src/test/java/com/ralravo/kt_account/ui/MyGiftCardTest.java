/*
 * Checks that a user's gift card reaches the settings path of the Account tab. The test signs a
 * new user up and asks the server for the gift cards. It takes the first card as the expected one,
 * then walks from the Account tab through settings to My gift cards and checks what the screen
 * shows.
 */
package com.ralravo.kt_account.ui;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.view.activity.user.SettingActivity;
import com.valvato.app.ralravo.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's gift cards, from the Account tab's settings to My gift cards. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftCardTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void myGiftCardsListsTheUsersCards() throws Exception {
        String token = AppSteps.signIn("cards@example.com").token;
        // The card number is read from the server before any screen opens, so the check at the end
        // follows the server's data. The list must hold at least one card, or get(0) fails here.
        JsonObject card = AppSteps.data(AppSteps.post("api/user/gift-card", "", token)).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.iv_setting).performClick();
        Activity settings = AppLauncher.follow(main, 3000);
        assertEquals(SettingActivity.class, settings.getClass());
        settings.findViewById(R.id.tv_gif_card).performClick();
        // A different class here means the settings row opened some other screen.
        Activity cards = AppLauncher.follow(settings, 3000);
        assertEquals(MyGiftCardActivity.class, cards.getClass());
        List<String> texts = AppLauncher.shownTexts(cards.getWindow().getDecorView());
        // The expected line is the app's own format string filled with the server's card number,
        // so a change to the string resource does not break the match.
        assertTrue(texts.toString(), texts.contains(cards.getString(R.string.gift_card_number, card.get("cardNo").getAsString())));
        // The texts are joined into one string, so the amount is found even when it sits inside a
        // longer text.
        assertTrue(texts.toString(), String.join(" ", texts).contains("10.00"));
    }
}
