package com.valvato.hqpay.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/** Opens a PayPal or bank page outside the app: in a custom tab, or in the browser. */
public class PaypalUtils {

    /** Whether a browser can take the page. */
    public static boolean isPaypalEnabled(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/"));
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    /** Opens the URL in a browser; false when none takes it. */
    public static boolean openInBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static class Builder {
        private int toolbarColor;

        public Builder setToolbarColor(int color) {
            this.toolbarColor = color;
            return this;
        }

        public Builder build() {
            return this;
        }

        /** Opens the URL in a custom tab of the given colour; false when no browser takes it. */
        public boolean launch(Activity activity, String url) {
            try {
                new CustomTabsIntent.Builder().setToolbarColor(toolbarColor).build().launchUrl(activity, Uri.parse(url));
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
