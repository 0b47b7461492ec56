/*
 * Factory that supplies the module's application context on each get, failing with a
 * NullPointerException and the shown message if the module returns null; create is a static
 * shortcut for the constructor.
 */
package ph.com.calmebex.netphone.commons.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppContextModule module;

  public AppContextModule_ProvideApplicationContextFactory(AppContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppContextModule module) {
    return new AppContextModule_ProvideApplicationContextFactory(module);
  }
}
