/*
 * Keeps a grid layout's sticky headers in step with its content. On each layout pass it rescans
 * the ItemsSource list, records the index of every ItemMarker as a sticky position, and hands
 * those positions to a StickyHeaderDecoration. After each layout, and after each scroll that
 * actually moves, it gives the decoration four things: the first visible position, the attached
 * views at sticky positions, the holder provider, and whether position 0 is fully shown. The
 * decoration and holder provider are created only in onAttachedToWindow, so earlier layout or
 * scroll calls skip the decoration step. A top offset set before then is stored and applied at
 * attachment. Indices in the source list are used as adapter positions, so the two must line up.
 */
package com.ralravo.view.widget.stickyheader;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.items.ItemMarker;
import data.items.ItemsSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sticky.StickyHeaderAttacher;
import sticky.StickyHeaderDecoration;

/**
 * 重写LayoutManager
 */
public class StickyLayoutManager extends GridLayoutManager {
    public StickyHeaderDecoration stickyHeaderDecoration;
    public ViewHolderProvider.AdapterViewHolderProvider holderProvider;
    /**
     * Adapter positions of ItemMarker items, cleared and refilled on every layout pass.
     */
    public List<Integer> stickyPositions = new ArrayList<>();
    public ItemsSource stickyHeaderCallback;
    /**
     * Offset passed to the decoration; -1 is the default and is also what
     * setStickyOffsetEnabled(false) writes.
     */
    public int topOffset = -1;

    public StickyLayoutManager(@NonNull Context context, int spanCount,ItemsSource headerCallback) {
        this(context, spanCount, RecyclerView.VERTICAL, false, headerCallback);
        setHeaderCallback(headerCallback);
    }

    public StickyLayoutManager(@NonNull Context context,int spanCount, int orientation, boolean reverseLayout,ItemsSource headerCallback) {
        super(context, spanCount, orientation, reverseLayout);
        setHeaderCallback(headerCallback);
    }

    /**
     * Dereferences the decoration without a check, so it must only run after onAttachedToWindow.
     * Orientation is reapplied on every call, so an orientation change on this manager reaches the
     * decoration.
     */
    public final void updateStickyHeader() {
        stickyHeaderDecoration.setOrientation(getOrientation());
        stickyHeaderDecoration.updateStickyHeaders(findFirstVisibleItemPosition(), getStickyViews(), holderProvider,findFirstCompletelyVisibleItemPosition() == 0);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        StickyHeaderAttacher.attach(view);

        holderProvider = new ViewHolderProvider.AdapterViewHolderProvider(view);
        stickyHeaderDecoration = new StickyHeaderDecoration(view);
        // Applies an offset set before attachment, when no decoration existed to receive it.
        stickyHeaderDecoration.setTopOffset(topOffset);
        stickyHeaderDecoration.setOnStickyClickListener(null);
        // Positions found by a layout that ran before attachment are pushed at once, so headers
        // appear without waiting for the next layout.
        if (stickyPositions.size() > 0) {
            stickyHeaderDecoration.setStickyPositions(stickyPositions);
            updateStickyHeader();
        }
        super.onAttachedToWindow(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Runs after super so the children are already laid out and getStickyViews sees the
        // current views.
        super.onLayoutChildren(recycler, state);
        refreshStickyPositions();
        if (stickyHeaderDecoration != null) {
            updateStickyHeader();
        }
    }

    @Override
    public void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
        super.removeAndRecycleAllViews(recycler);
        if (stickyHeaderDecoration != null) {
            stickyHeaderDecoration.release();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int scrollX = super.scrollHorizontallyBy(dx, recycler, state);
        // Only a nonzero consumed distance triggers an update; at either end of the list the
        // scroll consumes 0 and the headers are left as they were.
        if (Math.abs(scrollX) > 0) {
            if (stickyHeaderDecoration != null) {
                stickyHeaderDecoration.updateStickyHeaders(findFirstVisibleItemPosition(), getStickyViews(), holderProvider,findFirstCompletelyVisibleItemPosition() == 0);
            }
        }
        return scrollX;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int scrollY = super.scrollVerticallyBy(dy, recycler, state);
        if (Math.abs(scrollY) > 0) {
            if (stickyHeaderDecoration != null) {
                stickyHeaderDecoration.updateStickyHeaders(findFirstVisibleItemPosition(), getStickyViews(), holderProvider,findFirstCompletelyVisibleItemPosition() == 0);
            }
        }
        return scrollY;
    }

    public final void refreshStickyPositions() {
        // A null items list still pushes the now empty positions, which clears the sticky headers.
        // Example: items [marker, A, B, marker, C] give positions [0, 3].
        stickyPositions.clear();
        List list = stickyHeaderCallback.getItems();
        if (list == null) {
            if (stickyHeaderDecoration != null) {
                stickyHeaderDecoration.setStickyPositions(stickyPositions);
            }
            return;
        }
        for (int i=0;i<list.size();i++) {
            if (list.get(i) instanceof ItemMarker) {
                stickyPositions.add(i);
            }
        }
        if (stickyHeaderDecoration != null) {
            stickyHeaderDecoration.setStickyPositions(stickyPositions);
        }
    }

    public void setTopOffset(int top) {
        topOffset = top;
        if (stickyHeaderDecoration != null) {
            stickyHeaderDecoration.setTopOffset(top);
        }
    }

    public void setStickyOffsetEnabled(boolean offsetEnabled) {
        // Enabled maps to an offset of 5 and disabled to -1; setTopOffset then forwards the value
        // to the decoration if one exists.
        topOffset = offsetEnabled ? 5: -1;
        setTopOffset(topOffset);
    }

    public final Map<Integer, View> getStickyViews() {
        Map<Integer, View> stickyHeaderViews = new LinkedHashMap<>();
        // Walks attached children in layout order, and the LinkedHashMap keeps that order for the
        // decoration. contains on the list is a linear search, so the cost grows with children
        // times markers.
        for (int i=0;i<getChildCount();i++) {
            View view = getChildAt(i);
            int position = getPosition(view);
            if (stickyPositions.contains(position)) {
                stickyHeaderViews.put(position, view);
            }
        }
        return stickyHeaderViews;
    }

    public final void setHeaderCallback(ItemsSource headerCallback) {
        try {
            stickyHeaderCallback = headerCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
