package com.ralravo.view.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ralravo.AppSteps;
import com.ralravo.kt_address.ui.SelectAddressActivity;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the address book from the Account tab: a new address through the form and its pickers, the default, a delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void addressBookAddsSetsTheDefaultAndDeletes() throws Exception {
        String token = AppSteps.signIn("book@example.com").token;
        AppSteps.post("api/address/edit", "firstName=Ann&lastName=Lee&addressLine1=1+Main+St&city=Los+Angeles&tel=5551234"
                + "&country=223&province=California&zipCode=90001&email=book@example.com", token);

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        ((View) AppSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.account_menu_address)).getParent()).performClick();
        Activity book = AppLauncher.follow(main, 3000);
        assertEquals(AddressActivity.class, book.getClass());
        assertTrue(AppLauncher.shownTexts(book.getWindow().getDecorView()).toString(),
                AppLauncher.shownTexts(book.getWindow().getDecorView()).contains("Ann Lee"));

        // a second address through the form: country and state from the picker, the rest typed
        book.findViewById(R.id.btn_user_address_add).performClick();
        Activity form = AppLauncher.follow(book, 3000);
        assertEquals(EditAddressActivity2.class, form.getClass());
        form.findViewById(R.id.et_address_country).performClick();
        pick(form, "United Kingdom");
        form.findViewById(R.id.et_address_state).performClick();
        pick(form, "England");
        type(form, R.id.et_address_first_name, "Bob");
        type(form, R.id.et_address_last_name, "Ray");
        type(form, R.id.et_address_email, "bob@example.com");
        type(form, R.id.et_address_line1, "2 High St");
        type(form, R.id.et_address_city, "London");
        type(form, R.id.et_address_zip, "SW1A 1AA");
        type(form, R.id.et_address_phone, "2071234567");
        form.findViewById(R.id.btn_address_submit).performClick();
        AppLauncher.settle();
        assertTrue(form.isFinishing());
        shadowOf(book).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppLauncher.settle();
        List<String> texts = AppLauncher.shownTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Bob Ray"));

        // the new one becomes the default, then the first one is deleted
        RecyclerView list = book.findViewById(R.id.srv_user_address);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_checkout).performClick();
        AppLauncher.settle();
        JsonArray saved = AppSteps.data(AppSteps.post("api/address/list", "", token)).getAsJsonArray();
        assertEquals(1, saved.get(1).getAsJsonObject().get("isDefault").getAsInt());
        assertEquals(saved.get(1).getAsJsonObject().get("addressId").getAsString(), UserManager.getInstance().getUserAddressId());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        AppLauncher.settle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        saved = AppSteps.data(AppSteps.post("api/address/list", "", token)).getAsJsonArray();
        assertEquals(1, saved.size());
        assertEquals("Bob", saved.get(0).getAsJsonObject().get("firstName").getAsString());
        assertTrue(!AppLauncher.shownTexts(book.getWindow().getDecorView()).contains("Ann Lee"));
    }

    private static void type(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Follows the form to the picker it opened, taps the row with this name and hands the pick back. */
    private static void pick(Activity form, String name) {
        Activity picker = AppLauncher.follow(form, 2000);
        assertEquals(SelectAddressActivity.class, picker.getClass());
        View row = AppSteps.withText(picker.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        AppLauncher.settle();
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppLauncher.settle();
    }
}
