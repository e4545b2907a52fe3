package countdown;

import com.fz.countdowntimer.CountdownView;

/**
 * Callbacks of a running CountdownView; each one may be left out.
 */
public interface CountdownListener {
    default void onTick(CountdownView view, long remainMillis) {
    }

    default void onFinish(CountdownView view) {
    }

    default void onPause(CountdownView view, long remainMillis) {
    }
}
