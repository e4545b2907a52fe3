package lib.core.presenter.impl;

import android.text.TextUtils;

import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.view.activity.base.BasePayActivity;

import app.base.presenter.PresenterBase;

/**
 * Presenter of the web pay pages (view/activity/base/BasePayActivity).
 */
public class PayPresenter extends PresenterBase {

    /** The rate of the user's currency against USD: an amount in that currency over it is in USD. */
    public double getPayRate() {
        return ExchangeRateManager.getInstance().getCurrentExchange().getRate();
    }

    /** Whether the pay page that this presenter serves is paying an order that exists (it was given an order id). */
    public boolean isOrderCreated() {
        return baseView instanceof BasePayActivity && !TextUtils.isEmpty(((BasePayActivity<?>) baseView).orderId);
    }
}
