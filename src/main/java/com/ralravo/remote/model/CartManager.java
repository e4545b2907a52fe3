/*
 * Handles cart work through one lazily created instance. Most methods send a RequestParam to the
 * search service on the io scheduler and deliver the reply to the caller's callback on the main
 * thread. Cart counts are added up from CartGoods.goodsCartNum and sent out through EventBus as
 * ItemCount and MessageEvent(3, count). The class also formats the cart badge and opens
 * CartActivity, passing the position of the view that was tapped.
 */
package com.ralravo.remote.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralravo.bean.cart.AddManzengBean;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CartListBean;
import com.ralravo.bean.cart.ManzengBean;
import com.ralravo.bean.cart.ManzengDetailBean;
import com.ralravo.bean.cart.UsableGoodsBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.utils.NumberUtil;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.widget.badge.BadgeFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import analytics.ItemCount;
import analytics.MessageEvent;
import app.service.api.ApiClient;

/**
 * @类名： CartManager
 * @功能描述：购物车
 */
public class CartManager {
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static CartManager instance;

    private CartManager() {
    }

    public static CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }


    /**
     * 设置购物车数量
     *
     * @param cartItemCount
     * @param count
     */
    public static void setBadgeCount(BadgeFrameLayout cartItemCount, int count) {
        // A null badge view makes this do nothing.
        if (cartItemCount == null) return;
        if (count > 0) {
            // Example: 150 shows "99+", 7 shows NumberUtil's text for 7, and 0 or a negative count
            // hides the badge.
            String strCount = (count > 99 ? "99+" : NumberUtil.formatPricesInText(count));
            cartItemCount.showBadge(strCount);

        } else {
            cartItemCount.hideBadge();
        }

    }

    /**
     * 加购满赠商品
     */
    public void addManzengToCart(String manzengId, String sku,
                                 DialogNetCallback<NetResultData<AddManzengBean>> callback) {
        RequestParam requestParam = new RequestParam();
        // The current user's id comes from UserManager at call time, along with the gift id and
        // SKU.
        requestParam.put("userId", UserManager.getInstance().getUserId());
        requestParam.put("manzengId", manzengId);
        requestParam.put("sku", sku);
        ApiClient.getSearchService().addManzeng(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }


    /**
     * 获取购物车的商品
     * 单独发送购物车的接口请求
     *
     * @param callback
     */
    public void fetchCartGoods(RequestParam requestParam, JsonResponseCallback callback) {
        // Sends the caller's parameters to the checkoutOrder endpoint.
        ApiClient.getSearchService().checkoutOrder(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


    /**
     * Adds up each usable group with countGoods. Example: groups holding 2+1 and 3 units give 6,
     * or only the checked units when isAllChecked is true. A null bean or empty list gives 0.
     */
    public int calculateCartNum(CartListBean bean, boolean isAllChecked, boolean isHandParse) {
        int cartNum = 0;
        if (bean != null && bean.usableGoods != null && bean.usableGoods.size() > 0) {
            for (UsableGoodsBean usableGoodsBean : bean.usableGoods) {
                cartNum += countGoods(usableGoodsBean.goodsList, isAllChecked);
            }

        }
        // Events are sent only when isHandParse is true; unlike refreshCartCount, this
        // MessageEvent is not sticky.
        if (isHandParse) {
            EventBus.getDefault().post(new ItemCount(cartNum));
            EventBus.getDefault().post(new MessageEvent(3, cartNum));
        }
        return cartNum;
    }

    /** Called when the user changes (start, sign-in): the cart count is fetched anew. */
    public void reset() {
        // Fetches the count again instead of clearing local state, since this class keeps no cart
        // state.
        refreshCartCount();
    }

    /**
     * 更新购物车的数量
     */
    public void refreshCartCount() {
        // The callback is built with a null context and false, and only onSuccess is overridden.
        fetchCartNum(new RequestParam(), new JsonResponseCallback<NetResultData<Integer>>(null, false) {
            @Override
            public void onSuccess(NetResultData<Integer> data) {
                if (data.isSuccess() && data.data != null) {
                    // The sticky post lets subscribers that register later still get the last
                    // count; ItemCount reaches only current subscribers.
                    EventBus.getDefault().postSticky(new MessageEvent(3, data
                            .data));
                    EventBus.getDefault().post(new ItemCount(data.data));
                }
            }
        });
    }

    /**
     * 获取套装原价推荐
     *
     * @param intervalId
     * @param goodsId
     * @param callback
     */
    public void fetchIntervalProduct(String intervalId, String goodsId, DialogNetCallback<NetResultData<NewProductInfo>> callback) {
        // Sends the interval and goods ids to the getRedemptionDetail endpoint.
        RequestParam requestParam = new RequestParam();
        requestParam.put("intervalId", intervalId);
        requestParam.put("goodsId", goodsId);
        ApiClient.getSearchService().getRedemptionDetail(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * Counts units, not lines: each item adds its goodsCartNum.
     */
    public int countGoods(List<CartGoods> goodsList, boolean onlyChecked) {
        int cartNum = 0;
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                CartGoods goods = goodsList.get(i);
                // With onlyChecked, only items whose isChecked is 1 are counted. Example: items
                // (2, checked) and (3, unchecked) give 2, or 5 when onlyChecked is false.
                if (onlyChecked && goods.isChecked == 1) {//勾选
                    cartNum += goods.goodsCartNum;
                } else if (!onlyChecked) {
                    cartNum += goods.goodsCartNum;
                }

            }
        }
        return cartNum;
    }

    public void fetchManzengDetail(String manzengId, String goodsId,
                                   DialogNetCallback<NetResultData<ManzengDetailBean>> callback) {
        // Sends the gift and goods ids to the getManzengDetail endpoint.
        RequestParam requestParam = new RequestParam();
        requestParam.put("manzengId", manzengId);
        requestParam.put("goodsId", goodsId);
        ApiClient.getSearchService().getManzengDetail(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);


    }

    /**
     * 获取满赠数据
     *
     * @param callback
     */
    public void fetchManzengList(DialogNetCallback<NetResultData<ManzengBean>> callback) {
        // Sends only the current user's id to the listManzeng endpoint.
        RequestParam requestParam = new RequestParam();
        requestParam.put("userId", UserManager.getInstance().getUserId());
        ApiClient.getSearchService().listManzeng(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取购物车的数量
     *
     * @param requestParam
     * @param callback
     */
    public void fetchCartNum(RequestParam requestParam, JsonResponseCallback callback) {
        // refreshCartCount calls this with an empty RequestParam and expects an Integer count
        // back.
        ApiClient.getSearchService().getCartCount(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


    /**
     * 获取购物车商品总数以及总价格
     *
     * @param requestParam
     * @param callback
     */
    public void fetchCartSummary(RequestParam requestParam, JsonResponseCallback callback) {
        // Sends the caller's parameters to the expCheckout endpoint.
        ApiClient.getSearchService().expCheckout(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


    /**
     * 获取促销信息
     *
     * @param requestParam
     * @param callback
     */
    public void fetchPromotions(RequestParam requestParam, JsonResponseCallback callback) {
        // Sends the caller's parameters to the getSimilarList endpoint.
        ApiClient.getSearchService().getSimilarList(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


    /**
     * 去购物车
     *
     * @param context        上下文
     * @param shopView       view
     * @param isFromActivity 是否打开新的Activity
     */
    public void openCartPage(Context context, View shopView, boolean isFromActivity) {
        // Any exception while the intent is built or started is printed and swallowed, so the
        // caller gets no sign of failure.
        try {
            Intent intent = new Intent(context, CartActivity.class);
            // CLEAR_TOP is set only when isFromActivity is true.
            if (isFromActivity)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (shopView != null) {
                int[] location = new int[2];
                shopView.getLocationOnScreen(location);
                // A screen position of (0,0) is treated as unknown, so no anim_x/anim_y extras are
                // added and anim_open is not set either.
                if (location[0] != 0 || location[1] != 0) {
                    intent.putExtra("anim_x", location[0]);
                    intent.putExtra("anim_y", location[1]);
                }
            } else {
                // anim_open is set to false only when no view is given.
                intent.putExtra("anim_open", false);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void fetchCartPrice(RequestParam requestParam, JsonResponseCallback callback) {
        // Sends the caller's parameters to the addGoods endpoint, the same one updateCart uses.
        ApiClient.getSearchService().addGoods(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


    public void updateCollect(RequestParam requestParam, JsonResponseCallback callback) {
        // Sends the caller's parameters to the changeCollect endpoint.
        ApiClient.getSearchService().changeCollect(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public void updateCart(RequestParam requestParam, JsonResponseCallback callback) {
       // Uses the same addGoods endpoint as fetchCartPrice, so the two calls differ only in the
       // parameters callers pass.
       ApiClient.getSearchService().addGoods(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
