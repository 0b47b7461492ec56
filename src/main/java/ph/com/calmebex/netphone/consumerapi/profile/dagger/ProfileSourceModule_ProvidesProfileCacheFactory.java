/*
 * Dagger factory that hands out an IProfileCache by calling
 * ProfileSourceModule.providesProfileCache on each get(). Because that method is not marked
 * @Nullable, a null result makes get() throw NullPointerException with the given message instead
 * of passing null on.
 */
package ph.com.calmebex.netphone.consumerapi.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;

public final class ProfileSourceModule_ProvidesProfileCacheFactory
    implements Factory<IProfileCache> {
  private final ProfileSourceModule module;

  public ProfileSourceModule_ProvidesProfileCacheFactory(ProfileSourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IProfileCache get() {
    return Preconditions.checkNotNull(
        module.providesProfileCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IProfileCache> create(ProfileSourceModule module) {
    return new ProfileSourceModule_ProvidesProfileCacheFactory(module);
  }
}
