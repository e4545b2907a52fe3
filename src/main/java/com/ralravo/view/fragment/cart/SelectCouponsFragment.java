/*
 * Shows the coupons usable for the current order in a refreshable list and sends the one the user
 * taps back to the host. The base class's load hook, isEmpty, sends one request for the selectable
 * coupons. Its callback passes a successful payload to onSuccess, which shows the Available list
 * as a single page, and passes any other outcome to onFailure, which marks the load as failed. The
 * code given in the arguments goes to the adapter so the current choice can be marked. A tap
 * returns the chosen code with RESULT_OK and then asks the host to refresh.
 */
package com.ralravo.view.fragment.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.adapter.user.MyCouponsListAdapter;
import com.ralravo.bean.order.SelectCouponBean;
import com.ralravo.bean.user.MyCouponsBean;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.fragment.base.BaseRefreshAndLoadMoreRecyclerViewFragment;
import com.valvato.app.ralravo.R;

import app.service.api.ApiClient;
import decoration.SpaceItemDecoration;
import com.ralravo.utils.ResourceUtils;
import app.common.util.StringUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectCouponsFragment extends BaseRefreshAndLoadMoreRecyclerViewFragment {

    public String couponCode;

    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);
        // The current coupon code is read from the "COUPON_CODE" argument; the adapter cast
        // matches the type that getAdapter returns.
        couponCode = getArguments().getString("COUPON_CODE");
        ((MyCouponsListAdapter) adapter).setSelectedCode(couponCode);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Each call returns a new vertical LinearLayoutManager built on context.
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        int space = ResourceUtils.getDimensionPixelSize(R.dimen.x16);
        return new SpaceItemDecoration(0, space, 0, space);
    }

    @NonNull
    @Override
    public MyCouponsListAdapter getAdapter() {
        return new MyCouponsListAdapter(context);
    }

    @Override
    public boolean isEmpty() {
        // The checkout's own coupon request lists the coupons usable for the current cart.
        ApiClient.getService()
                .getSelectCoupons(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResponseCallback<NetResultData<SelectCouponBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(NetResultData<SelectCouponBean> netResult) {
                        // A response counts only when the server flags success and also sends
                        // data; a success flag with null data goes to onFailure with the server's
                        // code and message, so the list shows the failed state instead of an empty
                        // page.
                        if (netResult.isSuccess() && netResult.data != null) {
                            SelectCouponsFragment.this.onSuccess(netResult.data);
                        } else {
                            onFailure(netResult.code, netResult.msg);
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                        // Transport errors go through the callback's own error handling first and
                        // then reach onFailure with code 0 and the exception message.
                        onFailure(0, e.getMessage());
                    }
                });
        // The result arrives later through the callback above, so this method returns true at
        // once.
        return true;
    }

    @Override
    public void onSuccess(Object response) {
        onSuccess((SelectCouponBean) response);
    }

    public void onSuccess(SelectCouponBean response) {
        // The request sends no page number, so the whole Available list is shown with a page count
        // of 1.
        showDataPage((List) response.Available, 1);
    }

    @Override
    public void onItemClick(View v, Object item, int position) {
        onItemClick(v, (MyCouponsBean) item, position);
    }

    public void onItemClick(View v, MyCouponsBean myCouponsBean, int position) {
        // Null items and items with an empty code are ignored, so nothing is returned to the host
        // unless a code exists.
        if (myCouponsBean == null) {
            return;
        }
        String code = myCouponsBean.getCode();
        if (StringUtils2.isEmpty((CharSequence) code)) {
            return;
        }
        Intent intent = new Intent();
        // The caller must read the code under the "SELECTED_COUPON" key; the host refresh runs
        // only after the result has been forwarded.
        intent.putExtra("SELECTED_COUPON", code);
        forwardActivityResult(Activity.RESULT_OK, intent);
        callHostRefresh();
    }

    @Override
    public void onFailure(int msgCode, String msg) {
        onLoadFailed();
    }

    @Override
    public View createProgressView(LayoutInflater inflater, ViewGroup parent) {
        // The empty-coupon layout doubles as the loading view.
        return inflater.inflate(R.layout.empty_coupon_view, null);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        // Uses the same layout as the progress view, so loading and empty look alike.
        return inflater.inflate(R.layout.empty_coupon_view, null);
    }
}
