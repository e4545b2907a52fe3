package app.crash;

import com.ralravo.MyApplication;

import javax.inject.Provider;

import okhttp3.y_2;

public final class AppClientInjector {
    public final Provider<y_2> clientProvider;

    public AppClientInjector(Provider<y_2> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static void injectClient(MyApplication app, y_2 client) {
        app.okHttpClient = client;
    }
}
