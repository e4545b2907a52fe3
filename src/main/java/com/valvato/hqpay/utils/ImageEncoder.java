package com.valvato.hqpay.utils;

import android.util.Base64;

/** An image as Base64 text, for the card-recognition request. */
public class ImageEncoder {
    public static String encode(byte[] image) {
        return image == null ? "" : Base64.encodeToString(image, Base64.NO_WRAP);
    }
}
