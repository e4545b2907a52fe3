/*
 * Handles a tap on a saved card's clear icon by showing a confirm dialog. Confirming passes this
 * listener to DeleteConfirmListener, which reads its adapter and card to delete the card on the
 * server and then from the activity's list.
 */
package com.valvato.hqpay.ui;

import android.content.DialogInterface;
import android.view.View;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.utils.DialogBuilderFactory;
import com.valvato.hqpay.utils.StringResolver;

import app.checkout.DialogBuilder;

import payment.AppConfig2;

public class CardDeleteClickListener implements View.OnClickListener {

    public final CardListAdapter adapter;
    public final PayChannelBean.UserCardDto card;
    /**
     * Row index at build time.
     */
    public final int position;

    public CardDeleteClickListener(CardListAdapter adapter, PayChannelBean.UserCardDto item, int position) {
        this.adapter = adapter;
        this.card = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder dialogBuilder = DialogBuilderFactory.create(adapter.activity);
        // Only the app named shopalpha, compared without case, gets the dark dialog theme; other
        // apps keep the builder's default theme.
        if ("shopalpha".equalsIgnoreCase(AppConfig2.getAppName())) {
            dialogBuilder.setThemeResId(R.style.Hqpay_alertDialogTheme_dark);
        }
        // Each of the three strings is looked up through a different context getter, all taken
        // from the same adapter activity.
        dialogBuilder
                .clearCustomView()
                .hideTitle()
                .setMessage(StringResolver.getString(HQPayGCActivity.getPaymentContext(adapter.activity), "soa_confirmdelcard"))
                .setCancelText(StringResolver.getString(HQPayGCActivity.getToastContext(adapter.activity), "soa_cancel"))
                .setConfirmText(StringResolver.getString(HQPayGCActivity.getDialogContext(adapter.activity), "soa_confirm"))
                .setNegativeListener(new DialogInterface.OnClickListener() {
                    // The cancel listener is empty, so cancelling changes no card state.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setPositiveListener(new DeleteConfirmListener(CardDeleteClickListener.this))
                .build()
                .show();
    }
}
