package app.di;

import app.settings.SchedulerProvider;
import re.b_2;
import re.d_2;

public final class SettingsProviderFactory implements b_2<SchedulerProvider> {
  public final AppModule module;

  public SettingsProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each get() asks module.getSettings() again. The message says this provider may not return
   * null.
   */
  @Override
  public SchedulerProvider get() {
    return d_2.b(
        module.getSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SchedulerProvider> create(AppModule module) {
    return new SettingsProviderFactory(module);
  }
}
