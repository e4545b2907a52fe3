/*
 * Hand-written Dagger-style component for the application scope. The builder must receive an
 * AppModule before build; the private constructor then calls initialize, which turns four
 * factories on that module into providers. Each provider is wrapped in DoubleCheck, so the first
 * get() creates the object and later calls return that same object. As a result getRepository and
 * getPreferences give every caller one shared instance. inject only hands the OkHttpClient to
 * MyApplication.
 */
package di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.ralravo.MyApplication;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import app.crash.AppClientInjector;
import app.di.ApplicationProviderFactory;
import app.di.AppModule;
import app.di.HttpClientProviderFactory;
import app.di.SettingsProviderFactory;
import app.di.StoreProviderFactory;
import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;
import dagger.internal.DoubleCheck;

public final class AppComponentImpl implements AppComponent {

    public Provider<MyApplication> applicationProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<ServiceFactory> preferencesProvider;

    public Provider<SchedulerProvider> repositoryProvider;

    /**
     * Must run before any getter or inject call, since all of them dereference these provider
     * fields; each factory reads builder.appModule, which build has already checked is non-null.
     */
    public final void initialize(
            AppComponentBuilder builder) {
        this.applicationProvider =
                DoubleCheck.provider(ApplicationProviderFactory.create(builder.appModule));
        this.preferencesProvider =
                DoubleCheck.provider(StoreProviderFactory.create(builder.appModule));
        this.repositoryProvider =
                DoubleCheck.provider(SettingsProviderFactory.create(builder.appModule));
        this.okHttpClientProvider = DoubleCheck.provider(HttpClientProviderFactory.create(builder.appModule));
    }

    @Override
    public SchedulerProvider getRepository() {
        return repositoryProvider.get();
    }

    @Override
    public ServiceFactory getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public void inject(MyApplication myApplication) {
        injectMyApplication(myApplication);
    }

    @CanIgnoreReturnValue
    public final MyApplication injectMyApplication(MyApplication instance) {
        // The OkHttpClient is created on the first injection and reused on any later one through
        // its DoubleCheck provider.
        AppClientInjector.injectClient(instance, okHttpClientProvider.get());
        return instance;
    }


    private AppComponentImpl(AppComponentBuilder builder) {

        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {
        public AppModule appModule;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            // Fails at once with a NullPointerException on null, so build only ever sees a real
            // module or no call at all.
            this.appModule = checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }
    }
}
