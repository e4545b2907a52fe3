/*
 * Keeps one shared holder of an Android Context, created lazily by double-checked locking on the
 * volatile instance field. getContext returns null until an instance exists, and getDeviceId hands
 * the stored context to DeviceIdUtils.
 */
package app.context.holder;

import android.content.Context;

import com.ralravo.utils.DeviceIdUtils;

public class AppContextHolder {

    public Context context;

    public static volatile AppContextHolder instance;

    public AppContextHolder() {
    }

    public AppContextHolder(Context context) {
        setContext(context);
    }

    public static AppContextHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder(context);
                }
            }
        }
        return instance;
    }


    public String getDeviceId() {
        return DeviceIdUtils.getDeviceId(context);
    }

    public static void init(Context context) {
        // getInstance ignores its argument once an instance exists, so the context is set again to
        // replace an earlier one.
        getInstance(context.getApplicationContext()).setContext(context.getApplicationContext());
    }

    public static Context getContext() {
        return instance == null ? null : instance.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
