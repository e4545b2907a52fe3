/*
 * Shows the browsing-history list. onViewCreated sets up the RecyclerView and adapter, binds
 * listeners, then loads; EventBus history events, swipe-refresh and the error button all reload
 * through loadHistory. A successful load is reversed, wrapped as adapter rows with a footer for
 * logged-in users, reported to analytics, and its row count is passed to a HistoryListActivity
 * host. Row actions reach itemListener, which routes to the add-to-cart helper, similar-product
 * search or product detail. showClearDialog empties the history after confirmation.
 */
package com.ralravo.module.product.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.adapter.system.HistoryWishProductAdapter;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.HistoryBean;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.base.YSBaseListFragment;
import com.ralravo.module.product.AddToCartHelper;
import com.ralravo.module.product.HistoryListActivity;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.product.SimilarProductActivity;
import com.ralravo.view.activity.user.WishListActivity;
import com.valvato.app.ralravo.R;

import app.listener.GoodsItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.decoration.DividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter4.BaseListAdapter;

import analytics.AnalyticsEvents;
import analytics.HistoryProductEvent;

public class HistoryListFragment extends YSBaseListFragment {
    public HistoryWishProductAdapter adapter;
    public RelativeLayout floatCartLayout;
    /**
     * Maps adapter row actions. Add-to-cart refreshes the product through AddToCartHelper instead
     * of adding directly, find-similar searches by title and image, and a row tap opens the detail
     * with the tapped view.
     */
    public GoodsItemListener itemListener = new GoodsItemListener() {
        @Override
        public void onAddCartClick(View view, GoodsInfo item, int position) {
            openProductList(item.goodsId);
        }

        @Override
        public void onFindSimilarClick(View view, GoodsInfo item, int position) {
            findSimilar(item.title, item.imageUrl);
        }

        @Override
        public void onGoodsClick(View view, GoodsInfo item, int position) {
            openProductDetail(item, view);
        }

        @Override
        public void onOtherClick(View view, GoodsInfo item, int position) {
            GoodsItemListener.super.onOtherClick(view, item, position);
        }
    };

    /**
     * Returning true lets the base class register this fragment with EventBus, which the
     * subscriber below needs.
     */
    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * Any history event triggers a full reload on the main thread with the loading state shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryProductEvent(HistoryProductEvent event) {
        loadHistory(true, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Views the base class may already have bound are reused; otherwise they are looked up
        // here.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewByIdSafe(R.id.base_recyclerView);
        }
        if (refreshLayout == null) {
            refreshLayout = (SwipeRefreshLayout) findViewByIdSafe(R.id.base_swipeRefreshLayout);
        }
        floatCartLayout = (RelativeLayout) findViewByIdSafe(R.id.rl_float_Cart);

        WrapLinearLayoutManager wrapLinearLayoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(wrapLinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(R.color.color_f7f7f7,
                ResourceUtils.getDimensionPixelSize(R.dimen._1sdp), 1));
        // Adds 16sdp of start and end padding, using relative padding so it follows layout
        // direction.
        recyclerView.setPaddingRelative(ResourceUtils.getDimensionPixelSize(R.dimen._16sdp), 0, ResourceUtils.getDimensionPixelSize(R.dimen._16sdp), 0);
        adapter = new HistoryWishProductAdapter();
        recyclerView.setAdapter(adapter);

        bindListeners();
        // The first load shows the loading state but no dialog.
        loadHistory(true, false);
    }

    /**
     * Needs refreshLayout, floatCartLayout, stateView and adapter, so it runs only after
     * onViewCreated creates them.
     */
    public final void bindListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh skips the state-view loading because the refresh spinner already
                // shows progress.
                loadHistory(false, false);
            }
        });

        floatCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadStateChanged(4098);
            }
        });
        stateView.findViewById(R.id.errorStateButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHistory(true, false);
            }
        });

        // Child clicks go to onFooterClick, which acts only on the footer text.
        adapter.setOnItemChildClickListener(this::onFooterClick);
        adapter.setOperateListener(itemListener);
    }

    /**
     * adapter中 footer 点击事件
     */
    public final void onFooterClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null || view == null) {
            return;
        }
        if (view.getId() == R.id.tv_footer) {
            startActivity(new Intent(getActivity(), WishListActivity.class));
        }
    }

    /**
     * Counts every adapter row, including the footer row, and returns 0 when the adapter or its
     * data is null.
     */
    public int countItems() {
        return adapter == null ? 0 : adapter.getData() != null ? adapter.getData().size() : 0;
    }

    /**
     * 加载历史记录
     */
    public final void loadHistory(final boolean showLoading, boolean showDialog) {
        // showDialog is passed to the callback constructor, while showLoading decides whether
        // onStart switches the state view to loading.
        JsonResponseCallback<NetResultData<List<HistoryBean>>> responseCallback =
                new JsonResponseCallback<NetResultData<List<HistoryBean>>>(getActivity(), showDialog) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (showLoading) {
                            stateView.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(NetResultData<List<HistoryBean>> response) {
                        stateView.showContent();
                        refreshLayout.setRefreshing(false);
                        // A failed, null or empty response shows the empty state. Otherwise the
                        // list is reversed in place, so [A,B,C] becomes [C,B,A] before mapping and
                        // reporting.
                        if (response.isSuccess() && response.data != null && response.data.size() > 0) {
                            Collections.reverse(response.data);
                            adapter.setNewData(toAdapterItems(response.data));
                            // 上报列表
                            reportHistoryList(response.data);
                            // The count passed on includes the footer row when the user is logged
                            // in.
                            if (getActivity() instanceof HistoryListActivity) {
                                ((HistoryListActivity) getActivity()).updateDeleteVisibility(adapter.getItemCount());
                            }
                        } else {
                            stateView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors show the empty state rather than an error state, and stop the
                        // refresh spinner.
                        stateView.showEmpty();
                        refreshLayout.setRefreshing(false);
                    }
                };
        ProductModel.getInstance().fetchHistoryGoods(responseCallback);
    }

    public final void findSimilar(String title, String picUrl) {
        SimilarProductActivity.startSearchByConfig(hostActivity, title, "History_FindSimilar", picUrl);
    }

    public void openProductDetail(GoodsInfo goodsInfo, View view) {
        ProductDetailActivity.startDetail(hostActivity, view, goodsInfo.goodsId, goodsInfo.imageUrl, "History List");
        AnalyticsEvents.sendObjectEvent("history_list_view", null, goodsInfo);
    }

    /**
     * Each bean becomes a type-0 row, and logged-in users get one type-1 footer row with the tip
     * text. Three beans while logged in give four rows; null input gives an empty list with no
     * footer.
     */
    public final List<AdapterBean> toAdapterItems(List<HistoryBean> beans) {
        List<AdapterBean> adapterBeans = new ArrayList<>();
        if (beans == null) {
            return adapterBeans;
        }
        for (HistoryBean bean : beans) {
            adapterBeans.add(new AdapterBean(0, bean));
        }
        if (UserManager.getInstance().isLogin()) {
            adapterBeans.add(new AdapterBean(1,getString(R.string.history_footer_tips)));
        }
        return adapterBeans;
    }
    /**
     * 上报历史商品列表
     */
    public final void reportHistoryList(List<HistoryBean> list) {
        // Empty or null lists are not reported.
        if (list == null || list.size() <= 0) {
            return;
        }
        AnalyticsEvents.sendListEvent("history_list_view",null,list);
    }

    public final void openProductList(String goodsId) {
        // Builds a helper bound to this fragment with the page tag and goods id, then calls
        // refreshProduct.
        new AddToCartHelper.Builder()
                .setFragment(this)
                .setFromPage("history_product_list")
                .setGoodsId(goodsId)
                .build()
                .refreshProduct();
    }
    /**
     * 清空足迹
     */
    public void showClearDialog() {
        // On confirm, asks ProductModel to clear history, empties the adapter, shows the empty
        // state and reports zero rows to the host. That cast requires the host to be a
        // HistoryListActivity.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.recent_viewed_history_delete)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() != null && adapter != null) {
                            ProductModel.getInstance().clearHistory();
                            adapter.setNewData(new ArrayList<AdapterBean>());
                            stateView.showEmpty();
                            ((HistoryListActivity) getActivity()).updateDeleteVisibility(0);
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        dialog.show();
    }
}
