/*
 * Supplies application-wide objects: the application passed in, the SettingsStore instance as the
 * SchedulerProvider, the client from OkHttpProvider, and a ServiceFactory.
 */
package app.di;

import com.ralravo.MyApplication;

import javax.inject.Singleton;

import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;
import app.settings.SettingsStore;
import network.client.OkHttpProvider;
import okhttp3.OkHttpClient;

public class AppModule {
    public final MyApplication application;


    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Singleton
    public MyApplication getApplication() {
        return application;
    }

    @Singleton
    public SchedulerProvider getSettings() {
        return SettingsStore.getInstance();
    }

    @Singleton
    public OkHttpClient getHttpClient() {
        return OkHttpProvider.getClient();
    }

    /**
     * Each call to this method builds a new ServiceFactory. Sharing one instance relies on whoever
     * caches the result.
     */
    @Singleton
    public ServiceFactory getStore() {
        return new ServiceFactory();
    }
}
