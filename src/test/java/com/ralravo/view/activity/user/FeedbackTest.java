/*
 * Opens FeedbackActivity with a plain intent as a signed-in user. It checks what reaches the
 * server by filtering the server's recorded events by path. The email field starts with the
 * account's email, and the submit button starts disabled. A text of spaces only is refused with a
 * toast naming the input. A valid submit sends one event with the chosen type, the text and the
 * edited email, and then shows a thanks dialog whose positive button closes the form.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The feedback form sends its type, text and email to the server; a blank text is refused and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void feedbackIsSentAndBlankTextRefused() throws Exception {
        AppSteps.signIn("fay@example.com");
        Activity main = AppSteps.mainScreen();
        // nothing in the app starts the form: Android starts it with a plain intent (its code reads no extras)
        main.startActivity(new Intent(main, FeedbackActivity.class));
        Activity form = AppLauncher.follow(main, 1500);
        assertEquals(FeedbackActivity.class, form.getClass());
        EditText text = form.findViewById(R.id.et_feedback_input);
        EditText email = form.findViewById(R.id.et_feedback_email);
        assertEquals("fay@example.com", email.getText().toString());

        // The button is disabled while the text is empty.
        assertFalse(form.findViewById(R.id.btn_feedback_submit).isEnabled());
        text.setText("        ");
        form.findViewById(R.id.btn_feedback_submit).performClick();
        AppLauncher.settle();
        // A text of eight spaces is still refused. The toast shows the input prompt string, and
        // the server records no feedback event.
        assertEquals("[" + form.getString(R.string.system_feedback_input) + "]", AppLauncher.shownTexts(ShadowToast.getLatestToast().getView()).toString());
        assertTrue(feedbacks().isEmpty());

        // the user picks the type by its label: "Bug" is sent as type 1
        Spinner types = form.findViewById(R.id.spinner);
        // Selects by label, not by position, so the row named Bug is picked wherever it sits in
        // the list.
        for (int i = 0; i < types.getCount(); i++) if ("Bug".equals(types.getItemAtPosition(i))) types.setSelection(i);
        AppLauncher.settle();
        text.setText("The size chart is hard to find");
        email.setText("fay.reply@example.com");
        form.findViewById(R.id.btn_feedback_submit).performClick();
        AppLauncher.settle();
        List<JsonObject> sent = feedbacks();
        assertEquals(sent.toString(), 1, sent.size());
        assertEquals(1, sent.get(0).get("type").getAsInt());
        assertEquals("The size chart is hard to find", sent.get(0).get("content").getAsString());
        assertEquals("fay.reply@example.com", sent.get(0).get("email").getAsString());

        AlertDialog thanks = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        assertTrue(form.isFinishing());
    }

    /**
     * Each server event carries its request path under _path. Only events whose path ends in
     * user/feedback are kept, in the order they were recorded.
     */
    private static List<JsonObject> feedbacks() {
        return AppLauncher.server().events().stream()
                .filter(e -> e.get("_path").getAsString().endsWith("user/feedback")).collect(Collectors.toList());
    }
}
