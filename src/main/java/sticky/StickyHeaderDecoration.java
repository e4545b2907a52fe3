/*
 * Draws a pinned copy of a list's section header as a sibling view in the list's FrameLayout
 * parent. On each updateStickyHeaders call it finds the last sticky position at or above the first
 * visible row. It binds that row into a holder from the provider when the position changes, then
 * shifts the copy up when the next header on screen would overlap it. currentHolder and
 * currentPosition track the copy on screen, and release clears both together.
 */
package sticky;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ralravo.view.widget.stickyheader.ViewHolderProvider;

/**
 * Keeps a copy of the last header row above the first visible item laid over the top of the
 * list; the next header row pushes it up as it arrives.
 */
public class StickyHeaderDecoration {

    public interface OnStickyClickListener {
        void onStickyClick(int position);
    }

    private final RecyclerView recyclerView;
    /**
     * Scanned in list order, and the last entry not after the first visible row wins. With [0, 5,
     * 12] and row 7 first visible, the header is 5.
     */
    private final List<Integer> stickyPositions = new ArrayList<>();
    private RecyclerView.ViewHolder currentHolder;
    /**
     * -1 means no copy is attached.
     */
    private int currentPosition = -1;
    private int orientation = RecyclerView.VERTICAL;
    /**
     * Any negative value counts as 0 when the copy is placed.
     */
    private int topOffset = -1;
    private OnStickyClickListener clickListener;

    public StickyHeaderDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** A top offset of -1 or below lays the header at the very top. */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setOnStickyClickListener(OnStickyClickListener listener) {
        this.clickListener = listener;
    }

    public void setStickyPositions(List<Integer> positions) {
        stickyPositions.clear();
        if (positions != null) {
            stickyPositions.addAll(positions);
        }
    }

    public void updateStickyHeaders(int firstVisiblePosition, Map<Integer, View> visibleHeaders,
                                    ViewHolderProvider provider, boolean atTop) {
        int headerPosition = -1;
        for (int position : stickyPositions) {
            if (position <= firstVisiblePosition) {
                headerPosition = position;
            }
        }
        // Any of these cases removes the copy: the list is at its top, no sticky row lies above,
        // the list is not vertical, or there is no provider.
        if (atTop || headerPosition < 0 || orientation != RecyclerView.VERTICAL || provider == null) {
            release();
            return;
        }
        // The row is bound again only when the section changes or no copy is attached, not on
        // every scroll.
        if (headerPosition != currentPosition || currentHolder == null) {
            attachHeader(headerPosition, provider);
        }
        // attachHeader leaves no holder when the list has no adapter or no FrameLayout parent.
        if (currentHolder == null) {
            return;
        }
        View header = currentHolder.itemView;
        float offset = Math.max(topOffset, 0);
        // The next header row on screen pushes the sticky copy up as it reaches it.
        for (Map.Entry<Integer, View> entry : visibleHeaders.entrySet()) {
            if (entry.getKey() > headerPosition) {
                int nextTop = entry.getValue().getTop();
                if (nextTop < header.getHeight() + offset) {
                    offset = nextTop - header.getHeight();
                }
                break;
            }
        }
        // The copy is a child of the list's parent, so the list's own top is added to align it
        // with the list.
        header.setTranslationY(recyclerView.getTop() + offset);
    }

    private void attachHeader(int position, ViewHolderProvider provider) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        ViewParent parent = recyclerView.getParent();
        // Only a FrameLayout parent (see StickyHeaderAttacher) can lay the copy over the list.
        if (adapter == null || !(parent instanceof FrameLayout)) {
            return;
        }
        RecyclerView.ViewHolder holder = provider.getViewHolder(position);
        adapter.onBindViewHolder(holder, position);
        View header = holder.itemView;
        // The earlier copy is removed first, and the new view is detached from any other parent,
        // because a view can have only one parent.
        if (header.getParent() != parent) {
            release();
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            ((ViewGroup) parent).addView(header, new ViewGroup.LayoutParams(
                    recyclerView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The listener captures this position, so it is set again on every attach.
        header.setOnClickListener(clickListener == null ? null : v -> clickListener.onStickyClick(position));
        currentHolder = holder;
        currentPosition = position;
    }

    /** Takes the sticky copy off the screen. */
    public void release() {
        // Both fields are cleared even when no copy is shown.
        if (currentHolder != null) {
            View header = currentHolder.itemView;
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
        }
        currentHolder = null;
        currentPosition = -1;
    }
}
