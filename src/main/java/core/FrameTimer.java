package core;

import android.view.Choreographer;

import com.valvato.hqpay.config.HQPayConfig;

import payment.AppConfig2;

/**
 * Measures the cashier's frame rate while it is open: every frame it counts into the payment's
 * config (frames, seconds measured, highest and lowest frames per second), then asks for the next.
 */
public class FrameTimer implements Choreographer.FrameCallback {
    private long secondStart;
    private int framesThisSecond;

    public FrameTimer(long startNanos) {
        this.secondStart = startNanos;
        HQPayConfig config = AppConfig2.getConfig();
        if (config != null) {
            config.startTimeFPS = System.currentTimeMillis();
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        HQPayConfig config = AppConfig2.getConfig();
        framesThisSecond++;
        if (frameTimeNanos - secondStart >= 1_000_000_000L) {
            if (config != null) {
                config.fpsCounter += framesThisSecond;
                config.fpsNum++;
                config.highestFPS = Math.max(config.highestFPS, framesThisSecond);
                config.lowestFPS = config.lowestFPS == 0 ? framesThisSecond : Math.min(config.lowestFPS, framesThisSecond);
            }
            framesThisSecond = 0;
            secondStart = frameTimeNanos;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
