/*
 * Shows the goods that belong to one coupon in a two-column grid. The coupon id is read from the
 * arguments in onCreate, and onViewCreated sets up the list and then calls loadGoods. loadGoods
 * requests the goods and switches between the content and empty states. Tapping a goods cell opens
 * its detail page, and the floating cart button scrolls back to the top.
 */
package com.ralravo.view.fragment.product;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ralravo.adapter.product.NormalProductAdapter;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.base.YSBaseListFragment;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

import app.decoration.MarginDecoration;
import app.logging.AppLogger;

import ui.EntityRecyclerAdapter;

import java.util.List;

public class PopularityFragment extends YSBaseListFragment {

    public NormalProductAdapter productAdapter;
    public String couponId;
    public RelativeLayout floatCartLayout;

    /**
     * Stores the coupon id under "couponId", the key onCreate reads.
     */
    public static PopularityFragment newInstance(String couponId) {
        PopularityFragment fragment = new PopularityFragment();
        Bundle args = new Bundle();
        args.putString("couponId", couponId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a blank couponId no request is made and the state view is left as it is.
     */
    public final void loadGoods(){
        if(NumberUtils.isBlank(couponId)){
            return;
        }
        RequestParam param = new RequestParam();
        param.put("couponId", couponId);
        ProductModel.getInstance().requestCouponGoods(param, new JsonResponseCallback<NetResultData<List<GoodsBean>>>(getContext(), true) {
            @Override
            public void onSuccess(NetResultData<List<GoodsBean>> response) {
                // A non-empty list replaces the adapter's items and shows content, and an empty or
                // null list shows the empty state. An unsuccessful response changes nothing.
                if(response != null && response.isSuccess()){
                    List<GoodsBean> beans = response.data;
                    if(beans != null && beans.size() > 0){
                        stateView.showContent();
                        productAdapter.setItems(beans);
                        productAdapter.notifyDataSetChanged();
                    }else{
                        stateView.showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stateView.showEmpty();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // couponId is read here, before onViewCreated calls loadGoods, so the request sees it.
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            couponId = getArguments().getString("couponId");
            AppLogger.debug("couponid = " + couponId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler and refresh views are looked up only if the base class has not already set
        // them.
        if (recyclerView == null) {
            recyclerView = findViewByIdSafe(R.id.base_recyclerView);
        }
        if (refreshLayout == null) {
            refreshLayout = findViewByIdSafe(R.id.base_swipeRefreshLayout);
        }
        floatCartLayout = findViewByIdSafe(R.id.rl_float_Cart);
        MarginDecoration decoration = new MarginDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12));
        WrapGridLayoutManager gridLayoutManager = new WrapGridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(decoration);
        productAdapter = new NormalProductAdapter(getContext());
        recyclerView.setAdapter(productAdapter);
        // Pull-to-refresh is turned off; the list loads once when the view is created.
        refreshLayout.setEnabled(false);

        loadGoods();

        floatCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });

        productAdapter.setClickListener(new EntityRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Opens the detail page with the goods id and image, skipping positions where
                // getItem returns null.
                GoodsBean bean = productAdapter.getItem(postion);
                if(bean != null){
                    ProductDetailActivity.startDetail(hostActivity, view, bean.goodsId, bean.goodsImg,"");
                }
            }
        });
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.empty_no_data_view;
    }
}
