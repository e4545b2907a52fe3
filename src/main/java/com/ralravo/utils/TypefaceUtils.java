package com.ralravo.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class TypefaceUtils {

    /**
     * Load typeface from assets
     *
     * @param context context
     * @return typeface
     */
    public static Typeface loadTypefaceFromAsset(Context context,
                                                 String assetPath) {
        // The asset path is relative to the app's assets folder.
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    /**
     * Override 'static final Typeface MONOSPACE' with given typeFace
     *
     * @param customTypefacePath custom typeface path
     */
    public static void setMonospaceFont(@NonNull final Context context,
                                        @NonNull final String customTypefacePath) {
        final Typeface typeface = loadTypefaceFromAsset(context, customTypefacePath);
        // Replaces Typeface.MONOSPACE for the whole process. It affects only code that reads the
        // field after this call.
        overrideTypefaceField("MONOSPACE", typeface);
    }

    /**
     * Override object's field with custom type face value
     *
     * @param fieldName         field name
     * @param customTypefaceObj custom typeface object
     */
    public static void overrideTypefaceField(String fieldName,
                                             Object customTypefaceObj) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The receiver is null because the field is static. A missing field or denied access
            // is logged and leaves the typeface unchanged.
            field.set(null, customTypefaceObj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
