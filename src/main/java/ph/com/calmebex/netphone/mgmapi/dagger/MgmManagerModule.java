/*
 * Dagger module that binds IMgmManager to a new MgmManager, scoped @Singleton so that one
 * component reuses one instance.
 */
package ph.com.calmebex.netphone.mgmapi.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.mgmapi.IMgmManager;
import ph.com.calmebex.netphone.mgmapi.MgmManager;

@dagger.Module
public class MgmManagerModule {

    @Provides
    @Singleton
    IMgmManager provideMgmManager() {
        return new MgmManager();
    }
}
