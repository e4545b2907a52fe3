/*
 * Collects a title and subtitle through chained setters and writes both to the activity's toolbar
 * only when build is called. If the activity has no toolbar, build does nothing. A setter left
 * uncalled passes null, which clears that text on the toolbar.
 */
package com.ralravo.helper;

import androidx.appcompat.widget.Toolbar;

import com.ralravo.module.base.YSBaseActivity;

/**
 * Sets the title and subtitle of a screen's toolbar in one go.
 */
public class TitleBarBuilder {
    private final YSBaseActivity activity;
    private CharSequence title;
    private CharSequence subtitle;

    private TitleBarBuilder(YSBaseActivity activity) {
        this.activity = activity;
    }

    public static TitleBarBuilder with(YSBaseActivity activity) {
        return new TitleBarBuilder(activity);
    }

    public TitleBarBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public TitleBarBuilder setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public void build() {
        Toolbar toolbar = activity.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setSubtitle(subtitle);
        }
    }
}
