package app.di;

import app.network2.ServiceFactory;
import re.b_2;
import re.d_2;

public final class StoreProviderFactory implements b_2<ServiceFactory> {
  public final AppModule module;

  public StoreProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each get() calls module.getStore(), which builds a new ServiceFactory every time. Null is not
   * allowed.
   */
  @Override
  public ServiceFactory get() {
    return d_2.b(
        module.getStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ServiceFactory> create(AppModule module) {
    return new StoreProviderFactory(module);
  }
}
