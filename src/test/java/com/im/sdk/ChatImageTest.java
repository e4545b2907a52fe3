/*
 * Signs in, opens a chat and taps Image in the more panel, checking that a chooser was started for
 * a result. It then writes a 40x30 solid red JPEG to the cache directory and delivers its file Uri
 * as the picker's result. It waits for the agent's reply to become the newest message and checks
 * that the visitor's image below it finished sending. Finally it taps the picture and checks the
 * viewer intent.
 */
package com.im.sdk;

import static com.im.sdk.ChatSteps.messages;
import static com.im.sdk.ChatSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.adapter.IMMessageAdapter;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.ui.IMMainActivity;
import com.ralravo.AppSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubs.host.AppLauncher;

/**
 * In a chat, the visitor picks an image from the "more" panel; it is checked, uploaded to the
 * stand-in server and sent with its attachment, and the agent confirms the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatImageTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void visitorSendsAnImage() throws Exception {
        Activity main = AppSteps.mainScreen();
        AppSteps.signIn("picture@example.com");
        IMMainActivity chat = ChatSteps.openChat(main, null);

        ChatSteps.function(chat, "Image");
        // getNextStartedActivityForResult takes the recorded request; its intent is passed back to
        // receiveResult so the result matches that request.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File photo = new File(chat.getCacheDir(), "dress.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // try-with-resources closes the stream, so the JPEG is complete on disk before the result
        // is delivered.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        IMMessageAdapter messages = messages(chat);
        // Messages are newest first: once the agent's reply sits at index 0, index 1 is the
        // visitor's image.
        waitFor(() -> messages.getItemCount() >= 2 && messages.getMessage(0).getSource() == MessagesBean.SOURCE_AGENT);
        assertEquals("Thanks, I have received your picture.", messages.getMessage(0).getMessage());
        MessagesBean mine = messages.getMessage(1);
        assertEquals(MessagesBean.SOURCE_MINE, mine.getSource());
        // Neither failed nor still in progress means the upload and the send both completed.
        assertFalse(mine.isSendFailure() || mine.isSendProcess());

        // a tap on the sent image opens it in a viewer through the app's content Uri, not a file Uri
        RecyclerView list = chat.findViewById(R.id.rcv_messages);
        // Row position 1 is the same message as index 1, the visitor's image.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPic).performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }
}
