package com.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.im.sdk.adapter.IMMessageAdapter;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.ui.IMMainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/**
 * J36: the chat screen starts a session against the stand-in server (site, visitor token, socket,
 * register, visitor), sends a message, shows the agent's answer, and ends the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSessionTest {
    private StandInServer server;
    private ServiceController<IMSdkService> service;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        IMSdk.baseUrl = server.root() + "im/";
        IMSdk.fileUrl = IMSdk.baseUrl;
    }

    @After
    public void stopServer() {
        if (service != null) {
            service.destroy();
        }
        server.stop();
    }

    @Test
    public void visitorChatsWithTheAgentAndEndsTheChat() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        IMSdk.start(app, "", "Ann", "ann@example.com", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<IMMainActivity> controller = Robolectric.buildActivity(IMMainActivity.class, intent).setup();
        IMMainActivity activity = controller.get();
        service = Robolectric.buildService(IMSdkService.class, shadowOf(app).getNextStartedService()).create();

        waitFor(() -> IMSdk.instance().visitorTypeBean != null && IMSdk.isSocketConnect());
        assertEquals("ann@example.com", IMSdk.instance().email);

        IMMessageAdapter messages = (IMMessageAdapter) ((RecyclerView) activity.findViewById(R.id.rcv_messages)).getAdapter();
        EditText input = activity.findViewById(R.id.edt_message);
        input.setText("When will my dress arrive?");
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> messages.getItemCount() >= 2
                && messages.getMessage(0).getSource() == MessagesBean.SOURCE_AGENT);
        assertTrue(messages.getMessage(0).getMessage().startsWith("Standard shipping takes"));
        assertEquals(MessagesBean.SOURCE_MINE, messages.getMessage(1).getSource());
        assertTrue(!messages.getMessage(1).isSendProcess() && !messages.getMessage(1).isSendFailure());

        shadowOf(activity).clickMenuItem(R.id.im_menu_end);
        waitFor(() -> messages.getMessage(0).getSource() == MessagesBean.SOURCE_SYSTEM);
        assertEquals(activity.getString(R.string.im_chat_ended), messages.getMessage(0).getMessage());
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
