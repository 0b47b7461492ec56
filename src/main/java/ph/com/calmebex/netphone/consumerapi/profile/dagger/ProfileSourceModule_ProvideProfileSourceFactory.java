/*
 * Dagger factory that hands out an IProfileSource by calling
 * ProfileSourceModule.provideProfileSource on each get(). Because that method is not marked
 * @Nullable, a null result makes get() throw NullPointerException with the given message instead
 * of passing null on.
 */
package ph.com.calmebex.netphone.consumerapi.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class ProfileSourceModule_ProvideProfileSourceFactory
    implements Factory<IProfileSource> {
  private final ProfileSourceModule module;

  public ProfileSourceModule_ProvideProfileSourceFactory(ProfileSourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IProfileSource get() {
    return Preconditions.checkNotNull(
        module.provideProfileSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IProfileSource> create(ProfileSourceModule module) {
    return new ProfileSourceModule_ProvideProfileSourceFactory(module);
  }
}
