/*
 * Runs a PayPal payment page on top of BasePayActivity, reading a fast-checkout flag from the
 * launch bundle that changes both exit paths. Leaving before payment finishes opens the order list
 * only when an order exists and the flag is off. A payment status result opens the success page
 * unless the flag is on, then records the purchase and closes.
 */
package com.ralravo.view.activity.cart;

import android.content.Intent;
import android.os.Bundle;

import com.ralravo.MyApplication;
import com.ralravo.configs.AppConfig;
import com.ralravo.view.activity.base.BasePayActivity;
import com.ralravo.view.activity.user.MyOrdersActivity;
import com.valvato.app.ralravo.R;

import analytics.MessageEvent;
import app.util.Logger;
import lib.core.presenter.impl.PayPresenter;
import com.ralravo.utils.ResourceUtils;
import lib.core.util.ToolbarHelper;

/**
 * description：Paypal
 *
 */
public class PayPalActivity extends BasePayActivity<PayPresenter> {

    /**
     * Set from the IS_PAYPAL_FAST extra in onCreate; false when the key is absent.
     */
    public boolean isPayPalFast = false;

    @Override
    public void inject() {
        MyApplication.buildActivityComponent(this).injectPay(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.getInstance(this)
                .trackScreen(ResourceUtils.getString(R.string.screen_name_paypal));
        isPayPalFast = getBundle().getBoolean("IS_PAYPAL_FAST", false);
        Logger.log("LockCreateOrder>>>" + this.toString());
        // Debug builds show sample login details through showAccountInfo, with the middle value
        // left empty.
        if (AppConfig.DEBUG) {
            String account = "sandbox_buyer@mail.example";
            String password = "YOUR_PASSWORD";
            showAccountInfo("Email:" + account, "", "Password:" + password);
        }
    }

    /**
     * Left empty, so payment detail callbacks change nothing on this page.
     */
    @Override
    public void onPaymentDetails(String todayPayment, String laterOnPayment, String supplyTitle) {

    }

    @Override
    public void confirmLeave() {
        MessageEvent messageEvent = new MessageEvent(8);
        postEvent(messageEvent);
        // Example: payFinished false, order created and not fast checkout leads to the order list
        // with ORDER_LIST_MOD false; any other combination just closes.
        if (!payFinished && presenter.isOrderCreated() && !isPayPalFast) {
            Intent intent = new Intent(context, MyOrdersActivity.class);
            intent.putExtra("ORDER_LIST_MOD", false);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public String getPayUrl() {
        return payLink;
    }

    @Override
    public void onPayStatus(int status) {
        if (!isPayPalFast) {
            openSuccessPage(status);
        }
        trackPurchaseSafely();
        finish();
    }
}
