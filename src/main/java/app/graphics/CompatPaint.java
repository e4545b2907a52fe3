/*
 * A Paint subclass that clamps alpha to the range 0..255 and ignores text-locale changes. Its
 * constructors can also set a PorterDuff transfer mode. Below Android 11 (API 30), setAlpha
 * rewrites the colour's top byte itself instead of calling Paint.setAlpha.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import gf.MathUtils;

public class CompatPaint extends Paint {

    public CompatPaint() {
        super();
    }

    @Override
    public void setAlpha(int a) {
        // Before Android 11 the alpha is written into the color directly
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            final int alpha = MathUtils.clamp(a, 0, 255);
            // Only the low 24 RGB bits of the current colour are kept. For example, a = 300 clamps
            // to 255, and colour 0x80FF0000 becomes 0xFFFF0000.
            setColor((alpha << 24) | (getColor() & 0xFFFFFF));
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // Locale changes are ignored.
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    /**
     * This constructor implicitly runs the no-argument Paint constructor, so no flags are set.
     */
    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        this(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
