/*
 * Wraps the order and payment endpoints of ApiClient. Each request method turns a RequestParam
 * into a request body, runs the call on the io scheduler and delivers the result to the given
 * callback on the main thread. Order creation and order payment first add deep-link parameters
 * from PushManager2, and order creation also copies stored marketing entries into the parameters.
 * Two navigation helpers sit alongside: one opens the support page or the login screen depending
 * on login state, and one turns a continue-pay response into payment parameters for
 * PayResultNavigator.
 */
package com.ralravo.remote.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.pay.PayResultNavigator;
import app.push.PushManager2;
import app.service.api.ApiClient;
import app.settings2.SettingsStore;

import com.ralravo.bean.order.OrderContinuePayBean;
import com.ralravo.bean.order.OrderPayNeedParamsEntity;
import com.ralravo.configs.ApiUrls;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.activity.system.BrowserActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Set;

public class OrderModel {

    public static String ORDER_NO_PAY_BEAN = "ORDER_NO_PAY_BEAN";

    public static String GROUP_ORDER = "GROUP_ORDER";

    private OrderModel() {
    }

    /**
     * Created on the first getInstance call and then held strongly, unlike the weakly held models
     * in this package.
     */
    private static OrderModel instance;

    public static OrderModel getInstance() {
        if (instance == null) {
            instance = new OrderModel();
        }
        return instance;
    }

    /**
     * Every entry must be in params before the call, because createRequestBody is built only after
     * the marketing and deep-link entries are added.
     */
    public void requestWithMarketing(RequestParam params, JsonResponseCallback subscriber) {
        // The marketing map is copied only when the stored count for group_marketing is above
        // zero; each key of the map is added to params as it stands.
        if (SettingsStore.getIntOrDefault("group_marketing") > 0) {
            Map<String, ?> map = SettingsStore.getMap("group_marketing");
            Set<String> keys = map.keySet();
            for (String key : keys) {
                params.put(key, map.get(key));
            }
        }
        // Deep-link values are added after the marketing entries.
        PushManager2.getInstance().fillDeepLinkParams(params);
        ApiClient.getAuthService().createOrder(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Alias of requestPayCheck, so both go to the repayCheck endpoint.
     */
    public void checkOrderBeforePay(RequestParam params, JsonResponseCallback subscriber) {
        requestPayCheck(params, subscriber);
    }

    /**
     * Alias of addOrderGoodsToCart, so a repurchase sends the order's goods through the
     * addOrderGoods endpoint.
     */
    public void requestRepurchase(RequestParam params, JsonResponseCallback subscriber) {
        addOrderGoodsToCart(params, subscriber);
    }

    /**
     * Fetches a single order's detail from the coupon service.
     */
    public void requestOrderDetail(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getCouponService().getOrderDetail(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestPayCheck(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getCouponService().repayCheck(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void addOrderGoodsToCart(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getCouponService().addOrderGoods(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestOrderReviewGoods(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getCouponService().getOrderReview(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks the coupon service for the payment state of an order through queryPay.
     */
    public void queryPayStatus(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getCouponService().queryPay(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Logged-in users go to the support URL cached from the startup config; everyone else is sent
     * to the login screen with enter_type set to login_type.
     */
    public void openSupportCenter(Context context) {
        if (UserManager.getInstance().isLogin()) {
            String url = PreferenceUtils.getString("group_app_config", "support_center_url", "");
            // TextUtils.isEmpty covers both the "" default and null, and either falls back to the
            // article URL from ApiUrls.
            if (TextUtils.isEmpty(url)) {
                url = ApiUrls.getArticleUrl();
            }
            BrowserActivity.openUrl(context, url);
        } else {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            intent.putExtra("enter_type", "login_type");
            context.startActivity(intent);
        }
    }

    public void continuePay(Activity activity, OrderContinuePayBean info) {
        // Payment cannot continue without order info and a redirect URL; in that case the server
        // message is shown, or an empty toast text when info itself is null.
        if (info == null || info.orderInfo == null || TextUtils.isEmpty(info.redirectUrl)) {
            ToastUtils.showLongToastText(info == null ? "" : info.msg);
            return;
        }
        OrderPayNeedParamsEntity orderPayNeedParamsEntity = new OrderPayNeedParamsEntity();
        orderPayNeedParamsEntity.orderId = info.orderInfo.orderId;
        orderPayNeedParamsEntity.orderSn = info.orderInfo.orderSn;
        orderPayNeedParamsEntity.orderAmount = info.orderInfo.orderAmount;
        orderPayNeedParamsEntity.shippingFee = info.orderInfo.orderShippingCost;
        orderPayNeedParamsEntity.useCouponCode = info.orderInfo.orderCoupon;
        orderPayNeedParamsEntity.payCode = info.payName;
        // isPayFinish starts false because the payment is only being started here.
        orderPayNeedParamsEntity.isPayFinish = false;
        orderPayNeedParamsEntity.orderGoodsList = info.orderInfo.goodsList;
        // The redirect URL and the filled entity go to PayResultNavigator together, with the last
        // argument passed as false.
        PayResultNavigator.getInstance().startPay(activity,
                info.redirectUrl, orderPayNeedParamsEntity, false);
    }

    /**
     * Same deep-link step as requestWithMarketing, then the payOrder endpoint instead of
     * createOrder.
     */
    public void requestWithTracking(RequestParam params, JsonResponseCallback subscriber) {
        PushManager2.getInstance().fillDeepLinkParams(params);
        ApiClient.getCouponService().payOrder(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Loads checkout data from the coupon service's checkout endpoint.
     */
    public void requestCheckoutData(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getCouponService().checkout(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void checkPcc(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getCouponService().checkPcc(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Sends the parameters to the sendDoubleCoupon endpoint.
     */
    public void requestOrderM(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getCouponService().sendDoubleCoupon(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
