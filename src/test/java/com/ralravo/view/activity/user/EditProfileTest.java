/*
 * Opens the profile editor from the Account tab's name, sets a nickname, picks the female button,
 * chooses a birthday in the date dialog, and confirms. The saved values are checked twice: in the
 * Account tab's greeting after the editor finishes, and in a second editor opened from the same
 * name, which loads them again.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Account tab's name opens the profile; a new nickname, sex and birthday are saved on the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void editedProfileIsKept() throws Exception {
        AppSteps.signIn("yan@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.tv_user_name).performClick();
        Activity edit = AppLauncher.follow(main, 1500);
        assertEquals(EditProfileActivity.class, edit.getClass());

        ((EditText) edit.findViewById(R.id.et_profile_nickname)).setText("Yannick");
        edit.findViewById(R.id.rb_profile_female).performClick();
        edit.findViewById(R.id.tv_birthday).performClick();
        AppLauncher.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March, and the reopened form shows 03
        // Mar 1990.
        picker.updateDate(1990, 2, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        edit.findViewById(R.id.tv_profile_confirm).performClick();
        AppLauncher.follow(edit, 1500);
        assertTrue(edit.isFinishing());
        // The greeting now carries the new nickname, so the main screen was refreshed after the
        // save.
        assertTrue(AppLauncher.shownTexts(main.getWindow().getDecorView()).contains("Hi, Yannick"));

        // the name's click listener lets one click through a second
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.tv_user_name).performClick();
        Activity again = AppLauncher.follow(main, 1500);
        List<String> texts = AppLauncher.shownTexts(again.getWindow().getDecorView());
        // The date comes back as a two-digit day, a short month name and the year.
        assertTrue(texts.toString(), texts.contains("Yannick") && texts.contains("03 Mar 1990"));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_profile_female)).isChecked());
    }
}
