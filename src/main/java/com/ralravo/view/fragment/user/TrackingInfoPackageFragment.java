/*
 * Shows one package of an order: the carrier, the tracking number, the delivery agency, a
 * collapsible product list and the tracking events. newInstance stores four values in the
 * arguments, and createLoadingDialog copies them into fields that onViewReady then uses to fill
 * the header and build the request. onViewReady binds the views with ButterKnife, sets up both
 * adapters and asks the presenter for tracking info; the outcome arrives in onSuccess, which fills
 * both lists, or in onFailure, which shows a toast. The binding created in onViewReady is released
 * in onDestroyView.
 */
package com.ralravo.view.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.adapter.cart.ProductListAdapter;
import com.ralravo.adapter.user.TrackingInfoAdapter;
import com.ralravo.bean.request.user.TrackingInfoRequest;
import com.ralravo.bean.response.user.TrackingInfoResponse;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.fragment.base.BaseFragment;
import com.valvato.app.ralravo.R;

import app.listener.DataLoader;

import java.util.List;

import app.user.presenter.UserOrderPresenter;

import app.listener.TitledItem;

/**
 * 物流信息
 */
public class TrackingInfoPackageFragment extends BaseFragment<UserOrderPresenter, TrackingInfoResponse> implements TitledItem, DataLoader {

    /**
     * These view fields are filled when onViewReady binds the fragment and set back to null when
     * the binding is released.
     */
    @BindView(R.id.srl_product_list)
    RecyclerView srlProductList;
    @BindView(R.id.tv_carry_compay)
    TextView tvCarryCompay;
    @BindView(R.id.tv_track_number)
    TextView tvTrackNumber;
    @BindView(R.id.tv_delivery_agency)
    TextView tvDeliveryAgency;
    @BindView(R.id.rv_tracking_info)
    RecyclerView rvTrackingInfo;
    @BindView(R.id.iv_product_list_arrow_down)
    ImageView ivProductListArrowDown;
    /**
     * Set in onViewReady and released in onDestroyView; calling unbind again on the same binder
     * throws.
     */
    public Unbinder unbinder;
    public ProductListAdapter productListAdapter;
    public TrackingInfoAdapter trackingInfoAdapter;
    public String packageName;
    public String orderSn;
    public String trackNo;
    public String shippingName;

    /**
     * The four keys must match the ones read back in getTitle and createLoadingDialog.
     */
    public static TrackingInfoPackageFragment newInstance(String orderSn, String trackNo, String shippingName, String packageName) {

        Bundle args = new Bundle();
        args.putString("PACKAGE_NAME", packageName);
        args.putString("SHIPPING_NAME", shippingName);
        args.putString("EXTRA_ORDER_SN", orderSn);
        args.putString("TRACK_NO", trackNo);
        TrackingInfoPackageFragment fragment = new TrackingInfoPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_track_info_package;
    }

    @Override
    public String getTitle() {
        // Reads the arguments directly instead of the field, so the title works even before
        // createLoadingDialog has run; it expects the fragment to have been built with
        // newInstance.
        packageName = getArguments().getString("PACKAGE_NAME");
        return packageName;
    }

    @Override
    public void createLoadingDialog(Bundle saveInstanceState) {
        super.createLoadingDialog(saveInstanceState);
        Bundle args = getArguments();
        packageName = args.getString("PACKAGE_NAME");
        orderSn = args.getString("EXTRA_ORDER_SN");
        trackNo = args.getString("TRACK_NO");
        shippingName = args.getString("SHIPPING_NAME");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_product_list_arrow_down)
    public void onViewClicked() {
        // The arrow shown or hidden in onSuccess lets the user switch the product list between its
        // collapsed and full forms.
        productListAdapter.toggleShowAll();
    }

    @Override
    public void onViewReady(View view, Bundle saveInstanceState) {
        super.onViewReady(view, saveInstanceState);
        // Binding must come first, because every bound view field is null until this call.
        unbinder = ButterKnife.bind(this, view);

        productListAdapter = new ProductListAdapter(context);
        productListAdapter.setHelper(this);
        tvCarryCompay.setText(shippingName);
        // The tracking number is inserted into a format string instead of being shown raw.
        tvTrackNumber.setText(ResourceUtils.formatString(R.string.text_tracking_info_number, trackNo));
        srlProductList.setLayoutManager(new WrapLinearLayoutManager(context));
        srlProductList.setAdapter(productListAdapter);

        trackingInfoAdapter = new TrackingInfoAdapter(context);
        rvTrackingInfo.setLayoutManager(new WrapLinearLayoutManager(context));
        rvTrackingInfo.setAdapter(trackingInfoAdapter);
        // The request is sent only after both adapters are attached, so onSuccess always has them
        // to fill.
        requestTrackingInfo();
    }

    public final void requestTrackingInfo() {
        // Both values come from the arguments copied in createLoadingDialog and are null if the
        // fragment was built without them.
        presenter.getTrackingInfo(new TrackingInfoRequest(trackNo, orderSn));
    }

    @Override
    public void initData() {
        MyApplication.buildFragmentComponent(this).injectTrackingInfoPackage(this);
    }

    @Override
    public void onSuccess(@NonNull TrackingInfoResponse response) {
        // Example: a null agency hides the view, and both the response field and the formatted
        // text get "" instead of null.
        boolean empty = TextFormatUtils.isBlank(response.deliveryAgency);
        tvDeliveryAgency.setVisibility(empty ? View.GONE : View.VISIBLE);
        final String agency = empty ? "" : response.deliveryAgency;
        response.deliveryAgency = agency;
        tvDeliveryAgency.setText(ResourceUtils.formatString(R.string.text_tracking_delivery_agency, agency));

        // The expand arrow appears only with more than two goods, for example 3 goods makes it
        // visible and 2 hides it.
        ivProductListArrowDown.setVisibility(response.goodsList.size() > 2 ? View.VISIBLE : View.GONE);
        productListAdapter.setItems(response.goodsList);
        productListAdapter.notifyDataSetChanged();

        // The result is passed as a raw List, so its element type is not checked here.
        trackingInfoAdapter.setItems((List) response.getResult());
        trackingInfoAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFailure(int resultCode, String message) {
        // An empty server message falls back to the generic request-failed string.
        if (StringCheckUtils.isEmpty(message)) {
            showToastRes(R.string.request_failed);
        } else {
            showToastText(message);
        }
    }

}
