package com.valvato.hqpay.utils;

import android.content.Context;

import adyen.com.adyencse.pojo.Card;

import com.worldpay.cse.WPCardData;

import org.json.JSONObject;

/**
 * Client-side encryption of card data with the key the payment service sent ("adyen_cse_key",
 * kept by PaymentUtils.fetchCseKey), through RsaUtils: the Adyen card's JSON text, or the
 * Worldpay card data as JSON.
 */
public class CardEncryptor {

    public static String encrypt(Context context, Card card) throws Exception {
        return RsaUtils.encrypt(card.toString());
    }

    public static String encryptCard(Context context, Card card) throws Exception {
        return encrypt(context, card);
    }

    /** Null when the card data can't be encrypted (no key from the service). */
    public static String encryptWorldpayCard(WPCardData cardData) {
        try {
            JSONObject json = new JSONObject()
                    .put("cardHolderName", cardData.getCardHolderName())
                    .put("cardNumber", cardData.getCardNumber())
                    .put("cvc", cardData.getCvc())
                    .put("expiryMonth", cardData.getExpiryMonth())
                    .put("expiryYear", cardData.getExpiryYear());
            return RsaUtils.encrypt(json.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
