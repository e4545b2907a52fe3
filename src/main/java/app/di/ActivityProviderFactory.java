/*
 * Serves the Activity held by an ActivityModule as a Dagger Factory. Each get call reads the
 * module again and throws NullPointerException with the given message if the value is null.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProviderFactory implements Factory<Activity> {
  public final ActivityModule module;

  public ActivityProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.getActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityProviderFactory(module);
  }
}
