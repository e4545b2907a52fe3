package com.fz.multistateview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that shows one of its states: the content (its own children), or a loading, empty,
 * error, no-network or processing view, each inflated from its layout when first needed.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_NO_NETWORK = 4;
    public static final int VIEW_STATE_PROCESS = 5;

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getViewState() {
        return viewState;
    }

    /** The view of a state; a state view is inflated from its layout on first use, or null without one. */
    public View getView(int state) {
        if (state == VIEW_STATE_CONTENT) {
            return getContentView();
        }
        View view = stateViews.get(state);
        int layout = layouts.get(state);
        if (view == null && layout != 0) {
            view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            view.setVisibility(GONE);
            stateViews.put(state, view);
            addView(view);
        }
        return view;
    }

    /** The first child that is no state view. */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateViews.indexOfValue(child) < 0) {
                return child;
            }
        }
        return null;
    }

    public View getErrorView() {
        return getView(VIEW_STATE_ERROR);
    }

    public View getEmptyView() {
        return getView(VIEW_STATE_EMPTY);
    }

    public View getLoadingView() {
        return getView(VIEW_STATE_LOADING);
    }

    public View getNoNetworkView() {
        return getView(VIEW_STATE_NO_NETWORK);
    }

    public View getProcessView() {
        return getView(VIEW_STATE_PROCESS);
    }

    /** Sets the layout of a state, dropping a view already made from an earlier one; switches to it if asked. */
    public void setViewForState(int layoutRes, int state, boolean switchToState) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
            stateViews.remove(state);
        }
        layouts.put(state, layoutRes);
        if (switchToState) {
            setViewState(state);
        }
    }

    /** A custom empty view in place of the empty state's. */
    public void setEmptyView(View view) {
        View old = stateViews.get(VIEW_STATE_EMPTY);
        if (old != null) {
            removeView(old);
        }
        stateViews.put(VIEW_STATE_EMPTY, view);
        if (view.getParent() == null) {
            addView(view);
        }
        view.setVisibility(viewState == VIEW_STATE_EMPTY ? VISIBLE : GONE);
    }

    public void setErrorViewResId(int layoutRes) {
        setViewForState(layoutRes, VIEW_STATE_ERROR, false);
    }

    public void setEmptyViewResId(int layoutRes) {
        setViewForState(layoutRes, VIEW_STATE_EMPTY, false);
    }

    public void setLoadingViewResId(int layoutRes) {
        setViewForState(layoutRes, VIEW_STATE_LOADING, false);
    }

    public void setNoNetworkViewResId(int layoutRes) {
        setViewForState(layoutRes, VIEW_STATE_NO_NETWORK, false);
    }

    /** Shows the view of the state and hides the others; the content stays where a state has no view. */
    public void setViewState(int state) {
        viewState = state;
        View shown = getView(state);
        View content = getContentView();
        if (content != null) {
            content.setVisibility(state == VIEW_STATE_CONTENT || shown == null ? VISIBLE : GONE);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            View view = stateViews.valueAt(i);
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showError() {
        setViewState(VIEW_STATE_ERROR);
    }

    public void showEmpty() {
        setViewState(VIEW_STATE_EMPTY);
    }

    public void showLoading() {
        setViewState(VIEW_STATE_LOADING);
    }

    public void showNoNetwork() {
        setViewState(VIEW_STATE_NO_NETWORK);
    }

    public void showProcess() {
        setViewState(VIEW_STATE_PROCESS);
    }
}
