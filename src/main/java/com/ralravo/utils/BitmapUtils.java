/*
 * Static helpers over BitmapFactory, Canvas and ExifInterface. They decode from paths, files or
 * bytes, decode large images in two passes at a reduced sample, copy bitmaps, turn drawables into
 * bitmaps and read the EXIF turn. The file, byte and drawable helpers give null for null input,
 * and BitmapFactory gives null for a file it cannot decode.
 */
package com.ralravo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Decoding, copying and converting bitmaps.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The bitmap as JPEG bytes. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 of 100. Any transparency is lost, because JPEG has no alpha.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        // A bitmap whose config is unknown is copied as ARGB_8888. The copy is mutable, so it can
        // be drawn on without touching the source.
        return bitmap == null ? null : bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeFile(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap decodeByteArray(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved image still meets both requested sides, so the
        // result is never smaller than asked. Example: a 4000x3000 image with 1000x1000 requested.
        // A sample of 2 gives 2000x1500, while 4 would give 750 < 1000 for the height, so the
        // sample stays 2.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes at about the given size; with exact set the result is scaled to that size.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight, boolean exact) {
        Bitmap bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
        // Scaling stretches the bitmap to the exact size without keeping the aspect ratio, so
        // 2000x1500 becomes 1000x1000.
        return exact && bitmap != null ? Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true) : bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A bitmap drawable gives back its own bitmap, not a copy, so changes to it show in the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as colours, report -1. The floor of 1 keeps
        // createBitmap from failing and gives a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** How far the photo is turned by its EXIF orientation: 0, 90, 180 or 270 degrees. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as normal. Mirrored orientations fall to the default case, so
            // they also give 0.
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF data cannot be read counts as not turned.
            return 0;
        }
    }
}
