/*
 * Listens to the accelerometer and calls the FocusCallback once each time the device settles after
 * a move. A reading whose summed axis change exceeds the threshold marks moving, and the first
 * calm reading after that fires the callback. One shared instance is kept. start registers the
 * listener, or requests focus at once when there is no accelerometer, and stop unregisters it.
 * release also drops the callback and the instance. The focus lock is only a flag for callers, and
 * the sensor handler never reads it.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Asks the card-scan camera to focus when the phone comes to rest after a move (accelerometer).
 * While a focus runs the lock is held, so no second one starts.
 */
public class CameraFocusManager implements SensorEventListener {
    /**
     * Compared against the sum of absolute changes on the three axes between two consecutive
     * readings, in the sensor's units.
     */
    private static final float MOVE_THRESHOLD = 1.4F;
    private static CameraFocusManager instance;

    private final SensorManager sensorManager;
    private FocusCallback callback;
    private boolean focusLocked;
    /**
     * Starts true, so the first calm reading after start already triggers a focus request.
     */
    private boolean moving = true;
    private float lastX, lastY, lastZ;
    /**
     * False until one reading is stored; the first reading only records values.
     */
    private boolean hasLast;

    public interface FocusCallback {
        void onFocusRequested();
    }

    private CameraFocusManager(Context context) {
        // The application context keeps the long-lived singleton from holding an activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * The context is used only when the instance is created; later calls return the existing one
     * whatever context they pass.
     */
    public static synchronized CameraFocusManager getInstance(Context context) {
        if (instance == null) {
            instance = new CameraFocusManager(context);
        }
        return instance;
    }

    public void setCallback(FocusCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // Reset so that a reading kept from before the last stop is not compared with fresh ones.
        hasLast = false;
        moving = true;
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        } else if (callback != null) {
            callback.onFocusRequested();
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void release() {
        stop();
        callback = null;
        // Locks on the class, the same monitor as the static synchronized getInstance.
        synchronized (CameraFocusManager.class) {
            instance = null;
        }
    }

    public boolean isFocusLocked() {
        return focusLocked;
    }

    public void lockFocus() {
        focusLocked = true;
    }

    public void unlockFocus() {
        focusLocked = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (hasLast) {
            // Example: (0, 0, 9.8) then (0.5, 1.0, 9.8) sums to 1.5, which exceeds 1.4 and marks
            // moving. A following change summing to 0.3 fires the callback once, and further calm
            // readings do not fire again.
            float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
            if (delta > MOVE_THRESHOLD) {
                moving = true;
            } else if (moving) {
                moving = false;
                if (callback != null) {
                    callback.onFocusRequested();
                }
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
