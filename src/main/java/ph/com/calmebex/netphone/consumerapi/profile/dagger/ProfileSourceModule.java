/*
 * Dagger module that supplies the profile source and the profile cache, both marked @Singleton for
 * the component that includes it. Each method builds its object with new; ProfileCache then
 * fetches its own preferences through the application component.
 */
package ph.com.calmebex.netphone.consumerapi.profile.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.ProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;
import ph.com.calmebex.netphone.consumerapi.profile.cache.ProfileCache;

@Module
public class ProfileSourceModule {

    @Provides
    @Singleton
    public IProfileSource provideProfileSource()
    {
        return new ProfileSource();
    }

    @Provides
    @Singleton
    public IProfileCache providesProfileCache()
    {
        return new ProfileCache();
    }
}
