package com.ralravo.message.ui;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.ralravo.AppSteps;
import com.ralravo.message.bean.MessageListBean;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.message.adapter.MessageListAdapter;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Account tab's message entry lists the inbox's menus with unread counts, a menu's messages, and clears them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void inboxMenusOpenTheirMessagesAndClearResetsTheUnreadCount() throws Exception {
        String token = AppSteps.signIn("cy@example.com").token;
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.iv_message).performClick();
        Activity inbox = AppLauncher.follow(main, 1500);
        assertEquals(MessageMainActivity.class, inbox.getClass());
        RecyclerView menus = inbox.findViewById(R.id.rv_list);
        List<String> texts = AppLauncher.shownTexts(menus.getChildAt(0));
        assertTrue(texts.toString(), texts.contains("Notices") && texts.contains("1"));

        menus.getChildAt(0).performClick();
        Activity list = AppLauncher.follow(inbox, 1500);
        assertEquals(MessageListActivity.class, list.getClass());
        RecyclerView messages = list.findViewById(R.id.rv_list);
        assertTrue(AppLauncher.shownTexts(messages).contains("Welcome"));
        // a show type 2 message with no image (width 0) is listed too
        MessageListBean.MessageBean bare = new MessageListBean().new MessageBean();
        bare.setShow_type(2);
        bare.setTitle("No picture");
        ((MessageListAdapter) messages.getAdapter()).addData(0, bare);
        AppLauncher.settle();
        assertTrue(AppLauncher.shownTexts(messages).contains("No picture"));
        list.finish(); // back to the inbox
        AppLauncher.settle();

        inbox.findViewById(R.id.iv_menu).performClick();
        AppLauncher.follow(inbox, 1500);
        TextView unread = menus.getChildAt(0).findViewById(R.id.tv_tips);
        assertEquals("", unread.getText().toString());

        // ten answers to feedback fill the first page of Notices; with the network gone, scrolling
        // down asks for the next page, which fails and leaves the footer loading no more
        for (int i = 0; i < 10; i++) {
            AppSteps.post("api/user/feedback", "content=Note " + i, token);
        }
        menus.getChildAt(0).performClick();
        list = AppLauncher.follow(inbox, 1500);
        messages = list.findViewById(R.id.rv_list);
        MessageListAdapter rows = (MessageListAdapter) messages.getAdapter();
        assertEquals(10, rows.getData().size());
        AppLauncher.server().stop();
        messages.scrollToPosition(rows.getItemCount() - 1);
        AppLauncher.settle();
        assertEquals(LoadMoreStatus.Fail, rows.getLoadMoreModule().getLoadMoreStatus());
    }

}
