package agconnect.core;

import android.content.Context;

import app.plugin.Binding;
import config.ConfigImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides a build flow to initialize and configure an AGConnectOptions instance.
 *
 */
public final class AGConnectOptionsBuilder {

    public InputStream inputStream;
    public Region region;
    /**
     * No setter exists for packageName, so it stays null unless assigned directly.
     */
    public String packageName;
    public final Map<String, String> properties;
    public final List<Binding> interceptors;

    /**
     * Creates a builder with the default region
     *
     */
    public AGConnectOptionsBuilder() {
        this.region = Region.DEFAULT;
        this.properties = new HashMap<>();
        this.interceptors = new ArrayList<>();
    }

    /**
     * Sets the source InputStream
     *
     * @param inputStream The InputStream in json format
     * @return AGConnectOptionsBuilder
     */
    public AGConnectOptionsBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }

    /**
     * Build a {@link AGConnectOptions} instance with the specific context.
     *
     * @param context the application context
     * @return the options instance
     */
    public AGConnectOptions build(Context context) {
        // Every build passes the same stream, properties map and interceptor list. Building twice
        // therefore hands one InputStream to both options.
        return new ConfigImpl(context, packageName, region, inputStream, properties, interceptors, null);
    }
}
