package animation.keyframe;

import androidx.annotation.Nullable;

import animation.BaseKeyframeAnimation;

/**
 * Supplies the value of an animation for a given frame.
 */
@SuppressWarnings({"unused"})
public class ValueCallback2<T> {
    @Nullable
    public BaseKeyframeAnimation<?, ?> animation;
    @Nullable
    public T value = null;
    // One mutable holder per callback, refilled on each computeValue call. getValue overrides
    // should not keep a reference to it.
    public final KeyframeBuilder<T> keyframe = new KeyframeBuilder<>();

    public ValueCallback2() {
    }

    public ValueCallback2(@Nullable T value) {
        this.value = value;
    }

    /**
     * Returns the value for the given frame. By default this is the stored value.
     */
    @Nullable
    public T getValue(KeyframeBuilder<T> frame) {
        return value;
    }

    // Final, so subclasses customise only getValue. Concurrent calls would overwrite each other's
    // frame fields.
    public final T computeValue(
            float startProgress, float endProgress,
            T startValue, T endValue,
            float startFactor, float endFactor, float progressFactor) {
        return getValue(keyframe.set(startProgress, endProgress, startValue, endValue,
                startFactor, endFactor, progressFactor));
    }

    /**
     * Internal setter used to set the associated BaseKeyframeAnimation.
     */
    public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
