package app.resource;

import agconnect.core.e_2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides one shared {@code ResourceManager} instance per package name.
 */
@Deprecated
public abstract class ResourceManager implements e_2 {
    public static final Object lock = new Object();
    /**
     * One manager per package name, kept for the life of the process and guarded by lock.
     */
    public final static Map<String, ResourceManager> instances = new HashMap<>();

    /**
     * Get an instance of {@link ResourceManager}.
     *
     * @param context the context.
     * @return the {@code ResourceManager} instance.
     */
    public static ResourceManager getInstance(Context context) {
        // Prefer the application context when available.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            // The application context is preferred so the cached manager does not keep a
            // shorter-lived context alive.
            context = applicationContext;
        }
        return getInstanceForPackage(context, context.getPackageName());
    }

    /**
     * Get an instance of {@link ResourceManager}.
     *
     * @param context     the context.
     * @param packageName the package name.
     * @return the {@code ResourceManager} instance.
     */
    public static ResourceManager getInstanceForPackage(Context context, String packageName) {
        synchronized (lock) {
            ResourceManager manager = instances.get(packageName);
            if (manager == null) {
                // Created under the lock, so concurrent callers get the same instance. Only the
                // first caller's context is passed in.
                manager = new cb.e_2(context, packageName);
                instances.put(packageName, manager);
            }
            return manager;
        }
    }
}
