/*
 * Follows one unread promotion from the Account tab to its link and back. inboxMenus opens the
 * inbox from the main screen's message icon and returns its menu list, which the test reads at
 * child 2. The server's unread-total endpoint is then queried directly with the user's token. The
 * inbox is opened a second time from the same main activity to see that row's count gone.
 */
package com.ralravo.message.ui;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.ralravo.kt_products.ui.CategoryProductActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Opening a message marks it read on the server and in the inbox's menu, and follows its link. */
@RunWith(RobolectricTestRunner.class)
public class MessageReadTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    private static RecyclerView inboxMenus(Activity main) {
        // Called twice on the same main activity; each call opens a new inbox, so the second one
        // is read after the message was opened.
        main.findViewById(R.id.iv_message).performClick();
        Activity inbox = AppLauncher.follow(main, 1500);
        assertEquals(MessageMainActivity.class, inbox.getClass());
        return inbox.findViewById(R.id.rv_list);
    }

    @Test
    public void openingAMessageMarksItReadAndFollowsItsLink() throws Exception {
        UserBean user = AppSteps.signIn("dee@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        RecyclerView menus = inboxMenus(main);
        // Child 2 is the third menu row on screen; it must show "Promotions" with an unread count
        // of 1.
        List<String> texts = AppLauncher.shownTexts(menus.getChildAt(2));
        assertTrue(texts.toString(), texts.contains("Promotions") && texts.contains("1"));

        menus.getChildAt(2).performClick();
        // The menus' context is the inbox activity, so the list screen is followed from the inbox
        // rather than from main.
        Activity list = AppLauncher.follow((Activity) menus.getContext(), 1500);
        assertEquals(MessageListActivity.class, list.getClass());
        RecyclerView messages = list.findViewById(R.id.rv_list);
        assertTrue(AppLauncher.shownTexts(messages).contains("Summer sale"));

        messages.getChildAt(0).performClick();
        Activity linked = AppLauncher.follow(list, 1500);
        // the seed message links to category 1: its product list
        assertEquals(CategoryProductActivity.class, linked.getClass());
        // only the Notices' welcome stays unread
        assertEquals(1, AppSteps.data(AppSteps.post("uop/api/letter/unread-total", "", user.getToken())).getAsJsonObject().get("total").getAsInt());

        texts = AppLauncher.shownTexts(inboxMenus(main).getChildAt(2));
        // Same row, now with no "1" among its texts: the badge no longer counts the opened
        // message.
        assertTrue(texts.toString(), texts.contains("Promotions") && !texts.contains("1"));
    }
}
