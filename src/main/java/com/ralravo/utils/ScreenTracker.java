package com.ralravo.utils;

import android.content.Context;

import app.core.util.TrackerHolder;

/** The screens and events reported to Firebase Analytics, under the name the sign-in screens use. */
public class ScreenTracker extends TrackerHolder {

    protected ScreenTracker(Context context) {
        super(context);
    }
}
