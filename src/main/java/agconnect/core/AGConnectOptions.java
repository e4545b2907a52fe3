package agconnect.core;

import android.content.Context;

/**
 * Represents the application options
 *
 */
public interface AGConnectOptions {

    /**
     * Get application context
     *
     * @return {@link Context} get application context associated with this instance.
     */
    Context getContext();

    /**
     * Return specific string value for the given key
     *
     * @param key the key in string format
     * @return {@link String} the value associated with the given key.
     */
    String getString(String key);

    /**
     * Get package name for current application.
     *
     * @return package name for current application
     */
    String getPackageName();

    /**
     * Return the region
     *
     * @return {@link Region}  return region
     */
    Region getRegion();

}
