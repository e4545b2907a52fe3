package sticky;

import android.view.View;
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
        // Wrapped once the list's own attach has run, and before its parent first measures it: a
        // parent such as SwipeRefreshLayout keeps the child it measured first as its target.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                recyclerView.removeOnAttachStateChangeListener(this);
                wrap(recyclerView);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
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
