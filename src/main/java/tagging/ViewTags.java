package tagging;

import android.view.View;

/** Tags a view with a name, e.g. a list row with its item's id, so that the row can be found by it. */
public final class ViewTags {
    private ViewTags() {
    }

    public static void tag(View view, String tag) {
        view.setTag(tag);
    }
}
