package com.im.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.im.sdk.adapter.IMMessageAdapter;
import com.im.sdk.ui.IMMainActivity;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubs.host.AppLauncher;

import static org.robolectric.Shadows.shadowOf;

/** The chat's steps that its job tests share: into a chat session from the app, and the chat screen's controls. */
public final class ChatSteps {
    private ChatSteps() {
    }

    /**
     * From an app screen, opens the chat for the signed-in user the way the host app does (IMSdk.start
     * with its token, nick name, e-mail and order numbers), runs the session service the screen starts,
     * and waits until the visitor is registered on the socket and has an agent.
     */
    public static IMMainActivity openChat(Activity from, ArrayList<String> orders) throws Exception {
        UserManager user = UserManager.getInstance();
        IMSdk.start(from, user.getUserToken(), user.getUserNickName(), user.getUserEmail(), orders);
        return session(from);
    }

    /**
     * Goes on from an app screen that has just started the chat: runs the session service the chat
     * screen starts and waits until the visitor is registered on the socket and has an agent.
     */
    public static IMMainActivity session(Activity from) throws Exception {
        IMMainActivity chat = (IMMainActivity) AppLauncher.follow(from, 500);
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildService(IMSdkService.class, shadowOf(app).getNextStartedService()).create();
        waitFor(() -> IMSdk.instance().visitorTypeBean != null && IMSdk.isSocketConnect());
        return chat;
    }

    /** Runs the main looper until the condition holds: the socket and the server answer in their own time. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 90000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The chat's messages, newest first. */
    public static IMMessageAdapter messages(Activity chat) {
        return (IMMessageAdapter) ((RecyclerView) chat.findViewById(R.id.rcv_messages)).getAdapter();
    }

    /** Types the text and clicks send. */
    public static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_message)).append(text);
        chat.findViewById(R.id.tv_send).performClick();
    }

    /** Opens the "more" panel and clicks its entry with this name ("Image", "E-mail"). */
    public static void function(Activity chat, String name) {
        chat.findViewById(R.id.iv_more).performClick();
        AppLauncher.settle();
        ((View) AppSteps.withText(chat.findViewById(R.id.rcv_function), name).getParent()).performClick();
        AppLauncher.settle();
    }

    /** The dialog shown under this tag, once it is shown. */
    public static Dialog dialog(IMMainActivity chat, String tag) throws Exception {
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
