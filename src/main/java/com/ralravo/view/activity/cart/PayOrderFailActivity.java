/*
 * Shows a payment-failed screen for the order id passed in FAIL_ORDER_ID, offering either a return
 * to the order list or a retry. Retry sends a continue-pay request for the same order with
 * pageSource "orderList" and sends an analytics event. A successful response first passes a pay
 * safety check dialog. After that, handlePayResponse copies the returned order info into an
 * OrderPayNeedParamsEntity and hands the redirect URL to PayResultNavigator. Every other outcome
 * goes to showPayFailure, which shows a toast and logs a pay event when order info is present.
 */
package com.ralravo.view.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ralravo.bean.order.OrderContinuePayBean;
import com.ralravo.bean.order.OrderPayNeedParamsEntity;
import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.OrderModel;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.activity.user.MyOrdersActivity;
import com.ralravo.view.dialog.PaySafeCheckUtils;
import com.valvato.app.ralravo.R;

import analytics.AnalyticsEvents;
import app.pay.PayResultNavigator;

public class PayOrderFailActivity extends YSBaseActivity {
    /**
     * Intent extra key callers use to pass the failed order id.
     */
    public static String ORDER_ID_EXTRA = "FAIL_ORDER_ID";

    public String orderId;
    /**
     * Rebuilt on every retry, so it holds only the most recent request's parameters.
     */
    public RequestParam        requestParams;

    @Override
    public boolean useToolbar() {
        // The layout supplies its own Toolbar, so the base class toolbar and fragment hooks are
        // switched off.
        return false;
    }

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_fail);

        orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_payment_failed);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyOrders();
                finish();
            }
        });

        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryContinuePay(orderId);
                // Runs as soon as the request is issued, regardless of its outcome.
                reportPayFailure();
            }
        });
    }

    public final void reportPayFailure() {
        // The event carries only the order id.
        AnalyticsEvents.sendWishEvent(orderId);
    }

    /**
     * 进入订单列列表
     */
    public final void openMyOrders() {
        try {
            Intent intent = new Intent(this, MyOrdersActivity.class);
            intent.putExtra("ORDER_LIST_MOD", false);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void retryContinuePay(String orderId) {
        JsonResponseCallback<NetResultData<OrderContinuePayBean>> responseCallback
                = new JsonResponseCallback<NetResultData<OrderContinuePayBean>>(this, true) {

            @Override
            public void onSuccess(NetResultData<OrderContinuePayBean> data) {
                // A null response is ignored here with no toast.
                if (data != null) {
                    if (data.isSuccess()) {
                        // Payment continues only from the safety check callback, so dismissing the
                        // dialog leaves the order unpaid.
                        PaySafeCheckUtils.showPaySafeCheck(getSupportFragmentManager(), () -> handleResponse(data));
                    } else {
                        // Falls back to the localized failure text when the server message is not
                        // a valid string.
                        if (TextFormatUtils.isValidString(data.msg)) {
                            ToastUtils.showShortToastText(data.msg);
                        } else {
                            ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
                        }
                    }
                }
            }

            private void handleResponse(NetResultData data) {
                handlePayResponse(data);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Base error handling runs first, then a generic failure toast is shown.
                ToastUtils.showShortToastRes(R.string.request_failed);
            }
        };
        requestParams = new RequestParam();
        requestParams.put("orderId", orderId);
        requestParams.put("pageSource", "orderList");
        OrderModel.getInstance().requestWithTracking(requestParams, responseCallback);
    }

    /**
     * Starts the payment only when the response succeeded and carries order info plus a non-empty
     * redirectUrl. For example, a successful response with redirectUrl "" goes to showPayFailure
     * with data.data.msg.
     */
    public void handlePayResponse(NetResultData<OrderContinuePayBean> data) {
        if (data != null) {
            if (data.isSuccess()) {
                if (data.data != null
                        && data.data.orderInfo != null
                        && !TextUtils.isEmpty(data.data.redirectUrl)) {

                    OrderPayNeedParamsEntity entity = new OrderPayNeedParamsEntity();
                    entity.orderId = data.data.orderInfo.orderId;
                    entity.orderSn = data.data.orderInfo.orderSn;
                    entity.orderAmount = data.data.orderInfo.orderAmount;
                    entity.shippingFee = data.data.orderInfo.orderShippingCost;
                    entity.useCouponCode = data.data.orderInfo.orderCoupon;
                    entity.payCode = data.data.payName;
                    // Marked true before handing the entity to the navigator.
                    entity.isPayFinish = true;
                    entity.orderGoodsList = data.data.orderInfo.goodsList;

                    PayResultNavigator.getInstance().startPay(this, data.data.redirectUrl, entity, false);
                } else {
                    // Prefers the nested message when a payload exists, and otherwise uses the
                    // top-level message.
                    showPayFailure(data.data, data.data != null ? data.data.msg : data.msg);
                }
            } else {
                showPayFailure(data.data, data.msg);
            }
        } else {
            // A null response has no order info, so only the toast is shown and no pay event is
            // sent.
            showPayFailure(null, ResourceUtils.getString(R.string.request_failed));
        }
    }

    /**
     * An empty msg falls back to the request_failed string resource. The analytics event needs
     * both the payload and its orderInfo.
     */
    public void showPayFailure(OrderContinuePayBean data, String msg) {
        if (StringCheckUtils.isEmpty(msg)) {
            ToastUtils.showShortToastRes(R.string.request_failed);
        } else {
            ToastUtils.showShortToastText(msg);
        }

        if (data != null && data.orderInfo != null) {
            AnalyticsEvents.sendPayEvent(data.orderInfo.orderSn, data.payName, msg);
        }
    }
}
