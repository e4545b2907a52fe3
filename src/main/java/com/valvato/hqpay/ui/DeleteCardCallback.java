/*
 * Receives the server's answer to a card delete. On success it removes the card from the
 * activity's list, refreshes the token view and redraws the adapter.
 */
package com.valvato.hqpay.ui;

import com.valvato.hqpay.model.DeleteUserCardBean;

import app.http.ResponseListener;

import com.valvato.hqpay.model.ApiResponse;

import java.io.IOException;

public class DeleteCardCallback implements ResponseListener<DeleteUserCardBean> {
    public final DeleteConfirmListener confirmListener;

    public DeleteCardCallback(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(ApiResponse response, DeleteUserCardBean data) {
        // A null response or a nonzero code leaves the list unchanged.
        if (response == null || response.code != 0) {
            return;
        }

        // Removes the card of the clicked row, wherever it now sits in the list.
        confirmListener.clickListener.adapter.activity.payConfig.userCardDtoList.remove(confirmListener.clickListener.card);
        // The token view is refreshed before the adapter redraws from the shortened list.
        HQPayGCActivity.refreshCardTokenViewStatic(confirmListener.clickListener.adapter.activity);
        confirmListener.clickListener.adapter.notifyDataSetChanged();
    }

    /**
     * Network errors are ignored, so the card stays in the list and no message is shown.
     */
    @Override
    public void onError(IOException e) {
    }
}
