package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Keyframe implementations can have two values (start and end) which represent ranges of values
 * that are interpolated between over the course of an animation. The interpolation is mapped
 * by an interpolator and can be by a single interpolator or split into x and y.
 */
@SuppressWarnings("WeakerAccess")
public class Keyframe<T> {
    /**
     * Null for keyframes used as plain values. Progress is then fixed to the range 0 to 1.
     */
    @Nullable
    public final LottieComposition composition;

    public final T startValue;
    /**
     * Not final, unlike startValue, so it can be reassigned after construction. endFrame is the
     * same.
     */
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final float startFrame;
    @Nullable
    public Float endFrame;

    /**
     * These sentinels mark the value caches as not yet filled. A real value equal to a sentinel is
     * simply read again on each call.
     */
    public float cachedStartValue = -3987645.8f;
    public float cachedEndValue = -3987645.8f;
    public int cachedStartIntValue = 784923401;
    public int cachedEndIntValue = 784923401;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks a progress cache as not yet computed.
     */
    public float cachedStartProgress = Float.MIN_VALUE;
    public float cachedEndProgress = Float.MIN_VALUE;

    @Nullable
    public PointF startPathPoint = null;
    @Nullable
    public PointF endPathPoint = null;

    public Keyframe(
            @Nullable LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(
            @Nullable LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator xInterpolator, Interpolator yInterpolator, float startFrame,
            @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(
            @Nullable LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
            @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A constant keyframe: the same start and end value and no composition, so it covers progress
     * 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Used to make on off state keyframe.
     */
    private Keyframe(@Nullable T startValue, @Nullable T endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Half-open range, so a progress equal to the end progress is not contained.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * When keyframes are used as pure values (i.e. not for animation) the endFrame
     * and progress calculations do not work and will throw an NPE because they
     * don't have compositions. In those cases, return 1.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else {
            if (cachedEndProgress == Float.MIN_VALUE) {
                // Without an end frame, the keyframe runs to progress 1.
                if (endFrame == null) {
                    cachedEndProgress = 1f;
                } else {
                    // Example: a start progress of 0.25, endFrame - startFrame = 30 and
                    // composition.e() = 120 give 0.25 + 30 / 120 = 0.5.
                    float endProgress = getStartProgress();
                    float durationFrames = endFrame - startFrame;
                    float durationProgress = durationFrames / composition.e();
                    cachedEndProgress = endProgress + durationProgress;
                }
            }
            return cachedEndProgress;
        }
    }

    public float getEndValueFloat() {
        if (cachedEndValue == -3987645.8f) {
            // Throws ClassCastException if endValue is not a Float, and NullPointerException when
            // a null endValue is unboxed.
            cachedEndValue = (Float) endValue;
        }
        return cachedEndValue;
    }

    public int getEndValueInt() {
        if (cachedEndIntValue == 784923401) {
            // Throws ClassCastException if endValue is not an Integer, and NullPointerException
            // when a null endValue is unboxed.
            cachedEndIntValue = (Integer) endValue;
        }
        return cachedEndIntValue;
    }

    /**
     * When keyframes are used as pure values (i.e. not for animation) the endFrame
     * and progress calculations do not work and will throw an NPE because they
     * don't have compositions. In those cases, return 0.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else {
            if (cachedStartProgress == Float.MIN_VALUE) {
                // Example: startFrame 40, composition.p() 10 and composition.e() 120 give (40 -
                // 10) / 120 = 0.25.
                cachedStartProgress = (startFrame - composition.p())
                        / composition.e();
            }
            return cachedStartProgress;
        }
    }

    public float getStartValueFloat() {
        if (cachedStartValue == -3987645.8f) {
            cachedStartValue = (Float) startValue;
        }
        return cachedStartValue;
    }

    public int getStartValueInt() {
        if (cachedStartIntValue == 784923401) {
            cachedStartIntValue = (Integer) startValue;
        }
        return cachedStartIntValue;
    }

    /**
     * True only when none of the three interpolators is set.
     */
    public boolean hasNoInterpolator() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Creates a keyframe with the given start and end values that is not tied to a composition.
     */
    public Keyframe<T> withValues(T startValue, T endValue) {
        // The result has no composition, so its progress range is 0 to 1 and its frames span
        // Float.MIN_VALUE to Float.MAX_VALUE.
        return new Keyframe<>(startValue, endValue);
    }

    @NonNull
    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
