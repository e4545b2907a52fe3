package com.ralravo.kt_account.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: the Account tab shows the signed-in user's name and counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** Posts a form to the stand-in server and gives the answer's data. */
    public static JsonElement post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ralravo.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /** Signs up on the server and keeps the answer's user in the app's user store, as the login does. */
    public static UserBean signIn(String email) throws Exception {
        UserBean user = new Gson().fromJson(post("api/user/register", "email=" + email + "&password=secret123").getAsString(), UserBean.class);
        UserManager.getInstance().saveUser(user);
        return user;
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the app, leaves the welcome pages and clicks the Account tab. */
    public static Activity accountTab() {
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_no_thank).performClick();
        Activity main = AppLauncher.follow(welcome, 1500);
        View tab = withText(main.getWindow().getDecorView(), "Account");
        ((View) tab.getParent()).performClick();
        AppLauncher.settle();
        return AppLauncher.follow(main, 1500);
    }

    @Test
    public void accountTabShowsTheSignedInUser() throws Exception {
        UserBean user = signIn("ann@example.com");
        // the name changes on the server after the sign-in: the tab shows the server's answer
        post("api/user/edit-profile", "token=" + user.token + "&account[]=Annie");
        Activity main = accountTab();
        List<String> texts = AppLauncher.shownTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Hi, Annie"));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_order_num)).getText().toString());
    }
}
