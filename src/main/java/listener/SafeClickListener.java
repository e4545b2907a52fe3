package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the wrapped listener unless the previous one came less than
 * {@link #MIN_INTERVAL_MS} before it, so a double tap acts once.
 */
public class SafeClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500L;
    private final View.OnClickListener listener;
    private long lastClickTime;

    public SafeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) return;
        lastClickTime = now;
        listener.onClick(v);
    }
}
