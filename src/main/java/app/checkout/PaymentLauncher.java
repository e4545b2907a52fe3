/*
 * Starts a payment for the main activity, either by submitting a request through PayFlow or by
 * opening a separate activity for the kln or pit methods. Each method's three values come from a
 * chained setter and are read when a pay method is called. A separate activity opens only when all
 * three values are non-empty and the stored currency equals the order's currency; in every other
 * case it falls back to startPayment. startPayment puts the activity in its loading state, locks
 * the pay button and builds the request from AppConfig2 and the selected channel.
 */
package app.checkout;

import android.content.Intent;
import android.text.TextUtils;

import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.ui.HQPayKlarnaActivity;
import com.valvato.hqpay.ui.HQPayMainActivity;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;

import payment.AppConfig2;
import payment.PaymentRequest2;

public class PaymentLauncher {

    public String klnPrimary;
    public String klnCurrency;
    public String klnSecondary;

    public String pitPrimary;
    public String pitCurrency;
    public String pitSecondary;

    public HQPayMainActivity activity;

    public PaymentLauncher(HQPayMainActivity activity) {
        this.activity = activity;
    }

    public PaymentLauncher setKlarnaParams(String primary, String currency, String secondary) {
        this.klnPrimary = primary;
        this.klnCurrency = currency;
        this.klnSecondary = secondary;
        return this;
    }

    public PaymentLauncher setPitParams(String primary, String currency, String secondary) {
        this.pitPrimary = primary;
        this.pitCurrency = currency;
        this.pitSecondary = secondary;
        return this;
    }

    /**
     * activity.selectedChannel must be set before this call, because its payChannel is read
     * without a null check.
     */
    public final void startPayment() {
        OrderInfoBean order = AppConfig2.getOrderInfo();
        activity.showLoading();

        activity.payNowButton.setText(StringResolver.getString(activity, "soa_payprocess"));
        activity.payNowButton.setClickable(false);

        PaymentRequest2 request = new PaymentRequest2();
        request.userId = AppConfig2.getUserId();
        request.payChannel = activity.selectedChannel.payChannel;

        // Without order info the currency and session fields of the request keep their defaults.
        if (order != null) {
            request.currencyCode = order.currencyCode;
            request.currencyRate = order.currencyRate;
            request.sessionId = order.cybersourceAccount.sessionId;
        }
        request.contentType  = "application/json";
        request.headers      = CommonUtils.getHeaders(activity);

        PayFlow.submitPayment(this.activity, request);
    }

    public void payKlarna() {
        OrderInfoBean orderInfo = AppConfig2.getOrderInfo();
        String        currency  = orderInfo == null ? "" : orderInfo.currencyCode;

        // Missing order info makes the currency "", so a non-empty klnCurrency never matches and
        // the code falls back; for example klnCurrency "EUR" with an order in "USD" also falls
        // back to startPayment.
        if (TextUtils.isEmpty(this.klnSecondary) || TextUtils.isEmpty(this.klnCurrency)
                || TextUtils.isEmpty(this.klnPrimary) || !this.klnCurrency.equals(currency)) {
            startPayment();
            return;
        }

        // Both external launches use request code 1, so the activity's result handler cannot tell
        // them apart by code alone.
        Intent kln = HQPayKlarnaActivity.createIntent(activity, "ADN_KLN", this.klnPrimary, this.klnSecondary);
        activity.startActivityForResult(kln, 1);
    }

    public void payPit() {
        OrderInfoBean orderInfo = AppConfig2.getOrderInfo();
        String        currency  = orderInfo == null ? "" : orderInfo.currencyCode;

        // Same fallback rule as the kln path, applied to the pit values.
        if (TextUtils.isEmpty(this.pitSecondary) || TextUtils.isEmpty(this.pitCurrency)
                || TextUtils.isEmpty(this.pitPrimary) || !this.pitCurrency.equals(currency)) {
            startPayment();
            return;
        }

        Intent pit = HQPayKlarnaActivity.createIntent(activity, "ADN_PIT", this.pitPrimary, this.pitSecondary);
        activity.startActivityForResult(pit, 1);
    }

    /**
     * Skips every method-specific check and always submits directly.
     */
    public void payDefault() {
        startPayment();
    }

}
