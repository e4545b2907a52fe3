/*
 * Opens a chat and exchanges one message, so there is a transcript to send. The e-mail dialog is
 * then driven through two helpers. emailDialog opens the dialog from the more panel only when no
 * im_email fragment exists, and returns its input field. submit fills that field, presses the
 * positive button and applies pending fragment transactions. The test covers four cases: the
 * prefilled sign-in address, blank and malformed addresses each giving their toast, an offline
 * submit that leaves the dialog open, and a submit after the network returns that ends with the
 * sent toast.
 */
package com.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.im.sdk.ui.IMMainActivity;
import com.ralravo.AppSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppLauncher;

/**
 * The visitor emails the chat's transcript from the "more" panel; the dialog offers the user's
 * address, refuses an empty or malformed one, stays open while offline, and the stand-in server sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTranscriptTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void visitorEmailsTheTranscriptToAValidAddress() throws Exception {
        Activity main = AppSteps.mainScreen();
        AppSteps.signIn("transcript@example.com");
        IMMainActivity chat = ChatSteps.openChat(main, null);
        ChatSteps.send(chat, "Do you ship to Canada?");
        ChatSteps.waitFor(() -> ChatSteps.messages(chat).getItemCount() >= 2);

        // The field starts out filled with the address used to sign in.
        assertEquals("transcript@example.com", emailDialog(chat).getText().toString());
        // A single space counts as empty, so surrounding whitespace does not count as input.
        submit(chat, " ");
        assertEquals(chat.getString(R.string.im_email_input_empty), ShadowToast.getTextOfLatestToast());
        // An address without "@" is refused with the no-match toast rather than the empty one.
        submit(chat, "ann.example.com");
        assertEquals(chat.getString(R.string.im_email_no_match), ShadowToast.getTextOfLatestToast());
        // offline, the dialog keeps the address until it can be sent
        ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network is saved so the same object can be put back after the offline
        // submit.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        submit(chat, "ann@example.com");
        // The dialog fragment is still there after the offline submit, keeping the typed address.
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("im_email"));
        network.setActiveNetworkInfo(online);
        submit(chat, "ann@example.com");
        ChatSteps.waitFor(() -> chat.getString(R.string.im_email_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static EditText emailDialog(IMMainActivity chat) throws Exception {
        // An open dialog is reused, so repeated submits edit the same field instead of opening
        // another dialog.
        if (chat.getSupportFragmentManager().findFragmentByTag("im_email") == null) {
            ChatSteps.function(chat, "E-mail");
        }
        return ChatSteps.dialog(chat, "im_email").findViewById(R.id.edtContent);
    }

    private static void submit(IMMainActivity chat, String address) throws Exception {
        emailDialog(chat).setText(address);
        // The dialog is looked up by tag each time, since an earlier submit may have changed which
        // dialog is showing.
        Dialog dialog = ChatSteps.dialog(chat, "im_email");
        dialog.findViewById(android.R.id.button1).performClick();
        AppLauncher.settle();
        // Pending transactions are applied so a dismiss queued by the click is reflected in the
        // next lookup.
        chat.getSupportFragmentManager().executePendingTransactions();
    }
}
