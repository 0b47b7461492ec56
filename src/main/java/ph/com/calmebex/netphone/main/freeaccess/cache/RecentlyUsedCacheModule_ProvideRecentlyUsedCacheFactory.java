/*
 * Dagger factory that calls RecentlyUsedCacheModule.provideRecentlyUsedCache on every get and
 * turns a null result into a NullPointerException with a fixed message. The factory holds no
 * instance of its own, so each call reaches the module method again.
 */
package ph.com.calmebex.netphone.main.freeaccess.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentlyUsedCacheModule_ProvideRecentlyUsedCacheFactory implements Factory<RecentlyUsedCache> {
  private final RecentlyUsedCacheModule module;

  public RecentlyUsedCacheModule_ProvideRecentlyUsedCacheFactory(RecentlyUsedCacheModule module) {  
    // This check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<RecentlyUsedCache> create(RecentlyUsedCacheModule module) {  
    return new RecentlyUsedCacheModule_ProvideRecentlyUsedCacheFactory(module);
  }

  @Override 
  public RecentlyUsedCache get() {  
    return provideInstance();
  }

  public RecentlyUsedCache provideInstance() {  
    return Preconditions.checkNotNull(
        module.provideRecentlyUsedCache(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
