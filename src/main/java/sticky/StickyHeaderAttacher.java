package sticky;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a list a FrameLayout parent, so that a sticky header can be laid over its top edge.
 */
public final class StickyHeaderAttacher {

    private StickyHeaderAttacher() {
    }

    public static void attach(RecyclerView recyclerView) {
        // Posted: the list is being attached to its window now, and its parent is still
        // dispatching that to its children.
        recyclerView.post(() -> wrap(recyclerView));
    }

    private static void wrap(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof FrameLayout || !(parent instanceof ViewGroup)) {
            return;
        }
        // The list's slot and layout params go to the wrapper, and the list fills the wrapper.
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(recyclerView);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        group.removeViewInLayout(recyclerView);
        FrameLayout wrapper = new FrameLayout(recyclerView.getContext());
        group.addView(wrapper, index, params);
        wrapper.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
