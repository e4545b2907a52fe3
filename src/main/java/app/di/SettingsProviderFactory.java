/*
 * Serves AppModule's SchedulerProvider, the SettingsStore instance, as a Dagger Factory. Each get
 * call asks the module again and throws NullPointerException with the given message if the result
 * is null.
 */
package app.di;

import app.settings.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsProviderFactory implements Factory<SchedulerProvider> {
  public final AppModule module;

  public SettingsProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        module.getSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(AppModule module) {
    return new SettingsProviderFactory(module);
  }
}
