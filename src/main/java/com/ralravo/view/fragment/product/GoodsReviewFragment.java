/*
 * Shows a paged, refreshable list of reviews for one product. newInstance stores the product id
 * and a review theme index in the arguments. initData reads them back and creates the layout
 * manager that getLayoutManager later returns, so initData has to run first. Each load through
 * isEmpty asks the injected ReviewPresenter for the page set by the current page and pageSize.
 * onSuccess hands the result rows and page count to the base class, while onFailure marks the load
 * as failed. Visibility changes are passed to an optional helper.
 */
package com.ralravo.view.fragment.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.MyApplication;
import com.ralravo.adapter.product.GoodsReviewAdapter;
import com.ralravo.bean.request.review.ReviewListRequest;
import com.ralravo.bean.response.product.ReviewDetailResponse;
import com.ralravo.view.fragment.base.BaseRefreshAndLoadMoreRecyclerViewFragment;
import com.valvato.app.ralravo.R;

import lib.core.presenter.impl.ReviewPresenter;
import decoration.SpaceItemDecoration;
import app.common.ui.widget.visibility.VisibilityHelper;
import com.ralravo.utils.ResourceUtils;

import java.util.List;

public class GoodsReviewFragment extends BaseRefreshAndLoadMoreRecyclerViewFragment {

    public String goodsId;
    public LinearLayoutManager layoutManager;
    public SpaceItemDecoration itemDecoration;
    public VisibilityHelper visibilityHelper;
    public int reviewThemeIndex;

    /**
     * The keys "GOODS_ID" and "reviewThemeIndex" must match the ones initData reads.
     */
    public static GoodsReviewFragment newInstance(String goodsId, int reviewThemeIndex) {
        GoodsReviewFragment goodsReviewFragment = new GoodsReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", goodsId);
        bundle.putInt("reviewThemeIndex", reviewThemeIndex);
        goodsReviewFragment.setArguments(bundle);
        return goodsReviewFragment;
    }

    @Override
    public void injectComponent() {
        // Injection has to leave a ReviewPresenter in presenter, because isEmpty casts it to that
        // type.
        MyApplication.buildFragmentComponent(this).injectGoodsReview(this);
    }

    @Override
    public void initData() {
        super.initData();
        // layoutManager stays null until this point, so getLayoutManager returns null if it is
        // asked before initData.
        layoutManager = new LinearLayoutManager(context);
        goodsId = getArguments().getString("GOODS_ID");
        reviewThemeIndex = getArguments().getInt("reviewThemeIndex");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        //分割线
        itemDecoration = new SpaceItemDecoration(0, ResourceUtils.getDimensionPixelSize(R.dimen.x2), 0, 0);
        // Each call replaces the stored decoration with a new one that puts x2 spacing between
        // rows.
        return itemDecoration;
    }

    @Override
    public GoodsReviewAdapter getAdapter() {
        return new GoodsReviewAdapter(context);
    }

    @Override
    public boolean isEmpty() {
        //网络请求，加载数据
        ((ReviewPresenter) presenter).loadReviews(new ReviewListRequest(goodsId, pageSize, page, reviewThemeIndex));
        // page and pageSize are read at call time, so the request always asks for the page the
        // base class is on; rows arrive later in onSuccess.
        return true;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast means the presenter's success payload must be a ReviewDetailResponse.
        onSuccess((ReviewDetailResponse) response);
    }

    public void onSuccess(ReviewDetailResponse response) {
        //更新ui界面
        showDataPage((List) response.getResult(), response.getPageCount());
    }

    @Override
    public void onFailure(int msgCode, String msg) {
        onLoadFailed();
    }

    @Override
    public View createProgressView(LayoutInflater inflater, ViewGroup parent) {
        // The progress view comes from the base class's createLoadingView.
        return createLoadingView();
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_empty_reviews, null);
    }

    @Override
    public View createErrorView(LayoutInflater inflater, ViewGroup parent) {
        return super.createErrorView(inflater, parent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarding happens only when a helper is set; with none, a visibility change does
        // nothing beyond the base call.
        if (isVisibleToUser) {
            if (visibilityHelper != null) {
                visibilityHelper.onVisible();
            }
        } else {
            if (visibilityHelper != null) {
                visibilityHelper.onInvisible();
            }
        }
    }
}
