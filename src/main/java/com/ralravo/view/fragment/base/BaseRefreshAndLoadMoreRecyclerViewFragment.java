/*
 * Base for recycler-view list fragments. It adds an error view, a no-network view and a floating
 * view on top of the refresh base, and implements DataLoader. The error view is the no-network
 * layout with a retry button that asks for the page again only when the network check passes.
 * hideCustomView uses a state code to decide whether the state view and the list are shown. The
 * adapter receives this fragment as its helper in the loading step, and an exchange-rate event
 * redraws the list only in subclasses that opt in.
 */
package com.ralravo.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralravo.bean.db.ExchangeBean;
import com.fz.xrecyclerview.XRecyclerView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import ui.EntityRecyclerAdapter;
import app.listener.DataLoader;
import app.view2.ViewBinder;
import com.ralravo.utils.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRefreshAndLoadMoreRecyclerViewFragment<ADAPTER extends EntityRecyclerAdapter, ENTITY, PRESENTER extends ViewBinder, RESPONSE> extends BaseRefreshAndXRecyclerViewFragment<ADAPTER, ENTITY, PRESENTER, RESPONSE> implements DataLoader {
    @Override
    public View createErrorView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Subclasses can override createNoNetworkView to supply another layout. The retry wiring
        // still applies when that layout contains an errorStateButton and is skipped when it does
        // not.
        View noNetworkView = createNoNetworkView(layoutInflater, viewGroup);
        View retryButton = noNetworkView.findViewById(R.id.errorStateButton);
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Retry calls onPageRequested only when the network check returns true;
                    // otherwise the tap has no further effect here.
                    if (NetworkUtils.checkNetworkAvailable(true)) {
                        BaseRefreshAndLoadMoreRecyclerViewFragment.this.onPageRequested();
                    }
                }
            });
        }
        return noNetworkView;
    }

    @Override
    public View createCustomView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return super.createCustomView(layoutInflater, viewGroup);
    }

    public View createNoNetworkView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters and the caller must
        // add the view itself.
        return layoutInflater.inflate(R.layout.error_scroll_no_network_view, viewGroup, false);
    }

    @Override
    public void hideCustomView(View view, int state) {
        // States 23 and 20 show both the state view and the list. State 18 hides
        // the state view. States 16, 17, 19 and any other value leave visibility
        // unchanged.
        if (state != 23) {
            // Cases 16, 17 and 19 break out of the switch instead of returning, so they reach the
            // shared code below and show both views, as state 23 does. Case 20 does the same
            // inline. State 18 and unlisted codes return early.
            switch (state) {
                case 16:
                case 17:
                case 19:
                    break;
                case 18:
                    view.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(view, View.GONE);
                    return;
                case 20:
                    view.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(view, View.VISIBLE);
                    XRecyclerView xRecyclerView = (XRecyclerView) this.recyclerView;
                    xRecyclerView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(xRecyclerView, View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        // this.recyclerView must be an XRecyclerView at runtime or this cast throws
        // ClassCastException.
        XRecyclerView xRecyclerView = (XRecyclerView) this.recyclerView;
        xRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(xRecyclerView, View.VISIBLE);
    }

    @Override
    public View createFloatingView(LayoutInflater layoutInflater) {
        // With a null root, the layout's root layout_ attributes are not turned into parameters
        // until some parent attaches the view.
        return layoutInflater.inflate(R.layout.layout_float_top, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeExchangeRate(ExchangeBean exchangeBean) {
        // Null events are ignored, and so is every event when the subclass has not turned
        // listening on. A match only redraws the current rows through notifyDataSetChanged; it
        // fetches nothing.
        if (exchangeBean == null || !isExchangeRateListening()) {
            return;
        }
        ((EntityRecyclerAdapter) this.adapter).notifyDataSetChanged();
    }

    /**
     * Returns false here; subclasses return true to have onChangeExchangeRate refresh their list.
     */
    public boolean isExchangeRateListening() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void createLoadingDialog(Bundle bundle) {
        // this.adapter must be non-null once the superclass step returns, or setHelper throws
        // NullPointerException.
        super.createLoadingDialog(bundle);
        ((EntityRecyclerAdapter) this.adapter).setHelper(this);
    }

    @Override
    public void onViewReady(View view, Bundle bundle) {
        super.onViewReady(view, bundle);
    }
}
