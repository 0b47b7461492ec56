/*
 * Dagger module that supplies a single scoped RecentlyUsedCache, built through its self-injecting
 * constructor.
 */
package ph.com.calmebex.netphone.main.freeaccess.cache;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RecentlyUsedCacheModule {

    @Provides
    @Singleton
    RecentlyUsedCache provideRecentlyUsedCache() {
        return new RecentlyUsedCache();
    }
}
