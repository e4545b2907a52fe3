/*
 * A mutable holder for one frame's interpolation inputs: two progress values, a start and end
 * value, and three float factors. ValueCallback2 keeps a single instance and refills it through
 * set before each getValue call, so nothing new is allocated per frame.
 */
package animation.keyframe;

/**
 * Holds the frame information that is passed to a ValueCallback2.
 */
public class KeyframeBuilder<T> {
    public float startProgress;
    public float endProgress;
    public T startValue;
    public T endValue;
    public float startFactor;
    public float endFactor;
    public float progressFactor;

    /**
     * Overwrites all seven fields and returns this, which lets computeValue pass the result
     * straight to getValue; a getValue that keeps the reference will see it change on the next
     * call.
     */
    public KeyframeBuilder<T> set(float startProgress, float endProgress, T startValue,
                                  T endValue, float startFactor, float endFactor, float progressFactor) {
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFactor = startFactor;
        this.endFactor = endFactor;
        this.progressFactor = progressFactor;
        return this;
    }

    public T getStartValue() {
        return startValue;
    }

    public T getEndValue() {
        return endValue;
    }

    public float getStartProgress() {
        return startProgress;
    }

    public float getEndProgress() {
        return endProgress;
    }

    public float getStartFactor() {
        return startFactor;
    }

    public float getEndFactor() {
        return endFactor;
    }

    public float getProgressFactor() {
        return progressFactor;
    }
}
