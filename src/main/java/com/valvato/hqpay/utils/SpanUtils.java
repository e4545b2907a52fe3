/*
 * Replaces every URLSpan in the text with a clickable span that hands clicks and drawing to the
 * given action. Every link then does the same thing whatever its URL, and the text is changed in
 * place.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/** Turns the links of an HTML text into the given action (e.g. the cashier's contact-us span). */
public class SpanUtils {
    public static SpannableStringBuilder applyLinks(Context context, ClickableSpan action, SpannableStringBuilder text) {
        if (text == null || action == null) {
            return text;
        }
        final ClickableSpan target = action;
        // getSpans returns a snapshot array, so removing and adding spans inside the loop does not
        // disturb the iteration.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            // Each link needs its own wrapper, because setting a span object that is already
            // attached only moves it to the new range.
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    target.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    target.updateDrawState(ds);
                }
            };
            // Exclusive on both ends, so text typed at a link's edges does not join the link.
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
