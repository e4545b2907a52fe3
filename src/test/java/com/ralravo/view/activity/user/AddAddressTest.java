/*
 * Takes a signed-in user with an empty address book from the Account tab to the add form, and
 * checks the saved address on the server. pick drives the country and state pickers: it opens
 * SelectAddressActivity, clicks the named row, and passes the picker's result back to the form by
 * hand. type and text write and read fields by id, and row climbs from a matched text to its list
 * row. The form's checks run in order: an over-long phone first, then an empty city that saves
 * nothing, then a full form that saves one address.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.kt_address.ui.SelectAddressActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A new address from the address book's add form, its country and state picked from the stand-in's lists. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void addsAnAddressPickedFromTheListsAndRefusesAnEmptyCity() throws Exception {
        String token = AppSteps.signIn("picker@example.com").token;
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        // The address menu item is found by its localized label and clicked through its list row.
        row(AppSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.account_menu_address))).performClick();
        Activity book = AppLauncher.follow(main, 3000);
        // an empty book: its empty text opens the add form
        book.findViewById(R.id.tv_empty_state_content).performClick();
        Activity form = AppLauncher.follow(book, 3000);
        assertEquals(EditAddressActivity2.class, form.getClass());
        // the form first asks for the location; the user refuses
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // Gives one PERMISSION_DENIED for each requested permission, so the result arrays match in
        // length.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        AppLauncher.settle();

        // Both fields are filled only through their pickers. The assertions below check that the
        // form shows the picked names.
        pick(form, R.id.et_address_country, "United Kingdom");
        pick(form, R.id.et_address_state, "England");
        assertEquals("United Kingdom", text(form, R.id.et_address_country));
        assertEquals("England", text(form, R.id.et_address_state));

        type(form, R.id.et_address_first_name, "Cara");
        type(form, R.id.et_address_last_name, "Moss");
        type(form, R.id.et_address_line1, "100 Queen Street");
        type(form, R.id.et_address_zip, "SW1A 1AA");
        // a phone of 21 digits: the phone's own message, not the zip code's
        type(form, R.id.et_address_phone, "207946000020794600002");
        assertEquals(form.getString(R.string.user_address_phone_char_limit),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.til_address_phone)).getError()));
        // A ten-digit phone replaces the refused one, so only the city is left invalid.
        type(form, R.id.et_address_phone, "2079460000");

        // the city is left empty: refused, nothing saved
        form.findViewById(R.id.btn_address_submit).performClick();
        AppLauncher.settle();
        assertEquals(form.getString(R.string.user_address_city_empty),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.til_address_city)).getError()));
        // A refused submit sends nothing, and the server still lists zero addresses.
        assertEquals(0, AppSteps.data(AppSteps.post("api/address/list", "", token)).getAsJsonArray().size());

        type(form, R.id.et_address_city, "London");
        form.findViewById(R.id.btn_address_submit).performClick();
        AppLauncher.settle();
        // A second settle lets any work queued during the first settle run before the server list
        // is read.
        AppLauncher.settle();
        JsonArray saved = AppSteps.data(AppSteps.post("api/address/list", "", token)).getAsJsonArray();
        assertEquals(1, saved.size());
        JsonObject address = saved.get(0).getAsJsonObject();
        assertEquals("Cara", address.get("firstName").getAsString());
        assertEquals("United Kingdom", address.get("countryName").getAsString());
        assertEquals("England", address.get("province").getAsString());
        // The state's id from the picker is saved along with its name, and both come back from the
        // server.
        assertEquals("3701", address.get("provinceId").getAsString());
        assertEquals("London", address.get("city").getAsString());
        // The email was never typed. It comes from the signed-in account.
        assertEquals("picker@example.com", address.get("email").getAsString());
        assertTrue(form.isFinishing());
    }

    /** Clicks the field that opens the picker, clicks the named row there and hands the picker's answer back to the form. */
    private static void pick(Activity form, int field, String name) {
        form.findViewById(field).performClick();
        Activity picker = AppLauncher.follow(form, 3000);
        assertEquals(SelectAddressActivity.class, picker.getClass());
        View shown = AppSteps.withText(picker.getWindow().getDecorView(), name);
        assertNotNull(name + " in " + AppLauncher.shownTexts(picker.getWindow().getDecorView()), shown);
        row(shown).performClick();
        AppLauncher.settle();
        // RESULT_OK shows that the row click chose the entry and set a result.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass a finished activity's result back to its caller, so the test
        // delivers it under the picker's own intent.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppLauncher.settle();
    }

    private static void type(Activity form, int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
    }

    private static String text(Activity form, int field) {
        return ((TextView) form.findViewById(field)).getText().toString();
    }

    /** The list row that holds this view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop stops at the first parent that is a RecyclerView. A view outside any list
        // climbs until the cast of a non-View parent fails.
        return view;
    }
}
