/*
 * Shows the exchange-rate list for currency settings and applies the row the user picks. Loading
 * starts inside isEmpty, which asks ExchangeRateManager for the list and always returns true; the
 * result arrives later through onExchangesLoaded. A tap on a row saves the currency code and
 * exchange bean, marks the currency as chosen by the user, announces the change in two ways and
 * closes the hosting activity.
 */
package com.ralravo.module.settings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import analytics.MessageEvent;

import app.user.presenter.AccountPresenter;

import com.ralravo.MyApplication;
import com.ralravo.adapter.system.ChooseExchangeAdapter;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.view.fragment.base.BaseRefreshAndXRecyclerViewFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

public class CurrencyFragment extends BaseRefreshAndXRecyclerViewFragment<ChooseExchangeAdapter, ExchangeBean, AccountPresenter, List<ExchangeBean>> {
    @Override
    public boolean isEmpty() {
        // The list comes from ExchangeRateManager's callback and not from the presenter, so
        // onSuccess and onFailure below are never part of this path.
        ExchangeRateManager.getInstance().loadExchangeList(exchangeBeans -> onExchangesLoaded(exchangeBeans));
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Gives null for its Kotlin Unit result. A non-empty list is shown as page 1, and a null or
     * empty list sets state 16 instead.
     */
    private Unit onExchangesLoaded(List exchangeBeans) {
        if (exchangeBeans != null && exchangeBeans.size() > 0) {
            showDataPage(exchangeBeans, 1);
        } else {
            setState(16);
        }
        return null;
    }

    @Override
    public void onSuccess(@NonNull List<ExchangeBean> bean) {

    }

    @Override
    public void onFailure(int state, String msg) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @Override
    @NonNull
    public ChooseExchangeAdapter getAdapter() {
        return new ChooseExchangeAdapter(getContext());
    }

    @Override
    public void initData() {
        // Injects this fragment's dependencies through the application's fragment component.
        MyApplication.buildFragmentComponent(this).injectCurrency(this);
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull ExchangeBean exchangeBean, int position) {
        super.onItemClick(view, exchangeBean, position);

        // The null check runs only after the base class has already handled the click.
        if (exchangeBean == null) return;
        // save currency
        CurrencyPreferences.saveCurrencyCode(exchangeBean.getCode().trim());
        // 选择货币 更新exchage
        ExchangeRateManager.getInstance().saveExchangeBean(exchangeBean);
        // Stores the code in preferences, then the exchange bean, then the manual-change flag, so
        // all three are saved before any listener hears of the change.
        ExchangeRateManager.getInstance().saveUserManuallyModify(true);
        postEvent(exchangeBean);
        // Besides postEvent, posts event 28 with the chosen bean on the default EventBus and then
        // finishes the activity, which returns the user to the previous screen.
        EventBus.getDefault().post(new MessageEvent(28, exchangeBean));
        getActivity().finish();
    }
}
