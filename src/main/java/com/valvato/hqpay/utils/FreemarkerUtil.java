/*
 * Loads an HTML page from the app's assets and fills its placeholders by plain text replacement,
 * without a template engine. The template name picks the file, and each map entry replaces its
 * ${key}.
 */
package com.valvato.hqpay.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Fills a payment page template: "name#folder" is the asset hqpay/folder/name.html, and each
 * ${key} in it takes the value of key. A missing template gives "".
 */
public class FreemarkerUtil {
    public static String render(Context context, String template, Map<String, Object> data) {
        String[] parts = template.split("#", 2);
        // For example, "pay#card" gives hqpay/card/pay.html and "pay" gives hqpay/pay.html; only
        // the first "#" splits the name.
        String path = "hqpay/" + (parts.length > 1 ? parts[1] + "/" : "") + parts[0] + ".html";
        String html;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            html = out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                // A null value is written as "null". Placeholders with no matching key stay in the
                // page unchanged.
                html = html.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
            }
        }
        return html;
    }

    public static String renderTemplate(Context context, String template, Map<String, Object> data) {
        return render(context, template, data);
    }
}
