package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fz.multistateview.MultiStateView;

/**
 * The state view the app's screens wrap their content layout in (loading, empty, error, no
 * network, content); the content view passed in becomes its content.
 */
public class DMultiStateView extends MultiStateView {

    public DMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DMultiStateView(Context context, View contentView) {
        super(context);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        setLayoutParams(params != null ? params : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showContentView() {
        showContent();
    }

    public void showErrorView() {
        showError();
    }
}
