package com.ralravo.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24: the signed-in user's orders, from the Account tab's "My orders" to an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void myOrdersListsTheUsersOrderAndOpensItsDetail() throws Exception {
        Activity welcome = AppLauncher.launch(1500);
        JsonObject user = JsonParser.parseString(post("api/user/register", "email=orders@example.com&password=secret1", null)
                .get("data").getAsString()).getAsJsonObject();
        UserManager.getInstance().saveUser(new Gson().fromJson(user, UserBean.class));
        String token = UserManager.getInstance().getUserToken();
        post("api/address/edit", "firstName=Ann&lastName=Lee&addressLine1=1+Main+St&city=Los+Angeles&tel=5551234"
                + "&country=223&province=California&zipCode=90001&email=orders@example.com", token);
        post("api/cart/add-goods", "goodsId=1001&num=1", token);
        JsonObject order = post("api/order/create", "payCode=card", token).getAsJsonObject("data");

        welcome.findViewById(R.id.tv_no_thank).performClick();
        Activity main = AppLauncher.follow(welcome, 1500);
        // the Account tab's "My orders" entry (AccountFragment.onViewClick, R.id.ll_order) starts this Intent
        main.startActivity(new Intent(main, MyOrdersActivity.class).putExtra("ORDER_LIST_MOD", false));
        Activity orders = AppLauncher.follow(main, 3000);
        assertEquals(MyOrdersActivity.class, orders.getClass());
        RecyclerView list = firstList(orders.getWindow().getDecorView());
        assertTrue(AppLauncher.shownTexts(list).toString(), AppLauncher.shownTexts(list).containsAll(Arrays.asList("Floral Maxi Dress", "Unpaid")));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppLauncher.follow(orders, 3000);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        List<String> texts = AppLauncher.shownTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Order number: " + order.get("orderSn").getAsString()));
    }

    static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static JsonObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ralravo.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer;
    }
}
