package com.ralravo.kt_cart.ui;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.activity.cart.CartActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Bag tab for a signed-in user with goods in the stand-in server's cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CartTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** J18: the Bag tab lists the server's cart, and a quantity change reaches it. */
    @Test
    public void bagTabListsServerCartAndChangesQuantity() throws Exception {
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_no_thank).performClick();
        Activity main = AppLauncher.follow(welcome, 1500);
        String token = signIn("cart@example.com");
        post("api/cart/add-goods", "token=" + token + "&goodsId=1001&num=1");

        main.findViewById(R.id.nav_cart).performClick();
        Activity cart = AppLauncher.follow(main, 2000);
        assertEquals(CartActivity.class, cart.getClass());
        List<String> texts = AppLauncher.shownTexts(cart.getWindow().getDecorView());
        RecyclerView rv = cart.findViewById(R.id.rv_list);
        assertTrue(texts.toString(), texts.contains("Floral Maxi Dress"));

        // the goods row (the exchange offer's row comes before it)
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.iv_number_right) != null) {
                rv.getChildAt(i).findViewById(R.id.iv_number_right).performClick();
                break;
            }
        }
        AppLauncher.settle();
        assertEquals(2, post("api/cart/get-count", "token=" + token).getAsInt());
        assertTrue(AppLauncher.shownTexts(cart.getWindow().getDecorView()).contains("Bag(2)"));
    }

    /** Registers through the server's sign-up path and keeps the user in the app's own store. */
    private static String signIn(String email) throws Exception {
        JsonObject data = (JsonObject) post("api/user/register", "email=" + URLEncoder.encode(email, "UTF-8") + "&password=secret1");
        UserBean user = new UserBean();
        user.token = data.get("token").getAsString();
        user.email = email;
        UserManager.getInstance().saveUser(user);
        return user.token;
    }

    private static JsonElement post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ralravo.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(o.toString(), 200, o.get("code").getAsInt());
            JsonElement data = o.get("data");
            return data.isJsonPrimitive() && data.getAsString().startsWith("{") ? JsonParser.parseString(data.getAsString()) : data;
        }
    }
}
