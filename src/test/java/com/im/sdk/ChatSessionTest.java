package com.im.sdk;

import static com.im.sdk.ChatSteps.messages;
import static com.im.sdk.ChatSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.adapter.IMMessageAdapter;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.emoji.Emojicon;
import com.im.sdk.ui.IMMainActivity;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.host.AppLauncher;

/**
 * From the app's main screen the signed-in user opens the chat; the session starts against the
 * stand-in server (site, visitor token, socket register, agent), a message with an emoji is answered
 * by the agent, and ending the chat says so. The screen turning while the session starts leaves no
 * loading dialog up.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void visitorChatsWithTheAgentAndEndsTheChat() throws Exception {
        Activity main = AppSteps.mainScreen();
        AppSteps.signIn("chat@example.com");
        // the screen turns before the session service runs and again while it starts: the session
        // still reaches the agent and the loading dialog goes
        UserManager user = UserManager.getInstance();
        IMSdk.start(main, user.getUserToken(), user.getUserNickName(), user.getUserEmail(), null);
        ActivityController<IMMainActivity> screen = Robolectric.buildActivity(IMMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        screen.recreate();
        Robolectric.buildService(IMSdkService.class, shadowOf(main.getApplication()).getNextStartedService()).create();
        IMMainActivity chat = screen.recreate().get();
        waitFor(() -> IMSdk.instance().visitorTypeBean != null && IMSdk.isSocketConnect());
        chat.getSupportFragmentManager().executePendingTransactions();
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("im_loading"));
        assertEquals("chat@example.com", IMSdk.instance().email);

        EditText input = chat.findViewById(R.id.edt_message);
        input.setText("When will my dress arrive? ");
        input.setSelection(input.length());
        chat.findViewById(R.id.iv_emoji).performClick();
        RecyclerView emojis = chat.findViewById(R.id.rcv_emoji);
        emojis.measure(0, 0);
        emojis.layout(0, 0, 1000, 1000);
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        chat.findViewById(R.id.tv_send).performClick();

        IMMessageAdapter messages = messages(chat);
        waitFor(() -> messages.getItemCount() >= 2 && messages.getMessage(0).getSource() == MessagesBean.SOURCE_AGENT);
        MessagesBean mine = messages.getMessage(1);
        assertEquals(MessagesBean.SOURCE_MINE, mine.getSource());
        assertEquals("When will my dress arrive? " + Emojicon.DATA.get(0).getEmoji(), mine.getMessage());
        waitFor(() -> !mine.isSendProcess());
        assertFalse(mine.isSendFailure());
        assertTrue(messages.getMessage(0).getMessage().startsWith("Standard shipping takes"));
        assertEquals(IMSdk.instance().agentName, String.valueOf(((Toolbar) chat.findViewById(R.id.im_toolbar)).getSubtitle()));

        shadowOf(chat).clickMenuItem(R.id.im_menu_end);
        waitFor(() -> messages.getMessage(0).getSource() == MessagesBean.SOURCE_SYSTEM);
        assertEquals(chat.getString(R.string.im_chat_ended), messages.getMessage(0).getMessage());
        assertNotNull(ChatSteps.dialog(chat, "im_evaluate"));
    }
}
