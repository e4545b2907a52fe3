/*
 * Serves, as a Dagger Factory, the Activity that the FragmentModule's fragment is attached to. It
 * asks again on every get call and throws NullPointerException when the fragment has no Activity
 * at that moment.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentActivityProviderFactory implements Factory<Activity> {
  public final FragmentModule module;

  public FragmentActivityProviderFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.getActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentActivityProviderFactory(module);
  }
}
