package app.di;

import com.ralravo.MyApplication;

import re.b_2;
import re.d_2;

public final class ApplicationProviderFactory implements b_2<MyApplication> {
  public final AppModule module;

  public ApplicationProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls module.getApplication() on every get(). The message forbids a null result from this
   * provider.
   */
  @Override
  public MyApplication get() {
    return d_2.b(
        module.getApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<MyApplication> create(AppModule module) {
    return new ApplicationProviderFactory(module);
  }
}
