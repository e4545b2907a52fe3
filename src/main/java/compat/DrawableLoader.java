/*
 * Two static lookups that pass straight to AndroidX: one by context, which uses that context's
 * theme, and one by resources with an explicit theme.
 */
package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/** Loads a drawable resource the same way on every Android version. */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * theme may be null, which loads the drawable with no theme applied.
     */
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
