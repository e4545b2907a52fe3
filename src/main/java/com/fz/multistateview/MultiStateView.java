package com.fz.multistateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valvato.app.ralravo.R;

/**
 * A FrameLayout that shows one of its states at a time: the content (the child given in the layout),
 * loading, empty, error, no network or a process overlay. Each state other than the content is a
 * layout named by an attribute (msv_loadingView, msv_emptyView...) or set with setViewForState.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_LOADING = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_ERROR = 3;
    public static final int VIEW_STATE_NO_NETWORK = 4;
    public static final int VIEW_STATE_PROCESS = 5;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private View contentView;
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        setStateLayout(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), VIEW_STATE_LOADING);
        setStateLayout(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), VIEW_STATE_EMPTY);
        setStateLayout(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), VIEW_STATE_ERROR);
        setStateLayout(a.getResourceId(R.styleable.MultiStateView_msv_noNetworkView, 0), VIEW_STATE_NO_NETWORK);
        setStateLayout(a.getResourceId(R.styleable.MultiStateView_msv_processView, 0), VIEW_STATE_PROCESS);
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    private void setStateLayout(int layoutRes, int state) {
        if (layoutRes != 0) {
            setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state, false);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateViews.indexOfValue(child) < 0) {
                contentView = child;
                break;
            }
        }
        updateViews();
    }

    private void setViewForState(View view, int state, boolean switchToState) {
        View old = stateViews.get(state);
        if (old != null) removeView(old);
        stateViews.put(state, view);
        addView(view);
        if (switchToState) viewState = state;
        updateViews();
    }

    public void setViewForState(int layoutRes, int state, boolean switchToState) {
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state, switchToState);
    }

    private void setViewState(int state) {
        viewState = state;
        updateViews();
    }

    private void updateViews() {
        if (contentView != null) {
            // The process state shows over the content; every other state replaces it.
            contentView.setVisibility(viewState == VIEW_STATE_CONTENT || viewState == VIEW_STATE_PROCESS ? VISIBLE : GONE);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == viewState ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showLoading() {
        setViewState(VIEW_STATE_LOADING);
    }

    public void showEmpty() {
        setViewState(VIEW_STATE_EMPTY);
    }

    public void showError() {
        setViewState(VIEW_STATE_ERROR);
    }

    public void showNoNetwork() {
        setViewState(VIEW_STATE_NO_NETWORK);
    }

    public void showProcess() {
        setViewState(VIEW_STATE_PROCESS);
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return stateViews.get(VIEW_STATE_EMPTY);
    }

    public View getErrorView() {
        return stateViews.get(VIEW_STATE_ERROR);
    }

    public View getNoNetworkView() {
        return stateViews.get(VIEW_STATE_NO_NETWORK);
    }

    public View getProcessView() {
        return stateViews.get(VIEW_STATE_PROCESS);
    }
}
