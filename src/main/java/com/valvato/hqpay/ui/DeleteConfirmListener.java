/*
 * Runs when the delete dialog is confirmed: it sends a delete for the card's token and passes
 * itself to DeleteCardCallback, which reaches the card and adapter through clickListener.
 */
package com.valvato.hqpay.ui;

import android.content.DialogInterface;

import app.checkout.PaymentUtils;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CardDeleteClickListener clickListener;

    public DeleteConfirmListener(CardDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PaymentUtils.deleteUserCard(clickListener.card.tokenisation, new DeleteCardCallback(this));
    }
}
