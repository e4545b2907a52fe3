package com.ralravo.view.activity.product;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.MyApplication;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.product.NoReviewProductBean;
import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.kt_review.ui.WriteReviewActivity;
import com.valvato.app.ralravo.R;

import core.app.adapter.product.WaitingReviewAdapter;
import core.app.analytics.EventTracker;
import analytics.ReviewSuccessEvent;
import app.util.Logger;
import app.common.network.manager.ApiManager;
import app.core.net.callback.NetCallback;
import com.ralravo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists bought products still waiting for a review. Row 0 is always a tip header and the products
 * follow it.
 */
public class WaitingReviewActivity extends YSBaseActivity implements WaitingReviewAdapter.OnWriteReviewClickListener {
    public RecyclerView rvReviewGoods;
    /**
     * Changed in place, and every change is followed by notifyDataSetChanged on goodsAdapter.
     */
    public List<NoReviewProductBean.Product> noReviewProducts = new ArrayList<>();
    public WaitingReviewAdapter goodsAdapter;
    /**
     * Set when the user taps write review, so the matching row can be dropped once
     * ReviewSuccessEvent arrives.
     */
    public NoReviewProductBean.Product selectedProduct;
    
    @Override
    public boolean useToolbar() {
        return false;
    }
    
    @Override
    public Fragment createFragment() {
        return null;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_review);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Waiting For Your Review");
        rvReviewGoods = findViewById(R.id.rl_review_goods);
        goodsAdapter = new WaitingReviewAdapter(noReviewProducts);
        goodsAdapter.setOnWriteReviewClickListener(this);
        rvReviewGoods.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        rvReviewGoods.setAdapter(goodsAdapter);
        loadNoReviewProducts();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
    }
    
    @Override
    public boolean isEventBusEnabled() {
        // Without this registration onWriteReviewSuccessEvent would never receive the event.
        return true;
    }
    
    /**
     * MAIN thread mode is needed because this edits the adapter's list and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteReviewSuccessEvent(ReviewSuccessEvent event) {
        if (selectedProduct == null || noReviewProducts == null || noReviewProducts.size() == 0) return;
        for (NoReviewProductBean.Product p : noReviewProducts) {
            // Matching relies on Product.equals. The break right after remove is required, because
            // going on with the for-each iterator after a removal throws
            // ConcurrentModificationException.
            if (selectedProduct.equals(p)) {
                noReviewProducts.remove(p);
                break;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }
    
    public final void loadNoReviewProducts() {
        // With no network nothing is requested and the current rows stay as they are.
        if (NetworkUtils.isNetworkAvailable()) {
            ApiManager.getInstance().getNoReviewGoods(new RequestParam(), new NetCallback<NetResultData<NoReviewProductBean>>(this, true) {
                @Override
                public void onSuccess(NetResultData<NoReviewProductBean> response) {
                    if (response != null && response.isSuccess()) {
                        WaitingReviewActivity.this.showProducts(response.data);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    Logger.log(",onError:" + throwable.toString());
                }
            });
        }
    }
    
    public final void showProducts(NoReviewProductBean data) {
        // Null data or a null goods list leaves the existing rows untouched.
        if (data == null || data.getGoodsList() == null) return;
        noReviewProducts.clear();
        // type 1 marks the tip row and type 2 marks each product. For example, 3 goods from the
        // server become 4 rows.
        NoReviewProductBean.Product tip = new NoReviewProductBean.Product();
        tip.type = 1;
        noReviewProducts.add(tip);
        for (NoReviewProductBean.Product p : data.getGoodsList()) {
            p.type = 2;
            noReviewProducts.add(p);
        }
        goodsAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onWriteReviewClick(NoReviewProductBean.Product product) {
        selectedProduct = product;
        CartGoods goods = new CartGoods();
        goods.setGoodsId(product.getGoodsId());
        goods.setGoodsSn(product.getGoodsSn());
        goods.setGoodsImg(product.getGoodsImg());
        // No order id is available here, so an empty one is passed.
        WriteReviewActivity.openWriteReview(this, "", goods);
        EventTracker.getInstance().trackEvent(MyApplication.getContext(), "impression_to_write_review", "impression_to_write_review", "WaitingReviewActivity", "1");
    }
}
