/*
 * Holds a provider of OkHttp clients and offers a static helper that sets a given client onto the
 * application's okHttpClient field.
 */
package app.crash;

import com.ralravo.MyApplication;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppClientInjector {
    public final Provider<OkHttpClient> clientProvider;

    public AppClientInjector(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static void injectClient(MyApplication app, OkHttpClient client) {
        app.okHttpClient = client;
    }
}
