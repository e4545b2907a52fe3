package com.ralravo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.host.AppLauncher;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The steps the job tests share: the user's way into the app, and set-up calls to the stand-in server. */
public final class AppSteps {
    private AppSteps() {
    }

    /** Posts a form to the stand-in server (with the user's token, if any) and gives its answer; it must succeed. */
    public static JsonObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ralravo.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer;
    }

    /** The answer's data, read from its JSON text where the server sends it as a string. */
    public static JsonElement data(JsonObject answer) {
        JsonElement data = answer.get("data");
        return data.isJsonPrimitive() && data.getAsString().startsWith("{") ? JsonParser.parseString(data.getAsString()) : data;
    }

    /** Signs up on the server and keeps the answer's user in the app's user store, as the login does. */
    public static UserBean signIn(String email) throws Exception {
        JsonElement user = data(post("api/user/register", "email=" + URLEncoder.encode(email, "UTF-8") + "&password=secret123", null));
        UserBean bean = new Gson().fromJson(user, UserBean.class);
        UserManager.getInstance().saveUser(bean);
        return bean;
    }

    /** Adds an address in Los Angeles for the user (the address book's business); gives its id. */
    public static String addAddress(String token, String email) throws Exception {
        return post("api/address/edit", "firstName=Ann&lastName=Lee&addressLine1=1+Main+St&city=Los+Angeles&tel=5551234"
                + "&country=223&province=California&zipCode=90001&email=" + email, token)
                .getAsJsonObject("data").get("defaultAddressId").getAsString();
    }

    /** Places an order of one dress (goods 1001) with an address, as checkout does; gives the order's data. */
    public static JsonObject placeOrder(String token, String email, String createForm) throws Exception {
        addAddress(token, email);
        post("api/cart/add-goods", "goodsId=1001&num=1", token);
        return post("api/order/create", createForm, token).getAsJsonObject("data");
    }

    /** Pays the order with the billing stand-in set to paid for this one call only (tests alone may do this). */
    public static void payAsTest(JsonObject order) throws Exception {
        StandInServer.paid = true;
        try {
            new URL(System.getProperty("ralravo.server") + "pay/api/v1/topay?token=" + order.get("token").getAsString()).openStream().close();
        } finally {
            StandInServer.paid = false;
        }
    }

    /** Starts the app from its launcher and leaves the welcome page: the main screen. */
    public static Activity mainScreen() {
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_no_thank).performClick();
        return AppLauncher.follow(welcome, 1500);
    }

    /** Clicks the main screen's bottom tab with this label. */
    public static Activity tab(Activity main, String label) {
        ((View) withText(main.getWindow().getDecorView(), label).getParent()).performClick();
        AppLauncher.settle();
        return AppLauncher.follow(main, 1500);
    }

    /** The first view under this one that shows exactly this text. */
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

    /** The first shown list under this view. */
    public static RecyclerView firstList(View view) {
        return first(view, RecyclerView.class);
    }

    /** The first shown view of this type under view, depth first. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
