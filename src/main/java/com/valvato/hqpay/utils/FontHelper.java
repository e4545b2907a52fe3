package com.valvato.hqpay.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Sets the site's fonts on every text of a view tree: bold texts get the bold face. */
public class FontHelper {
    public static void applyTypefaces(View view, Typeface regular, Typeface bold, int style) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypefaces(group.getChildAt(i), regular, bold, style);
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            Typeface current = text.getTypeface();
            boolean isBold = current != null && current.isBold();
            text.setTypeface(isBold ? bold : regular, isBold ? Typeface.NORMAL : style);
        }
    }
}
