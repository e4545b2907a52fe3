/*
 * Serves a ServiceFactory as a Dagger Factory. Because AppModule.getStore constructs one per call,
 * every get returns a fresh instance, and a null result throws NullPointerException.
 */
package app.di;

import app.network2.ServiceFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreProviderFactory implements Factory<ServiceFactory> {
  public final AppModule module;

  public StoreProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ServiceFactory get() {
    return Preconditions.checkNotNull(
        module.getStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceFactory> create(AppModule module) {
    return new StoreProviderFactory(module);
  }
}
