package app.di;

import okhttp3.y_2;
import re.b_2;
import re.d_2;

public final class HttpClientProviderFactory implements b_2<y_2> {
  public final AppModule module;

  public HttpClientProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Delegates to module.getHttpClient() on each get(). The message rules out a null client.
   */
  @Override
  public y_2 get() {
    return d_2.b(
        module.getHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<y_2> create(AppModule module) {
    return new HttpClientProviderFactory(module);
  }
}
