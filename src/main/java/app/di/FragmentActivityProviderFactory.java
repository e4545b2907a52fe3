package app.di;

import android.app.Activity;

import re.b_2;
import re.d_2;

public final class FragmentActivityProviderFactory implements b_2<Activity> {
  public final FragmentModule module;

  public FragmentActivityProviderFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * Asks the fragment module each time, so the result follows the fragment's current attachment.
   * Null is not allowed.
   */
  @Override
  public Activity get() {
    return d_2.b(
        module.getActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Activity> create(FragmentModule module) {
    return new FragmentActivityProviderFactory(module);
  }
}
