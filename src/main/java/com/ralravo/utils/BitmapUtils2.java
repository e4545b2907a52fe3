package com.ralravo.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Description: 图片转为可上传的文本
 */
public final class BitmapUtils2 {
    private BitmapUtils2() {
    }

    /** The bitmap as Base64 text of its JPEG (quality 90). */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
