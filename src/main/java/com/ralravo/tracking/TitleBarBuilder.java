package com.ralravo.tracking;

import android.content.Context;
import android.os.Bundle;

import com.ralravo.utils.ScreenTracker;

/**
 * Builds one usage event of the sign-in screens and reports it through the app's tracker: the
 * event's name (setEvent or setCategory) with its title, method (setTag) and label.
 */
public class TitleBarBuilder {
    private final Context context;
    private final Bundle params = new Bundle();
    private String name;

    private TitleBarBuilder(Context context) {
        this.context = context;
    }

    public static TitleBarBuilder with(Context context) {
        return new TitleBarBuilder(context);
    }

    public TitleBarBuilder setTitle(String title) {
        params.putString("title", title);
        return this;
    }

    public TitleBarBuilder setTag(String method) {
        params.putString("method", method);
        return this;
    }

    public TitleBarBuilder setLabel(String label) {
        params.putString("label", label);
        return this;
    }

    public TitleBarBuilder setEvent(String name) {
        this.name = name;
        return this;
    }

    public TitleBarBuilder setCategory(String category) {
        return setEvent(category);
    }

    public void send() {
        ScreenTracker.with(context).logEvent(name, params);
    }

    public void build() {
        send();
    }
}
