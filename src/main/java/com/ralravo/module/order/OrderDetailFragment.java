/*
 * Shows the goods of one order as a list. onViewCreated reads the order id from the arguments,
 * sets up the adapter and the list, and loads at once; each pull to refresh loads again.
 * loadOrderDetail sends the id to OrderModel and passes a successful answer to bindGoods.
 * bindGoods merges the order's groups of goods into one list and gives the adapter a currency
 * whose rate is replaced by the rate stored on the order.
 */
package com.ralravo.module.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralravo.adapter.order.NewOrderDetailProductAdapter;
import com.ralravo.bean.cart.OrderDetailBean;
import com.ralravo.bean.cart.OrderGoodsBean;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.module.base.YSBaseListFragment;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.remote.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The order's goods, loaded by the id under "ORDER_ID" with the order detail request that
 * OrderDetailActivity makes, each amount at the order's own rate.
 */
public class OrderDetailFragment extends YSBaseListFragment {
    public NewOrderDetailProductAdapter adapter;
    public String orderId;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments orderId stays null, and that null is still put into the request and
        // given to the adapter.
        orderId = getArguments() == null ? null : getArguments().getString("ORDER_ID");
        adapter = new NewOrderDetailProductAdapter(orderId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            // A pull to refresh runs the whole request again rather than loading a further page.
            refreshLayout.setOnRefreshListener(this::loadOrderDetail);
        }
        loadOrderDetail();
    }

    public void loadOrderDetail() {
        RequestParam param = new RequestParam();
        param.put("orderId", orderId);
        OrderModel.getInstance().requestOrderDetail(param,
                new JsonResponseCallback<NetResultData<OrderDetailBean>>(getActivity(), true) {
                    @Override
                    public void onSuccess(NetResultData<OrderDetailBean> data) {
                        // The spinner stops before the answer is checked, so a refused answer also
                        // ends the refresh.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        // A refused answer, or one without data, leaves the list showing what it
                        // had.
                        if (data.isSuccess() && data.data != null) {
                            bindGoods(data.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped after the callback's own error handling, so a
                        // failed reload doesn't leave it spinning.
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    public final void bindGoods(OrderDetailBean detail) {
        // The groups are merged in order: groups of 2 and 3 goods give 5 rows. Null groups and
        // groups without a list are skipped, and a null group list gives an empty list that clears
        // the adapter.
        List<OrderGoodsBean.DetailOrderGoodBean> goods = new ArrayList<>();
        if (detail.getGoodsList() != null) {
            for (OrderGoodsBean bean : detail.getGoodsList()) {
                if (bean != null && bean.goodsList != null) {
                    goods.addAll(bean.goodsList);
                }
            }
        }
        ExchangeBean exchangeBean = ExchangeRateManager.getInstance().getExchangeBean(detail.getOrderCurrency());
        // The rate on the bean returned for the order's currency is overwritten with the order's
        // own rate before the adapter uses it.
        exchangeBean.setRate(detail.getOrderRate());
        adapter.setExchangeBean(exchangeBean);
        adapter.setGoods(goods);
        // Redrawn only after both the currency and the goods are set, so no row shows with the old
        // rate.
        adapter.notifyDataSetChanged();
    }
}
