package lib.core.util;

import android.content.Context;

import app.core.util.TrackerHolder;

/** The screens and events reported to Firebase Analytics, under the name the order and review screens use. */
public class ToolbarHelper extends TrackerHolder {

    protected ToolbarHelper(Context context) {
        super(context);
    }
}
