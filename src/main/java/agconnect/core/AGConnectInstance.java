package agconnect.core;

import android.content.Context;
import android.util.Log;

import impl.InstanceManager;

/**
 * Entry class of AGConnect, through which to get the application context and options.
 *
 */
public abstract class AGConnectInstance {

    /**
     * Get application context of AGConnect instance
     *
     * @return {@link Context}  app context associated with this AGConnect instance
     */
    public abstract Context getContext();

    /**
     * Get configuration for this AGConnect instance.
     *
     * @return {@link AGConnectOptions} configuration for this AGConnect instance.
     */
    public abstract AGConnectOptions getOptions();


    /**
     * Get default AGConnect instance
     *
     * @return {@link AGConnectInstance}
     */
    public static AGConnectInstance getDefaultInstance() {
        return InstanceManager.getDefaultInstance();
    }

    /**
     * Get AGConnectInstance from AGConnectOptions
     *
     * @param options instance of options
     * @return {@link AGConnectInstance}
     */
    public static AGConnectInstance fromOptions(AGConnectOptions options) {
        return InstanceManager.fromOptions(options);
    }

    /**
     * Initialize an AGConnectInstance
     * @param context Global context
     */
    public static synchronized void initialize(Context context) {
        // The method is synchronized on the AGConnectInstance class, so concurrent initialize
        // calls run one at a time. The static getters above are not synchronized.
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        InstanceManager.initialize(context);
    }
}
