/*
 * Shows a two-column grid for the points screen: a check-in header, then a recommended-products
 * title and one cell per recommended product. Two independent requests, one for points and one for
 * recommendations, each store their result in a field and call rebuildEntries, which refills the
 * shared pointsEntries list from both fields and notifies the adapter. Because rebuildEntries does
 * nothing while pointsBean is null, recommendations that arrive first wait until a points response
 * arrives. Swipe refresh, a review-success event and a successful check-in reload points only,
 * never recommendations. Adapter callbacks route clicks to other screens, the check-in request and
 * the check-email request.
 */
package com.ralravo.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.bean.product.RecommendPointBean;
import com.ralravo.bean.user.CheckBean;
import com.ralravo.bean.user.PointsBean;
import com.ralravo.bean.user.PointsEnty;
import com.ralravo.configs.ApiUrls;
import com.ralravo.kt_review.ui.ReviewMainActivity;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.PointsModel;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.activity.user.MyPointsActivity;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.PointsAdapter;

import app.decoration.GridSpacingDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.logging.AppLogger;

import analytics.AnalyticsEvents;
import analytics.ReviewSuccessEvent;

public class NewPointsFragment extends YSBaseFragment implements PointsAdapter.PointsActionListener {

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefreshLayout;

    public PointsAdapter adapter;

    /**
     * The same instance is handed to the PointsAdapter constructor, and rebuildEntries clears and
     * refills it in place instead of assigning a new list.
     */
    public List<PointsEnty> pointsEntries = new ArrayList<>();

    /**
     * Null until loadRecommendPoints succeeds; it is kept across points reloads, because
     * refreshing re-fetches points only.
     */
    public List<RecommandProductBean> recommendProducts;

    /**
     * Null until the first successful points response; while it is null, rebuildEntries leaves the
     * list empty.
     */
    public PointsBean pointsBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_points;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // stateView can be null here; the loading state stays until a points response reaches
        // onNext or the offline branch shows no-network.
        if (null != stateView) {
            stateView.showLoading();
        }
        adapter = new PointsAdapter(getContext(), pointsEntries);
        // The span count here is 2, so getSpanSize returns either one cell or the full row.
        recyclerView.setLayoutManager(new WrapGridLayoutManager(getActivity(), 2));

        recyclerView.addItemDecoration(new GridSpacingDecoration(2));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        adapter.setGridSpanSizeLookup(this::getSpanSize);
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);


        // Both loads start at once and may finish in either order; each one calls rebuildEntries
        // with whatever data is available at that moment.
        loadPointsData();
        loadRecommendPoints();


    }

    /**
     * 推荐商品占一列，其余条目占满整行
     */
    private int getSpanSize(GridLayoutManager layoutManager, int oldSpanSize, int position) {
        // With span count 2, the header (type 0) and the title (type 1) get 2 and fill a row,
        // while each product (type 2) gets 1, so products sit two per row.
        if (adapter.getItemViewType(position) == 2) {
            return 1;
        }
        return layoutManager.getSpanCount();
    }

    private void onSwipeRefresh() {
        // Recommendations are not re-requested, so the product cells come from the cached
        // recommendProducts.
        loadPointsData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteReviewSuccessEvent(ReviewSuccessEvent event) {
        // Delivered on the main thread; the points reload rebuilds the header with fresh data.
        loadPointsData();
    }

    @Override
    public void onConfirmClicked() {
        sendCheckEmail();
    }

    @Override
    public void onProductClicked(View v, RecommandProductBean companionEntity) {
        // The source tag "recommend_point" matches the tag used for the list event in
        // trackRecommendGoods.
        ProductDetailActivity.startDetail(hostActivity, v, companionEntity.getGoodsId(),companionEntity.goodsImg, "recommend_point");

        AnalyticsEvents.sendObjectEvent("recommend_point",null, companionEntity);


    }

    @Override
    public void onPointsClicked() {
        MyPointsActivity.launchMyPoints(getActivity(),true);
    }

    @Override
    public void onCheckInClicked() {
        checkIn();
    }

    @Override
    public void onReviewClicked() {
        startActivity(new Intent(hostActivity, ReviewMainActivity.class));
          EcommerceTracker.getInstance().trackPromotionClick(getContext(),"impression_point_go_review", "impression_point_go_review",
                  "Pointfragment","1");


    }

    @Override
    public void onRulesClicked() {
        // Opens the points rules article in the in-app browser, titled with the help menu string.
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.text_menu_help));
        intent.putExtra("WEB_VIEW_URL", ApiUrls.ArticleUrls.getPointArticleUrl());
        startActivity(intent);
    }

    /**
     * 重新构造所有的条目信息
     */
    @SuppressWarnings("unchecked")
    public final void rebuildEntries() {
        try {
            // Without points data no entries are built at all, not even recommendations; the later
            // points response calls this again and adds them.
            if (pointsBean == null) {
                return;
            }
            // Cleared first so repeated calls replace entries instead of appending duplicates.
            pointsEntries.clear();
            PointsEnty<PointsBean> titlePoint = new PointsEnty<>();
            // The header entry exists only when check-in data is present; otherwise the list
            // starts at the recommendation title.
            if (pointsBean.getCheckInData() != null) {
                titlePoint.type = 0;
                titlePoint.value = pointsBean;
                pointsEntries.add(titlePoint);
            }

            // Example: check-in data plus 3 products gives types [0, 1, 2, 2, 2], shown as a
            // header row, a title row, a row of two products and a row of one.
            if (recommendProducts != null && recommendProducts.size() != 0) {
                PointsEnty<String> recommendTitle = new PointsEnty<>();
                recommendTitle.type = 1;
                recommendTitle.value = "";
                pointsEntries.add(recommendTitle);
                for (RecommandProductBean recommandProductBean : recommendProducts) {
                    PointsEnty<RecommandProductBean> recommendProduct = new PointsEnty<>();
                    recommendProduct.type = 2;
                    recommendProduct.value = recommandProductBean;
                    pointsEntries.add(recommendProduct);

                }
            }

            // The adapter is null only if this runs before onViewCreated has created it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载积分信息
     */
    public final void loadPointsData() {
        if (NetworkUtils.isNetworkAvailable()) {
            // This request runs with false as the second callback argument; checkIn uses true.
            PointsModel.getInstance().fetchPoints(new RequestParam(), new DialogNetCallback<NetResultData<PointsBean>>(getContext(), false) {
                @Override
                public void onNext(NetResultData<PointsBean> response_points) {
                    // The refresh spinner stops on every response, successful or not.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Content is shown even for an unsuccessful response, which leaves the
                    // previous entries in place.
                    if (null != stateView) {
                        stateView.showContent();
                    }
                    // Only a successful response replaces pointsBean; otherwise the old data and
                    // entries stay.
                    if (response_points != null && response_points.isSuccess()) {
                        pointsBean = response_points.data;
                        rebuildEntries();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });

        }else {
            // Offline, the spinner stops and the no-network state replaces the content; no request
            // is sent.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (null != stateView) {
                stateView.showNoNetwork();
            }
        }
    }

    public final void loadRecommendPoints() {
        // Unlike loadPointsData, there is no network check here; failures only reach onError.
        PointsModel.getInstance().fetchRecommendPoints(new RequestParam(), new JsonResponseCallback<NetResultData<RecommendPointBean>>(getContext(),false) {
            @Override
            public void onSuccess(NetResultData<RecommendPointBean> data) {
                // A null, failed or empty response leaves recommendProducts as it was.
                if (data == null || !data.isSuccess() || data.data == null) {
                    return;
                }
                // The goods list may be null or empty; rebuildEntries then omits the whole
                // recommendation section.
                recommendProducts = data.data.getGoodsList();
                rebuildEntries();
                // Tracking runs after the rebuild and is skipped when the fragment has no context
                // or the list is null.
                trackRecommendGoods(data.data);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    public final void trackRecommendGoods(RecommendPointBean recommendPointBean) {
        if (getContext() == null || recommendPointBean == null || recommendPointBean.getGoodsList() == null)
            return;

        AnalyticsEvents.sendListEvent("recommend_point",null,recommendPointBean.getGoodsList());
    }

    public final void checkIn() {
        // Without a network the method returns without a request or any message.
        if (NetworkUtils.isNetworkAvailable()) {
            DialogNetCallback<NetResultData<CheckBean>> dialogNetCallback = new DialogNetCallback<NetResultData<CheckBean>>(getContext(), true) {
                @Override
                public void onNext(NetResultData<CheckBean> response_checkIn) {
                    if (response_checkIn != null && response_checkIn.isSuccess()) {
                        // The toast uses a custom layout with empty text and a duration of 1000.
                        ToastUtils.showToastLayoutText(R.layout.layout_point_toast, "", 1000);
                        // Reloading points rebuilds the header, which holds the check-in data.
                        loadPointsData();
                        EcommerceTracker.getInstance().trackPromotionClick(NewPointsFragment.this.getContext(),"impression_account_checkin",
                                "impression_account_checkin","Pointfragment","1");
                    }
                }
            };
            // The check-in is sent through fetchCheckStatus; the callback above handles only a
            // successful response.
            PointsModel.getInstance().fetchCheckStatus(new RequestParam(), dialogNetCallback);
        }
    }

    public final void sendCheckEmail() {
        // The response is typed with RecommendPointBean, but only isSuccess and msg are read.
        PointsModel.getInstance().requestCheckEmail(new RequestParam(), new JsonResponseCallback<NetResultData<RecommendPointBean>>(getContext(), false) {
            @Override
            public void onSuccess(NetResultData<RecommendPointBean> responseBean) {

                if (responseBean != null && responseBean.isSuccess()) {
                    // Success shows the fixed check-email string, failure shows the server
                    // message, and a null response shows nothing.
                    ToastUtils.showToastTextDuration(NewPointsFragment.this.getString(R.string.string_check_email), 1000);
                } else if (responseBean != null) {
                    ToastUtils.showToastTextDuration(responseBean.msg, 1000);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error goes to the debug log after the base callback handles it.
                AppLogger.debug(",onError:" + e.toString());
            }
        });
    }


}
