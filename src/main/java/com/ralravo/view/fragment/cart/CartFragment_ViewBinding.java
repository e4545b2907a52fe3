/*
 * Connects CartFragment's view fields to views in the inflated layout and sends clicks on the
 * checkout and shipping-now views to onViewClicked. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type. It also keeps the two clickable views so unbind
 * can remove their listeners. unbind nulls the target and every field, and a second call throws
 * IllegalStateException.
 */
package com.ralravo.view.fragment.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.R;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    private CartFragment target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View viewTvShippingNow;
    private View viewTvCheckout;

    @UiThread
    public CartFragment_ViewBinding(final CartFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        target.rvCartList = Utils.findRequiredViewAsType(source, R.id.rv_cart_list, "field 'rvCartList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivCartEmpty = Utils.findRequiredViewAsType(source, R.id.iv_cart_empty, "field 'ivCartEmpty'", ImageView.class);
        // Looked up as a plain View first because the same view also receives the click listener
        // below.
        view = Utils.findRequiredView(source, R.id.tv_shipping_now, "field 'tvShippingNow' and method 'onViewClicked'");
        target.tvShippingNow = Utils.castView(view, R.id.tv_shipping_now, "field 'tvShippingNow'", TextView.class);
        viewTvShippingNow = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llEmptyCart = Utils.findRequiredViewAsType(source, R.id.ll_empty_cart, "field 'llEmptyCart'", LinearLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_total_price, "field 'tvTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_checkout, "field 'tvCheckout' and method 'onViewClicked'");
        target.tvCheckout = Utils.castView(view, R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
        viewTvCheckout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlCartPriceAndCheckout = Utils.findRequiredViewAsType(source, R.id.rl_cart_price_and_checkout, "field 'rlCartPriceAndCheckout'", RelativeLayout.class);
        target.flCartLoadingView = Utils.findRequiredViewAsType(source, R.id.fl_cart_loading_view, "field 'flCartLoadingView'", FrameLayout.class);
        target.ivFreeShipping = Utils.findRequiredViewAsType(source, R.id.iv_free_shipping, "field 'ivFreeShipping'", ImageView.class);
        target.llFreeShipping = Utils.findRequiredViewAsType(source, R.id.ll_free_shipping, "field 'llFreeShipping'", LinearLayout.class);
        target.rvCartRecent = Utils.findRequiredViewAsType(source, R.id.rv_cart_recent, "field 'rvCartRecent'", RecyclerView.class);
        target.llCartRecent = Utils.findRequiredViewAsType(source, R.id.ll_cart_recent, "field 'llCartRecent'", LinearLayout.class);
        target.flCartContent = Utils.findRequiredViewAsType(source, R.id.fl_cart_content, "field 'flCartContent'", FrameLayout.class);
        target.tvRecentViewCount = Utils.findRequiredViewAsType(source, R.id.tv_recent_view_count, "field 'tvRecentViewCount'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartFragment target = this.target;
        // Guards against a second unbind, because the fields and listeners were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCartList = null;
        target.swipeRefreshLayout = null;
        target.ivCartEmpty = null;
        target.tvShippingNow = null;
        target.llEmptyCart = null;
        target.tvTotalPrice = null;
        target.tvCheckout = null;
        target.rlCartPriceAndCheckout = null;
        target.flCartLoadingView = null;
        target.ivFreeShipping = null;
        target.llFreeShipping = null;
        target.rvCartRecent = null;
        target.llCartRecent = null;
        target.flCartContent = null;
        target.tvRecentViewCount = null;
        target.rlContent = null;

        // Removing the listeners means the views no longer hold a reference back to the fragment.
        viewTvShippingNow.setOnClickListener(null);
        viewTvShippingNow = null;
        viewTvCheckout.setOnClickListener(null);
        viewTvCheckout = null;
    }
}
