/*
 * Applies a tapped saved card to the payment form: it fills the card number, brand image and CVC
 * type, switches the activity to token mode and closes the card popup.
 */
package com.valvato.hqpay.ui;

import android.view.View;

import com.valvato.hqpay.model.PayChannelBean;

public class CardItemClickListener implements View.OnClickListener {
    public final CardListAdapter adapter;
    public final boolean supported;
    public final PayChannelBean.UserCardDto card;
    public final String cardNumber;

    public CardItemClickListener(CardListAdapter adapter, boolean inSirpportedType, PayChannelBean.UserCardDto item, String cardNumber) {
        this.adapter = adapter;
        this.supported = inSirpportedType;
        this.card = item;
        this.cardNumber = cardNumber;
    }

    @Override
    public void onClick(View v) {
        // Taps on rows whose card type the activity does not accept are ignored.
        if (!supported) {
            return;
        }
        // Only cards with status 0 can be picked; the adapter shows status 20 and any other
        // nonzero status as expired.
        if (card.cardStatus == 0) {

            HQPayGCActivity activity = adapter.activity;

            // The type code is stored on the activity first because the CVC input reads it back
            // from there.
            activity.cardTypeCode = card.cardType;

            activity.cardNumberInput.setInputText(cardNumber);

            activity.cardNumberInput.setCardTypeImg(card.cardType);

            activity.cvcInput.setCardTypeCode(activity.cardTypeCode);
            // The token goes through the activity's static setter and is read back into payConfig,
            // so both hold the same value.
            HQPayGCActivity.setCardTokenValue(adapter.activity, card.tokenisation);
            adapter.activity.payConfig.tokenisation = HQPayGCActivity.getCardTokenValue(activity);

            adapter.activity.enableCardTokenMode();
            adapter.activity.cardTokenPopup.dismiss();
        }
    }
}
