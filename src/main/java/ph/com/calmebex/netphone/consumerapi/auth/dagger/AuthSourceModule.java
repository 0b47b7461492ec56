/*
 * Dagger module that binds IAuthApi to AuthApi and IAccessTokenCache to AccessTokenCache. Both
 * methods are marked @Singleton, so a component with that scope hands out one instance of each.
 */
package ph.com.calmebex.netphone.consumerapi.auth.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.consumerapi.auth.AuthApi;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.auth.cache.AccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;

@Module
public class AuthSourceModule {

    @Provides
    @Singleton
    public IAuthApi provideAuthApi() {
        return new AuthApi();
    }

    @Provides
    @Singleton
    public IAccessTokenCache provideAccessTokenCache() {
        return new AccessTokenCache();
    }
}
