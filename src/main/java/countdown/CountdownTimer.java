/*
 * Runs a repeating countdown on an Android Handler. initialize sets the tick interval, the restart
 * length and the handler. scheduleTick fixes stopTime from elapsedRealtime and posts a first
 * message at once, and handleMessage then calls onTick on each message until the remaining time
 * reaches zero, when onFinish runs. pause sets isCancelled and drops the pending message; restart
 * starts over from nextTickTime. Subclasses implement onFinish and may override onTick and
 * onPause.
 */
package countdown;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer implements Handler.Callback {
    public long tickInterval;
    public Handler handler;
    public boolean isCancelled = false;
    public boolean isPaused = false;
    public long nextTickTime;
    public long stopTime;

    @Override
    public final boolean handleMessage(Message msg) {
        synchronized (this) {
            if (isCancelled || isPaused) {
                return true;
            }
            long remainingMillis = getRemainingTime();
            if (remainingMillis <= 0) {
                onFinish();
            } else {
                long startTime = SystemClock.elapsedRealtime();
                onTick(remainingMillis);
                // Skip ticks that were missed while onTick ran.
                long delay = (startTime + tickInterval) - SystemClock.elapsedRealtime();
                while (delay < 0) {
                    delay += tickInterval;
                }
                handler.sendMessageDelayed(handler.obtainMessage(1), delay);
            }
            return true;
        }
    }

    public void ensureHandler() {
        if (handler == null) {
            handler = new Handler(this);
        }
    }

    /**
     * Needs a handler, which only initialize creates. With the no-argument constructor, call
     * startTimer or startTimerWithInterval instead.
     */
    public final void scheduleTick(long future) {
        isCancelled = false;
        isPaused = false;
        if (future <= 0) {
            onFinish();
            return;
        }
        stopTime = SystemClock.elapsedRealtime() + future;
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(1));
    }

    /**
     * Goes through start, so tickInterval resets to 1000 and the run lasts nextTickTime rather
     * than the time that was passed to onPause.
     */
    public final synchronized void restart() {
        startTimer(nextTickTime);
    }

    public final synchronized void pause() {
        isCancelled = true;
        handler.removeMessages(1);
        onPause(getRemainingTime());
    }

    public void onPause(long remainingMillis) {
    }

    public void onTick(long remainingMillis) {
    }

    public final long getRemainingTime() {
        return stopTime - SystemClock.elapsedRealtime();
    }

    public synchronized CountdownTimer startTimer(long future) {
        start(future);
        scheduleTick(future);
        return this;
    }

    public synchronized CountdownTimer startTimerWithInterval(long future, long interval) {
        initialize(future, interval);
        scheduleTick(future);
        return this;
    }

    public abstract void onFinish();

    public CountdownTimer() {
    }

    public CountdownTimer(long future) {
        this(future, 1000);
    }

    public CountdownTimer(long future, long interval) {
        initialize(future, interval);
    }

    public void start(long future) {
        initialize(future, 1000);
    }

    public void initialize(long future, long interval) {
        // Adds 15 only when the interval exceeds 1000. For example, (10000, 2000) gives 10015 and
        // (10000, 1000) gives 10000.
        this.nextTickTime = interval > 1000 ? future + 15 : future;
        this.tickInterval = interval;
        ensureHandler();
    }
}
