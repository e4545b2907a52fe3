package com.ralravo.view.activity.user;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralravo.bean.user.UserBean;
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

/** J23: the signed-in user's addresses, from the Account tab's "Address" entry to the add form. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void addressBookListsTheUsersAddressAndOpensTheForm() throws Exception {
        Activity welcome = AppLauncher.launch(1500);
        JsonObject user = JsonParser.parseString(MyOrdersTest.post("api/user/register", "email=book@example.com&password=secret1", null)
                .get("data").getAsString()).getAsJsonObject();
        UserManager.getInstance().saveUser(new Gson().fromJson(user, UserBean.class));
        MyOrdersTest.post("api/address/edit", "firstName=Ann&lastName=Lee&addressLine1=1+Main+St&city=Los+Angeles&tel=5551234"
                + "&country=223&province=California&zipCode=90001&email=book@example.com", UserManager.getInstance().getUserToken());
        welcome.findViewById(R.id.tv_no_thank).performClick();
        Activity main = AppLauncher.follow(welcome, 1500);

        // the Account tab's address menu (AccountFragment, MenuType.MID_ADDRESS) starts this Intent
        main.startActivity(new Intent(main, AddressActivity.class));
        Activity book = AppLauncher.follow(main, 3000);
        assertEquals(AddressActivity.class, book.getClass());
        List<String> texts = AppLauncher.shownTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Ann Lee"));

        book.findViewById(R.id.btn_user_address_add).performClick();
        Activity form = AppLauncher.follow(book, 3000);
        assertEquals(EditAddressActivity2.class, form.getClass());
    }
}
