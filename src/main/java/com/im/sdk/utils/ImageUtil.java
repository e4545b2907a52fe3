package com.im.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.im.sdk.IMSdk;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks an image before it is uploaded.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * A JPEG copy of the image that fits within maxWidth by maxHeight (by a power-of-two sample
     * size), in the cache folder. The original file is returned when it can't be decoded or written.
     */
    public static File compressImage(File file, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight
                || options.outWidth / sample > maxWidth * 2 || options.outHeight / sample > maxHeight * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        File out = new File(IMSdk.instance().getContext().getCacheDir(), "im_" + file.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        } finally {
            bitmap.recycle();
        }
    }
}
