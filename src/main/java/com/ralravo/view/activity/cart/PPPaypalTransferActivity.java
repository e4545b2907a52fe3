/*
 * Opens the payment URL from the "pppaypal_url" extra in a browser Custom Tab, then closes itself
 * when control comes back. A browser redirect that relaunches this activity with a URL containing
 * "payback/exp-checkout" has its token and PayerID query parameters copied into a result intent
 * with code 2449. A failure while opening the tab sets result code 2448 instead.
 */
package com.ralravo.view.activity.cart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.ralravo.utils.BrowserUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.StringCheckUtils;

public class PPPaypalTransferActivity extends AppCompatActivity {
    /**
     * Holds the launch URL at first; onNewIntent overwrites it with the return URL.
     */
    public String paypalUrl;
    /**
     * Lets the resume that follows onCreate pass, so only a later resume closes the screen.
     */
    public boolean isFirstResume = true;

    /**
     * 处理PayPal返回的数据
     */
    public void handlePaybackResult(Uri paybackData) {

        try {
            //返回
            Intent intent = new Intent();
            // getQueryParam returns "" for an absent key, so both extras are always non-null
            // strings.
            String quickpay_token = getQueryParam(paybackData, "token");
            String quickpay_payerid = getQueryParam(paybackData, "PayerID");
            intent.putExtra("quickpay_token", quickpay_token);
            intent.putExtra("quickpay_payerid", quickpay_payerid);
            setResult(2449, intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Any exception from reading the Uri, including a null Uri, is swallowed and yields "". For
     * example, "...?token=abc" gives "abc" for "token" and "" for "PayerID".
     */
    public final String getQueryParam(Uri paybackData, String key) {
        String queryParam = "";
        try {
            queryParam = paybackData.getQueryParameter(key);
        } catch (Exception ex) {
        }
        return !StringCheckUtils.isEmptyOrNullString(queryParam) ? queryParam : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NumberUtils.isBlank(paypalUrl = getIntent().getStringExtra("pppaypal_url")))
        {
            finish();
        }
        try {
            //PayPal支付
            if (paypalUrl.contains("paypal=true")) {
                // 用指定浏览器的Custom Tabs打开支付页面
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                // Pins the tab to the browser package chosen by BrowserUtil rather than the system
                // default.
                intent.intent.setPackage(BrowserUtil.getBrowserPackageName(this));
                intent.launchUrl(this, Uri.parse(paypalUrl));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The original launch intent is returned unchanged as the result data.
            setResult(2448, getIntent());
            finish();

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The screen finishes whether or not the URL matches, so a non-matching return sets no
        // result.
        if ((paypalUrl = intent.getStringExtra("pppaypal_url")).contains("payback/exp-checkout")) {
            handlePaybackResult(Uri.parse(paypalUrl));
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            // 从浏览器回到此页面时关闭
            finish();
        }
    }
}
