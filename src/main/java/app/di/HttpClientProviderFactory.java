/*
 * Serves AppModule's OkHttpClient, taken from OkHttpProvider, as a Dagger Factory. Each get call
 * asks the module again and throws NullPointerException if the result is null.
 */
package app.di;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpClientProviderFactory implements Factory<OkHttpClient> {
  public final AppModule module;

  public HttpClientProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.getHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module) {
    return new HttpClientProviderFactory(module);
  }
}
