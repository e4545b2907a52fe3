/*
 * Lists shipping options handed in through arguments, with refresh and paging off, and marks the
 * one already chosen. Tapping an option either shows its popup tip first and returns it after OK,
 * or returns it at once. The choice goes back as an OK result under the SELECTED_ITEM key, after
 * which the host is asked to refresh.
 */
package com.ralravo.view.fragment.cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import decoration.ColorDividerItemDecoration;
import app.user.presenter.OrderPresenter;

import com.ralravo.MyApplication;
import com.ralravo.adapter.cart.SelectedShippingAdapter;
import com.ralravo.bean.cart.ShippingBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.fragment.base.BaseRefreshAndLoadMoreRecyclerViewFragment;
import com.valvato.app.ralravo.R;

import java.util.List;

/**
 * 购物车选择
 */
public class SelectedShippingFragment extends BaseRefreshAndLoadMoreRecyclerViewFragment<SelectedShippingAdapter,
        ShippingBean, OrderPresenter, Void> {

    public ShippingBean selectedShipping;

    public List<ShippingBean> shippingList;

    /**
     * The whole list comes from the arguments, so there is never a next page.
     */
    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new ColorDividerItemDecoration(R.color.color_e5e5e5, ResourceUtils.getDimensionPixelSize(R.dimen._1sdp), 1);
    }

    /**
     * Requires non-null arguments and an existing adapter; shippingList must be read here before
     * onViewReady passes it to showData.
     */
    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);
        Bundle bundle = getArguments();
        // Same key as the returned result, so a caller can pass back the last choice to have it
        // marked.
        selectedShipping = (ShippingBean) bundle.getParcelable("SELECTED_ITEM");
        shippingList = bundle.getParcelableArrayList("SHIPPING_DATA");
        adapter.setSelectedShipping(selectedShipping);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        setRefreshEnabled(false);
        showData(shippingList);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapLinearLayoutManager(context);
    }

    @NonNull
    @Override
    public SelectedShippingAdapter getAdapter() {
        return new SelectedShippingAdapter(context);
    }


    @Override
    public void injectComponent() {
        MyApplication.buildFragmentComponent(this).injectSelectedShipping(SelectedShippingFragment.this);
    }


    @Override
    public void onItemClick(@NonNull View view,
                            @NonNull ShippingBean shippingBean, int position) {
        // A blank or null tip skips the dialog; the selection is only returned from the OK button,
        // so dismissing the dialog returns nothing.
        if (shippingBean == null) return;
        String comment = shippingBean.getPopupTip();
        if (!StringUtils.isBlank(comment)) {
            new AlertDialog.Builder(context).
                    setMessage(comment)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> onPopupConfirmed(shippingBean, dialog, which))
                    .show();
        } else {
            returnSelection(shippingBean);
        }

    }

    /**
     * Dialog and button index are ignored; OK is the only button wired to this.
     */
    private void onPopupConfirmed(ShippingBean shippingBean, DialogInterface dialog, int which) {
        returnSelection(shippingBean);
    }

    /**
     * The result is handed to forwardActivityResult before the host refresh is requested.
     */
    public final void returnSelection(ShippingBean shippingBean) {
        Intent intent = new Intent();
        // Cast so the Parcelable overload of putExtra is chosen, matching how the item is read
        // with getParcelable.
        intent.putExtra("SELECTED_ITEM", (Parcelable) shippingBean);
        forwardActivityResult(Activity.RESULT_OK, intent);
        callHostRefresh();
    }
}
