package com.ralravo.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Description: Drawable 处理
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** A copy of the drawable turned by the given degrees around its centre, at its own size. */
    public static Drawable rotate(Drawable drawable, float degrees) {
        if (drawable == null) {
            return null;
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(degrees, w / 2f, h / 2f);
        Drawable copy = drawable.mutate();
        copy.setBounds(0, 0, w, h);
        copy.draw(canvas);
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
