/*
 * A vertical sticky grid whose scrollToPosition places the target item at the start edge with zero
 * offset, instead of scrolling only as far as needed to show it.
 */
package com.ralravo.view.widget.stickyheader;

import android.content.Context;

import androidx.annotation.NonNull;

import data.items.ItemsSource;

/**
 * 顶部对齐版本的Manager
 */
public final class TopSnappedStickyLayoutManager extends StickyLayoutManager{
    public TopSnappedStickyLayoutManager(@NonNull Context context, int spanCount,ItemsSource headerCallback) {
        super(context, spanCount, headerCallback);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPositionWithOffset(position, 0);
    }
}
