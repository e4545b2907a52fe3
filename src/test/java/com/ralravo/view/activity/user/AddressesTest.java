/*
 * Adds two addresses through the server API, then opens the address book from the Account tab and
 * checks it against the server after each action. Setting the second row as default is checked in
 * the server's list and in the address id kept by UserManager. Deleting the first row goes through
 * a confirm dialog. Submitting the add form empty leaves it open and saves nothing. item climbs
 * from a matched text to its list row so the click reaches the row.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The address book from the Account tab: the default, a delete, and the add form refusing empty fields. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void addressBookSetsTheDefaultDeletesAndRefusesAnEmptyForm() throws Exception {
        String token = AppSteps.signIn("book@example.com").token;
        // The two addresses are added in this order, so list rows 0 and 1 and server entries 0 and
        // 1 refer to the same addresses.
        AppSteps.post("api/address/edit", "firstName=Ann&lastName=Lee&addressLine1=1+Main+St&city=Los+Angeles&tel=5551234"
                + "&country=223&province=California&zipCode=90001&email=book@example.com", token);
        AppSteps.post("api/address/edit", "firstName=Bob&lastName=Ray&addressLine1=2+King+St&city=Toronto&tel=4161234567"
                + "&country=38&province=Ontario&zipCode=M5H+2N2&email=book@example.com", token);

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        item(AppSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.account_menu_address))).performClick();
        Activity book = AppLauncher.follow(main, 3000);
        assertEquals(AddressActivity.class, book.getClass());
        List<String> texts = AppLauncher.shownTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Ann Lee") && texts.contains("Bob Ray"));

        // the second becomes the default, then the first is deleted
        RecyclerView list = book.findViewById(R.id.srv_user_address);
        // Row 1 is the second address, and its tv_checkout view makes it the default.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_checkout).performClick();
        AppLauncher.settle();
        JsonArray saved = AppSteps.data(AppSteps.post("api/address/list", "", token)).getAsJsonArray();
        assertEquals(1, saved.get(1).getAsJsonObject().get("isDefault").getAsInt());
        // The app keeps the default's id locally, and that id must match the one the server marks
        // as default.
        assertEquals(saved.get(1).getAsJsonObject().get("addressId").getAsString(), UserManager.getInstance().getUserAddressId());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        AppLauncher.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        saved = AppSteps.data(AppSteps.post("api/address/list", "", token)).getAsJsonArray();
        assertEquals(1, saved.size());
        assertEquals("Bob", saved.get(0).getAsJsonObject().get("firstName").getAsString());
        assertFalse(AppLauncher.shownTexts(book.getWindow().getDecorView()).contains("Ann Lee"));

        // the add form with nothing filled in is refused: it stays open and names the empty field
        book.findViewById(R.id.btn_user_address_add).performClick();
        Activity form = AppLauncher.follow(book, 3000);
        assertEquals(EditAddressActivity2.class, form.getClass());
        form.findViewById(R.id.btn_address_submit).performClick();
        AppLauncher.settle();
        assertFalse(form.isFinishing());
        assertEquals(form.getString(R.string.user_address_first_name_empty),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.til_address_first_name)).getError()));
        // Still one address, so the refused form sent nothing.
        assertEquals(1, AppSteps.data(AppSteps.post("api/address/list", "", token)).getAsJsonArray().size());
    }

    /** The list row that holds this view. */
    private static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
