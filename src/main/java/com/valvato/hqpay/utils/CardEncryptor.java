package com.valvato.hqpay.utils;

import android.content.Context;

import adyen.com.adyencse.pojo.Card;

import com.worldpay.cse.WPCardData;
import com.worldpay.cse.WorldpayCSE;

/**
 * Client-side encryption of card data with the key the payment service sent ("adyen_cse_key",
 * kept by PaymentUtils.fetchCseKey): Adyen's card serialisation, or Worldpay's.
 */
public class CardEncryptor {

    private static String key(Context context) {
        Context c = context != null ? context : CommonUtils.appContext;
        return c == null ? null : PrefsUtils.getString(c, "adyen_cse_key", null);
    }

    public static String encrypt(Context context, Card card) throws Exception {
        return card.serialize(key(context));
    }

    public static String encryptCard(Context context, Card card) throws Exception {
        return encrypt(context, card);
    }

    public static String encryptWorldpayCard(WPCardData cardData) {
        WorldpayCSE cse = new WorldpayCSE();
        cse.setPublicKey(key(null));
        return cse.encrypt(cardData);
    }
}
