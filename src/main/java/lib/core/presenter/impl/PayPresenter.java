package lib.core.presenter.impl;

import com.ralravo.remote.model.ExchangeRateManager;

import app.base.presenter.PresenterBase;

/**
 * Presenter of the web pay pages (view/activity/base/BasePayActivity).
 */
public class PayPresenter extends PresenterBase {

    /** The rate of the user's currency against USD: an amount in that currency over it is in USD. */
    public double getPayRate() {
        return ExchangeRateManager.getInstance().getCurrentExchange().getRate();
    }
}
