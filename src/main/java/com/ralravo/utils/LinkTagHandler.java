package com.ralravo.utils;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Html tag handler that shows the text inside tags Html does not know (the tips' link tags) in the
 * link colour; the rest keeps the text view's colours.
 */
public class LinkTagHandler implements Html.TagHandler {
    private final int linkColor;
    private final ColorStateList textColors;
    private int start = -1;

    public LinkTagHandler(int linkColor, ColorStateList textColors) {
        this.linkColor = linkColor;
        this.textColors = textColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("html".equalsIgnoreCase(tag) || "body".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (start >= 0 && start < output.length()) {
            output.setSpan(new ForegroundColorSpan(linkColor), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = -1;
        }
    }
}
