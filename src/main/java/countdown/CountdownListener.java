package countdown;

import com.fz.countdowntimer.CountdownView;

/**
 * Hears a CountdownView tick, pause and finish; a listener overrides the ones it needs.
 */
public interface CountdownListener {

    default void onTick(CountdownView view, long remainMillis) {
    }

    default void onPause(CountdownView view, long remainMillis) {
    }

    /** The countdown reached zero; by default this is the end, as onEnd hears it. */
    default void onFinish(CountdownView view) {
        onEnd(view);
    }

    default void onEnd(CountdownView view) {
    }
}
