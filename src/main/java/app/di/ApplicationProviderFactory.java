/*
 * Serves the AppModule's application as a Dagger Factory. Each get call reads the module again and
 * throws NullPointerException with the given message if the module returns null.
 */
package app.di;

import com.ralravo.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProviderFactory implements Factory<MyApplication> {
  public final AppModule module;

  public ApplicationProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return Preconditions.checkNotNull(
        module.getApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplication> create(AppModule module) {
    return new ApplicationProviderFactory(module);
  }
}
