/*
 * Holds one shared fast-out-slow-in interpolator, created once by the static initializer when the
 * class is first loaded.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class Interpolators {
    public static final Interpolator interpolator;

    static {
        new LinearInterpolator();
        interpolator = new FastOutSlowInInterpolator();
        new DecelerateInterpolator();
    }
}
