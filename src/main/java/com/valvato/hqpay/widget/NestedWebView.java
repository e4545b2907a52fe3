/*
 * A WebView whose constructors, on API level 22 (LOLLIPOP_MR1) and below, pass a context built by
 * createConfigurationContext from an empty Configuration. On newer releases they pass the caller's
 * context unchanged.
 */
package com.valvato.hqpay.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NestedWebView extends WebView {

    public NestedWebView(Context context) {
        // The same context swap appears in all four constructors, so a change to it must be made
        // in each one.
        super(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? context.createConfigurationContext(new Configuration()) : context);

    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? context.createConfigurationContext(new Configuration()) : context, attrs);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? context.createConfigurationContext(new Configuration()) : context, attrs, defStyleAttr);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? context.createConfigurationContext(new Configuration()) : context, attrs, defStyleAttr, defStyleRes);
    }
}
