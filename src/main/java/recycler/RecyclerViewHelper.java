package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Prepares a list before its adapter is set. */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /** Sets how the list shows an over-scroll: View.OVER_SCROLL_ALWAYS (0), IF_CONTENT_SCROLLS (1) or NEVER (2). */
    public static void setUp(RecyclerView recyclerView, int overScrollMode) {
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(overScrollMode);
        }
    }
}
