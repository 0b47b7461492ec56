/*
 * Dagger factory for the logout manager. get delegates to provideLogoutManager, which calls the
 * module's provider method and refuses a null result. The module passed to create or the
 * constructor is held for the factory's lifetime and is asserted non-null only when assertions are
 * enabled.
 */
package ph.com.calmebex.netphone.main.logout.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.main.logout.ILogoutManager;

public final class LogoutManagerModule_ProvideLogoutManagerFactory implements Factory<ILogoutManager> {
    private final LogoutManagerModule module;

    public LogoutManagerModule_ProvideLogoutManagerFactory(LogoutManagerModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ILogoutManager> create(LogoutManagerModule module) {
        return new LogoutManagerModule_ProvideLogoutManagerFactory(module);
    }

    @Override
    public ILogoutManager get() {
        return provideLogoutManager();
    }

    public ILogoutManager provideLogoutManager() {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message, so get never hands out null.
        return Preconditions.checkNotNull(
                module.provideLogoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
