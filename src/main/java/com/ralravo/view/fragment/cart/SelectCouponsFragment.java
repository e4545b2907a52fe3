package com.ralravo.view.fragment.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.MyApplication;
import com.ralravo.adapter.user.MyCouponsListAdapter;
import com.ralravo.bean.request.cart.SelectCouponsRequest;
import com.ralravo.bean.response.cart.SelectCouponsResponse;
import com.ralravo.bean.user.MyCouponsBean;
import com.ralravo.view.fragment.base.BaseRefreshAndLoadMoreRecyclerViewFragment;
import com.valvato.app.ralravo.R;

import app.user.presenter.UserPresenter;
import decoration.SpaceItemDecoration;
import com.ralravo.utils.ResourceUtils;
import app.common.util.StringUtils2;

import java.util.List;

/**
 * Lists the coupons usable for the current cart and returns the chosen code to the calling
 * activity.
 */
public class SelectCouponsFragment extends BaseRefreshAndLoadMoreRecyclerViewFragment {

    public String couponCode;

    @Override
    public void injectDependencies() {
        MyApplication.getAppComponent(this).inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getArguments() must not be null here, so this fragment always needs arguments; the code
        // is passed to the adapter so it can mark the coupon already in use.
        couponCode = getArguments().getString("COUPON_CODE");
        ((MyCouponsListAdapter) adapter).setSelectedCode(couponCode);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.n createItemDecoration() {
        return new SpaceItemDecoration(true, 0, ResourceUtils.getDimensionPixelSize(R.dimen.x16));
    }

    @Override
    public MyCouponsListAdapter createAdapter() {
        return new MyCouponsListAdapter(context);
    }

    @Override
    public boolean loadData() {
        ((UserPresenter) presenter).loadCoupons(new SelectCouponsRequest(((UserPresenter) presenter).getCartData()));
        return true;
    }

    @Override
    public void onSuccess(Object response) {
        onSuccess((SelectCouponsResponse) response);
    }

    public void onSuccess(SelectCouponsResponse response) {
        // Page count is fixed at 1 because the whole list arrives in one response, so load-more
        // never asks for another page.
        setData((List) response.getResult(), 1);
    }

    @Override
    public void onItemClick(View v, Object item, int position) {
        onItemClick(v, (MyCouponsBean) item, position);
    }

    public void onItemClick(View v, MyCouponsBean myCouponsBean, int position) {
        if (myCouponsBean == null) {
            return;
        }
        String code = myCouponsBean.getCode();
        // An item with no code is ignored and the screen stays open, so the caller never receives
        // an empty selection.
        if (StringUtils2.isEmpty((CharSequence) code)) {
            return;
        }
        Intent intent = new Intent();
        // The caller reads the chosen code from the "SELECTED_COUPON" extra when the result is
        // RESULT_OK.
        intent.putExtra("SELECTED_COUPON", code);
        setActivityResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public void onError(int msgCode, String msg) {
        showErrorView();
    }

    @Override
    public View createLoadingView(LayoutInflater inflater, ViewGroup parent) {
        // The empty-coupon layout doubles as the loading view, with the empty state shown while
        // the request runs.
        setShowEmptyOnLoading(true);
        View v = inflater.inflate(R.layout.empty_coupon_view, null);
        return v;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.empty_coupon_view, null);
        return v;
    }
}
