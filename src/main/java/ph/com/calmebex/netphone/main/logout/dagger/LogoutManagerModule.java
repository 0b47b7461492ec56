/*
 * Dagger module that binds ILogoutManager to a new LogoutManager, created once per component
 * because the provider is marked @Singleton.
 */
package ph.com.calmebex.netphone.main.logout.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.main.logout.ILogoutManager;
import ph.com.calmebex.netphone.main.logout.LogoutManager;

@Module
public class LogoutManagerModule {
    @Provides
    @Singleton
    public ILogoutManager provideLogoutManager() {
        return new LogoutManager();
    }
}
