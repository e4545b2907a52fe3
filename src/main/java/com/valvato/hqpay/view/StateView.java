/*
 * Manages one content view and three inflated status views (empty, loading, network error) inside
 * a parent container, showing one at a time. setContentView or setContentLayout must run first,
 * because it creates the three status views and, when no parent was set, a FrameLayout parent.
 * attachViews then clears the parent, adds all four views at full size and hides them. showState
 * or the show methods then flip visibility, while setErrorMessage and the click-listener setters
 * adjust the error view.
 */
package com.valvato.hqpay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.utils.StringResolver;

import payment.AppConfig2;

public class StateView {

    /**
     * Each constant maps to one show method, and DATA displays the content view.
     */
    public static enum State {
        EMPTY,
        LOADING,
        DATA,
        ERROR
    }

    public ViewGroup parentView;
    public View contentView;
    public View errorView;
    public View emptyView;
    public View loadingView;

    public final Context context;
    public View getEmptyView(){
        return emptyView;
    }
    public View getErrorView(){
        return errorView;
    }
    /**
     * A parent set before setContentView keeps it from being replaced by a new FrameLayout. One
     * set afterwards simply replaces the current parent, and attachViews uses whichever is
     * current.
     */
    public StateView setParentView(ViewGroup viewParent) {
        parentView = viewParent;
        return this;
    }

    /**
     * Does nothing until setContentView has inflated the error view. The text is lost if
     * setContentView runs again, since that inflates a new error view.
     */
    public void setErrorMessage(String errMsg){
        if(errorView != null){
            TextView msgTxt = errorView.findViewById(R.id.tip_network_msg);
            if(msgTxt != null){
                msgTxt.setText(errMsg);
            }
        }
    }

    public StateView(Context context) {
        this.context = context;
    }

    /**
     * Needs setContentView first, because all four views are dereferenced here. removeAllViews
     * drops any children the parent already had. With no parent nothing is attached and null is
     * returned instead of this.
     */
    public StateView attachViews() {
        if (parentView != null) {
            parentView.removeAllViews();
            // One shared params object makes every view fill the parent.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            errorView.setLayoutParams(params);
            contentView.setLayoutParams(params);
            loadingView.setLayoutParams(params);
            emptyView.setLayoutParams(params);
            // All four start hidden, so nothing shows until showState or a show method is called.
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            parentView.addView(errorView);
            parentView.addView(contentView);
            parentView.addView(loadingView);
            parentView.addView(emptyView);
            return this;
        }

        return null;
    }

    public StateView setContentLayout(@LayoutRes int layoutRedId) {
        // Inflating with a null root discards the layout root's own layout params; attachViews
        // supplies match-parent params later.
        View addrView = LayoutInflater.from(context).inflate(layoutRedId, null);
        return setContentView(addrView);
    }

    public StateView setViewClickListener(@IdRes int viewId, @Nullable View.OnClickListener clickListener) {
        // Only the error view is searched. An id of 0, or one not found there, changes nothing,
        // and a null listener clears the previous one.
        if (errorView != null && viewId != 0) {
            View view = errorView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }

        return this;
    }

    public StateView setRetryListener(@Nullable View.OnClickListener clickListener) {
        setViewClickListener(R.id.btn_network_error_retry, clickListener);
        return this;
    }

    /**
     * Each call inflates fresh empty, loading and error views, so messages and listeners set on
     * the old error view must be applied again afterwards.
     */
    public StateView setContentView(View contentView) {
        this.contentView = contentView;
        if (parentView == null) {
            parentView = new FrameLayout(context);
        }
        emptyView = LayoutInflater.from(context).inflate(R.layout.hqpay_pager_no_data, null);
        loadingView = LayoutInflater.from(context).inflate(R.layout.hqpay_pager_loading, null);
        errorView = LayoutInflater.from(context).inflate(R.layout.hqpay_pager_network_error, null);
        // The retry label comes from StringResolver under the key "soa_retry", with the string
        // resource passed alongside. The app name from AppConfig2 then picks the button background
        // and text color, and for two of the three matched names also the error image. Any other
        // name keeps the layout's defaults.
        if(errorView != null){
            TextView msgTxt = errorView.findViewById(R.id.tip_network_msg);
            TextView button = errorView.findViewById(R.id.btn_network_error_retry);
            AppCompatImageView image = errorView.findViewById(R.id.img_network_error);
            button.setText(StringResolver.resolve(context, "soa_retry", R.string.soa_retry));
            if ("ralravo".equalsIgnoreCase(AppConfig2.getAppName())) {
                button.setBackgroundResource(R.drawable.hqpay_button_black_selector);
                msgTxt.setTextColor(Color.BLACK);
            } else if ("rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
                button.setBackgroundResource(R.drawable.hqpay_button_red_selector);
                image.setImageResource(R.drawable.hqpay_img_network_error_rg);
                msgTxt.setTextColor(Color.BLACK);
            } else if ("gearbest".equalsIgnoreCase(AppConfig2.getAppName())) {
                button.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
                image.setImageResource(R.drawable.hqpay_img_network_error_gb);
                msgTxt.setTextColor(Color.BLACK);
            }
        }
        return this;
    }

    /**
     * Without a parent this does nothing, even if the views exist.
     */
    public void showState(@NonNull State state) {
        if (parentView != null) {
            switch (state) {
                case EMPTY:
                    showEmpty();
                    break;
                case LOADING:
                    showLoading();
                    break;
                case DATA:
                    showContent();
                    break;
                case ERROR:
                    showError();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each show method checks only the view it makes visible and assumes the other three were
     * created by setContentView.
     */
    public final void showContent() {
        if (contentView != null) {
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void showEmpty() {
        if (emptyView != null) {
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void showError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void showLoading() {
        if (loadingView != null) {
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public View getContentView() {
        return this.contentView;
    }


}
