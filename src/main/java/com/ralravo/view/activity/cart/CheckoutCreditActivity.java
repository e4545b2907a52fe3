/*
 * Reuses the self-posting checkout form of WebCollectActivity for card payment, changing only the
 * injection entry, the debug card details it shows and the extra screen name it tracks after the
 * parent's own.
 */
package com.ralravo.view.activity.cart;

import android.os.Bundle;

import com.ralravo.MyApplication;
import com.valvato.app.ralravo.R;

import com.ralravo.utils.ResourceUtils;
import lib.core.util.ToolbarHelper;

public class CheckoutCreditActivity extends WebCollectActivity {

    @Override
    public void inject() {
        MyApplication.buildActivityComponent(this).injectPay(this);
    }

    /**
     * Called from the parent's onCreate only when AppConfig.DEBUG is set, so these labelled values
     * replace the parent's in showAccountInfo.
     */
    @Override
    public void fillTestCard() {
        String testCard = "Visa:4543474002249996";
        String expireDate = "Expiration Date:06/25";
        String securityCode = "SecurityCode:956";
        showAccountInfo(testCard, expireDate, securityCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.getInstance(this)
                .trackScreen(ResourceUtils.getString(R.string.screen_name_checkout_credit));
    }

}
