/*
 * Supplies the Connect API and its token cache as singletons; each instance injects its own fields
 * from the application component inside its no-argument constructor.
 */
package ph.com.calmebex.netphone.connectapi.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.connectapi.ConnectApi;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;
import ph.com.calmebex.netphone.connectapi.cache.TokenCache;

@dagger.Module
public class ConnectApiModule {

    @Provides
    @Singleton
    public IConnectApi provideLoginApiModule() {
        return new ConnectApi();
    }


    @Provides
    @Singleton
    public ITokenCache provideTokenCache() {
        return new TokenCache();
    }
}
