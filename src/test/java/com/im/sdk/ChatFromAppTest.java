package com.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.im.sdk.adapter.IMMessageAdapter;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.ui.IMMainActivity;
import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.model.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.common.network.manager.CustomerServiceManager;
import stubs.host.AppLauncher;

/**
 * J36 from the program's start: the launched app opens the chat through its contact entry for the
 * signed-in user, and a sent message is answered by the stand-in server's agent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFromAppTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void contactEntryOpensTheChatForTheSignedInUser() throws Exception {
        Activity shown = AppLauncher.launch(1500);
        UserBean user = new UserBean();
        user.token = "t-ann";
        user.nickName = "Ann";
        user.email = "ann@example.com";
        UserManager.getInstance().saveUser(user);

        CustomerServiceManager.getInstance().startChat(shown);
        Activity chat = AppLauncher.follow(shown, 500);
        assertEquals(IMMainActivity.class, chat.getClass());
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildService(IMSdkService.class, shadowOf(app).getNextStartedService()).create();

        waitFor(() -> IMSdk.instance().visitorTypeBean != null && IMSdk.isSocketConnect());
        ((EditText) chat.findViewById(R.id.edt_message)).setText("When will my dress arrive?");
        chat.findViewById(R.id.tv_send).performClick();
        IMMessageAdapter messages = (IMMessageAdapter) ((RecyclerView) chat.findViewById(R.id.rcv_messages)).getAdapter();
        waitFor(() -> messages.getItemCount() >= 2 && messages.getMessage(0).getSource() == MessagesBean.SOURCE_AGENT);
        assertEquals("ann@example.com", IMSdk.instance().email);
        assertEquals("t-ann", IMSdk.instance().getAppAccessToken());
        assertTrue(messages.getMessage(0).getMessage().startsWith("Standard shipping takes"));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
