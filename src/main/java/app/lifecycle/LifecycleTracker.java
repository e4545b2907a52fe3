/*
 * Attaches activity lifecycle callbacks to the Application and counts activity starts and stops
 * for the whole app. LifecycleTracker gets the Application from whatever context it is given and
 * passes each callback to its CallbackRegistry. The registry registers the callback with the
 * Application and records it in a set, so unregisterAll can later detach every recorded callback.
 * CountingCallbacks keeps its counters in static fields, so all instances share them, and each
 * registered instance adds to them on every event.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class LifecycleTracker {

    public final Application application;
    public CallbackRegistry registry;

    public LifecycleTracker(Context context) {
        application = (Application) context.getApplicationContext();
        registry = new CallbackRegistry(application);
    }

    public boolean register(CountingCallbacks callbacks) {
        // Returns false when the registry field has been set to null or the Application is null;
        // otherwise returns true after registering.
        return registry != null && CallbackRegistry.register(registry, callbacks);
    }

    public void unregisterAll() {
        if (registry != null)
            CallbackRegistry.unregisterAll(registry);
    }

    public static class CallbackRegistry {
        public final Application application;
        public final Set<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<>();

        public CallbackRegistry(Application application) {
            this.application = application;
        }

        public static boolean register(CallbackRegistry registry, CountingCallbacks callbacks) {
            return registry.registerCallback(callbacks);
        }

        public static void unregisterAll(CallbackRegistry registry) {
            registry.unregisterCallbacks();
        }

        public final boolean registerCallback(CountingCallbacks callback) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(callback);
                application.registerActivityLifecycleCallbacks(callback);
                // The set ignores a duplicate, and any earlier registration with the Application
                // is removed first, so the callback is registered only once.
                callbacks.add(callback);
                return true;
            }
            return false;
        }

        public final void unregisterCallbacks() {
            for (Application.ActivityLifecycleCallbacks callback : callbacks)
                application.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    public abstract static class CountingCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Shared by every subclass instance, so with two instances registered one activity start
         * adds two. startedCount minus stoppedCount is the number of starts not yet matched by a
         * stop.
         */
        public static int startedCount = 0;
        public static int stoppedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;

            // keep both counters from overflowing while preserving their difference
            if (startedCount > 1073741823 && stoppedCount > 1073741823) {
                startedCount = startedCount - 1073741823;
                stoppedCount = stoppedCount - 1073741823;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            stoppedCount++;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
