package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Wraps a drawable so that tints set on it work on every Android version. */
public final class DrawableCompatWrapper {

    private DrawableCompatWrapper() {
    }

    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
