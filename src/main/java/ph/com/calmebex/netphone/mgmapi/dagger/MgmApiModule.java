/*
 * Dagger module that binds IMgmApi to a new MgmApi, scoped @Singleton so that one component builds
 * it once.
 */
package ph.com.calmebex.netphone.mgmapi.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.mgmapi.IMgmApi;
import ph.com.calmebex.netphone.mgmapi.MgmApi;

@dagger.Module
public class MgmApiModule {

    @Provides
    @Singleton
    public IMgmApi provideMgmApi() {
        return new MgmApi();
    }
}
