/*
 * Fills the four @Inject fields of RefreshTokenInterceptor from Dagger providers. The injector is
 * built once with one provider per field, through create or the constructor. Each injectMembers
 * call asks every provider for a value at that moment and writes it straight into the instance's
 * package-private fields, which is why the class sits in the same package.
 */
package ph.com.calmebex.netphone.consumerapi.retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;
import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;
import ph.com.calmebex.netphone.main.logout.ILogoutManager;

public final class RefreshTokenInterceptor_MembersInjector implements MembersInjector<RefreshTokenInterceptor> {

    private final Provider<ILogoutManager> logoutManagerProvider;

    private final Provider<IProfileCache> profileCacheProvider;

    private final Provider<IAccessTokenCache> accessTokenCacheProvider;

    private final Provider<ITokenCache> ssoTokenCacheProvider;

    public RefreshTokenInterceptor_MembersInjector(
            Provider<ILogoutManager> logoutManagerProvider,
            Provider<IProfileCache> profileCacheProvider,
            Provider<IAccessTokenCache> accessTokenCacheProvider,
            Provider<ITokenCache> ssoTokenCacheProvider) {
        // These checks run only when JVM assertions are enabled; otherwise a null provider shows
        // up later, as a failure at injection.
        assert logoutManagerProvider != null;
        this.logoutManagerProvider = logoutManagerProvider;
        assert profileCacheProvider != null;
        this.profileCacheProvider = profileCacheProvider;
        assert accessTokenCacheProvider != null;
        this.accessTokenCacheProvider = accessTokenCacheProvider;
        assert ssoTokenCacheProvider != null;
        this.ssoTokenCacheProvider = ssoTokenCacheProvider;
    }

    /**
     * Static factory taking the providers in the same order as the constructor.
     */
    public static MembersInjector<RefreshTokenInterceptor> create(
            Provider<ILogoutManager> logoutManagerProvider,
            Provider<IProfileCache> profileCacheProvider,
            Provider<IAccessTokenCache> accessTokenCacheProvider,
            Provider<ITokenCache> ssoTokenCacheProvider) {
        return new RefreshTokenInterceptor_MembersInjector(
                logoutManagerProvider,
                profileCacheProvider,
                accessTokenCacheProvider,
                ssoTokenCacheProvider);
    }

    @Override
    public void injectMembers(RefreshTokenInterceptor instance) {
        // The MembersInjector entry point; it only forwards to injectFields.
        injectFields(instance);
    }

    public void injectFields(RefreshTokenInterceptor instance) {
        // A null instance is rejected up front instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get may hand out a new or a shared object, depending on how the provider is scoped.
        instance.logoutManager = logoutManagerProvider.get();
        instance.profileCache = profileCacheProvider.get();
        instance.accessTokenCache = accessTokenCacheProvider.get();
        instance.ssoTokenCache = ssoTokenCacheProvider.get();
    }
}
