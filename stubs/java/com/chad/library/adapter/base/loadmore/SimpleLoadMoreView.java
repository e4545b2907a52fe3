/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's default load-more row (no registry serves that
 * library): a progress bar while loading, a retry text on failure, an end text at the end.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Builds its four state views in code, marks them with integer tags and finds them again by tag,
 * whereas the library inflates its own layout and finds the views by id; the padding is in pixels.
 */
public class SimpleLoadMoreView extends BaseLoadMoreView {
    private static final int LOADING = 1, COMPLETE = 2, FAIL = 3, END = 4;

    @Override
    public View getRootView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar loading = new ProgressBar(parent.getContext());
        loading.setTag(LOADING);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(text(root, COMPLETE, ""));
        root.addView(text(root, FAIL, "Load failed, tap to retry"));
        root.addView(text(root, END, "No more"));
        return root;
    }

    private static TextView text(ViewGroup root, int tag, String value) {
        TextView view = new TextView(root.getContext());
        view.setTag(tag);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(LOADING);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(FAIL);
    }
}
