package com.ralravo.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.im.sdk.ChatSteps;
import com.im.sdk.IMSdk;
import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

/**
 * The chat from the older account page (nothing in the app starts it; started by its Intent): the page
 * greets the signed-in user, its tickets entry opens the ticket page over https, and its contact entry opens
 * the customer-service chat, whose session starts against the stand-in server for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAccountChatTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void contactEntryOpensAChatSessionForTheSignedInUser() throws Exception {
        Activity main = AppSteps.mainScreen();
        UserBean user = AppSteps.signIn("old.account@example.com");
        main.startActivity(new Intent(main, NewAccountActivity.class));
        Activity account = AppLauncher.follow(main, 1500);
        ChatSteps.waitFor(() -> ("Hi," + user.nickName).equals(
                String.valueOf(((TextView) account.findViewById(R.id.tv_user_name)).getText())));

        // the tickets entry opens the ticket page, handed the user's account data, over https
        account.findViewById(R.id.fl_my_ticket).performClick();
        ChatSteps.waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        String tickets = shadowOf(account).getNextStartedActivity().getStringExtra("WEB_VIEW_URL");
        assertTrue(tickets, tickets.startsWith("https://"));

        account.findViewById(R.id.img_contact_us).performClick();
        ChatSteps.session(account);
        assertEquals("old.account@example.com", IMSdk.instance().email);
    }
}
