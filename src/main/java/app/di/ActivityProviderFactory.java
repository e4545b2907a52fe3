package app.di;

import android.app.Activity;

import re.b_2;
import re.d_2;

public final class ActivityProviderFactory implements b_2<Activity> {
  public final ActivityModule module;

  public ActivityProviderFactory(ActivityModule module) {
    this.module = module;
  }

  /**
   * Asks the module on each call. The message states this provider method must not yield null.
   */
  @Override
  public Activity get() {
    return d_2.b(
        module.getActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Activity> create(ActivityModule module) {
    return new ActivityProviderFactory(module);
  }
}
