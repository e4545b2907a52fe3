/*
 * Opens the forgot-password dialog from the sign-in page, with an email already typed into the
 * sign-in field, and checks both outcomes. An email the server does not know leaves the dialog
 * open with an error on its field. A registered email closes the dialog and shows a confirmation
 * alert. The dialog fragment is found by its tag, and its views are reused for both attempts.
 */
package com.ralravo.kt_login.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "Forgot password" on the sign-in page sends a reset for a known email; an unknown one is refused in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @BeforeClass
    public static void server() throws Exception {
        AppLauncher.startServer();
        AppSteps.post("api/user/register", "email=dan@example.com&password=secret123", null);
    }

    @Test
    public void resetByEmail() {
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_sign_in).performClick();
        Activity login = AppLauncher.follow(welcome, 1500);
        ((EditText) login.findViewById(R.id.et_login_email)).setText("nobody@example.com");
        login.findViewById(R.id.tv_forgot_password).performClick();
        AppLauncher.settle();

        DialogFragment dialog = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("forget password");
        View form = dialog.getView();
        EditText email = form.findViewById(R.id.et_email);
        // The dialog's email field starts with what was typed on the sign-in page.
        assertEquals("nobody@example.com", email.getText().toString());
        form.findViewById(R.id.tv_ok).performClick();
        AppLauncher.follow(login, 1000);
        assertEquals("No account with this email", ((TextInputLayout) form.findViewById(R.id.til_email)).getError().toString());

        email.setText("dan@example.com");
        form.findViewById(R.id.tv_ok).performClick();
        AppLauncher.follow(login, 1000);
        // Any of these three states counts as closed, since a dismissed DialogFragment may be
        // removing, may have dropped its dialog, or may only have hidden it.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
        // The confirmation is the latest dialog Robolectric recorded, not a view of the fragment.
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sent.isShowing());
        assertTrue(AppLauncher.shownTexts(sent.getWindow().getDecorView()).contains("Check your email"));
    }
}
