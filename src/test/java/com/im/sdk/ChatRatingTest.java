/*
 * Opens a chat, sends a question and waits for a reply, then ends the chat from the menu. Once the
 * ended notice is newest, it keeps the looper running for three more seconds and checks that the
 * message order is unchanged and that only one rating fragment exists. It then checks that the
 * positive button stays disabled until stars and the "yes" answer are both given. It presses the
 * button once with the network removed and once with it restored, then waits for the thanks toast
 * and for the chat to finish.
 */
package com.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.RatingBar;

import com.im.sdk.bean.MessagesBean;
import com.im.sdk.ui.EvaluateDialogFragment;
import com.im.sdk.ui.IMMainActivity;
import com.ralravo.AppSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppLauncher;

/**
 * Ending the chat asks for a rating; it can be sent only with "resolved" answered and stars
 * given, offline it stays in the open dialog, the stand-in server keeps it, and the chat closes with thanks.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRatingTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void visitorRatesTheEndedChat() throws Exception {
        Activity main = AppSteps.mainScreen();
        AppSteps.signIn("rating@example.com");
        IMMainActivity chat = ChatSteps.openChat(main, null);
        ChatSteps.send(chat, "How do I return an item?");
        ChatSteps.waitFor(() -> ChatSteps.messages(chat).getItemCount() >= 2);

        shadowOf(chat).clickMenuItem(R.id.im_menu_end);
        String ended = chat.getString(R.string.im_chat_ended);
        ChatSteps.waitFor(() -> ended.equals(ChatSteps.messages(chat).getMessage(0).getMessage()));
        // the end also asks the server whether the chat is rated: its answer opens no second rating
        long checked = System.currentTimeMillis() + 3000;
        // waitFor keeps idling the main looper while wall time passes, so any answer to the
        // server's rated check is handled before the next assertions.
        ChatSteps.waitFor(() -> System.currentTimeMillis() > checked);
        // Still the newest message: the check's answer added nothing.
        assertEquals(ended, ChatSteps.messages(chat).getMessage(0).getMessage());
        // With the notice at 0 and the reply at 1, the visitor's question at index 2 shows that
        // nothing else was inserted.
        assertEquals(MessagesBean.SOURCE_MINE, ChatSteps.messages(chat).getMessage(2).getSource());
        // Fragments are counted by type rather than found by tag, so a second rating dialog under
        // the same tag would also fail the test.
        assertEquals(1, chat.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EvaluateDialogFragment).count());
        Dialog rating = ChatSteps.dialog(chat, "im_evaluate");
        assertFalse(rating.findViewById(android.R.id.button1).isEnabled());
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        // Stars alone leave the button disabled.
        assertFalse(rating.findViewById(android.R.id.button1).isEnabled());
        rating.findViewById(R.id.ctvYes).performClick();
        // With stars already set, answering "yes" enables sending.
        assertTrue(rating.findViewById(android.R.id.button1).isEnabled());
        ((EditText) rating.findViewById(R.id.edtContent)).setText("Quick answer");
        // offline, the rating stays in the open dialog until it can be sent
        ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the same object can be restored afterwards.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rating.findViewById(android.R.id.button1).performClick();
        AppLauncher.settle();
        // Pending fragment transactions are applied, so a queued dismiss would show in the lookup
        // below.
        chat.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("im_evaluate"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The second press reuses the stars, answer and text still in the dialog.
        rating.findViewById(android.R.id.button1).performClick();

        ChatSteps.waitFor(() -> chat.getString(R.string.im_evaluate_thanks).equals(ShadowToast.getTextOfLatestToast()));
        // isFinishing serves as a Callable<Boolean>: the wait ends once the chat screen closes.
        ChatSteps.waitFor(chat::isFinishing);
    }
}
