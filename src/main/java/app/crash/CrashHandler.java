/*
 * Acts as an uncaught-exception handler: it prints the stack trace, initializes the settings
 * store, clears the application cache when an application instance exists, and then passes the
 * exception on to the previous default handler.
 */
package app.crash;

import androidx.annotation.NonNull;

import app.settings2.SettingsStore;

import com.ralravo.MyApplication;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read when this handler is constructed, so it holds whatever default was installed before; if
     * it is null, nothing runs after the cache is cleared.
     */
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        e.printStackTrace();

        SettingsStore.init(new SettingsStore.Builder(MyApplication.getInstanceOrNull()));
        SettingsStore.getIntKeyed(null, null);
        SettingsStore.getIntInGroup(null, null);

        MyApplication app = MyApplication.getInstanceOrNull();
        if (app != null) app.clearCache();
        if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
    }
}
