/*
 * Html calls handleTag for each tag it does not know: once when the tag opens and once when it
 * closes. The opening records where its text starts. The closing colours the text added since
 * then.
 */
package com.ralravo.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Html tag handler that gives the text inside tags Html does not know the text view's own colour.
 */
public class TextColorSpan implements Html.TagHandler {
    private final ColorStateList colors;
    /**
     * Offset where the open tag's text starts, or -1. An inner tag overwrites it, so only the
     * innermost range is coloured.
     */
    private int start = -1;

    public TextColorSpan(Context context, ColorStateList colors) {
        this.colors = colors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            start = output.length();
        } else if (start >= 0 && colors != null && start < output.length()) {
            output.setSpan(new ForegroundColorSpan(colors.getDefaultColor()), start, output.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = -1;
        }
    }
}
