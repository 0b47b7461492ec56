/*
 * Holds one Provider per @Inject field of ConsumerApi. On injectMembers it takes a value from each
 * provider and writes it straight into that object's package-private fields. The providers are
 * stored once at construction, but every injection asks each provider again, so whether two
 * ConsumerApi instances share an object depends on how that provider is bound.
 */
package ph.com.calmebex.netphone.consumerapi;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;

public final class ConsumerApi_MembersInjector implements MembersInjector {
    private final Provider<IConnectApi> connectApiProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<IProfileSource> profileSourceProvider;
    private final Provider<IAuthApi> authApiProvider;
    private final Provider<IAccessTokenCache> accessTokenCacheProvider;
    private final Provider<IProfileCache> profileCacheProvider;

    public ConsumerApi_MembersInjector(Provider<IConnectApi> connectApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<IProfileSource> profileSourceProvider, Provider<IAuthApi> authApiProvider, Provider<IAccessTokenCache> accessTokenCacheProvider, Provider<IProfileCache> profileCacheProvider) {
        // Java assert checks run only when assertions are enabled; otherwise a null provider is
        // stored and fails only at get() during injection.
        assert connectApiProvider != null;
        this.connectApiProvider = connectApiProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert authApiProvider != null;
        this.authApiProvider = authApiProvider;
        assert accessTokenCacheProvider != null;
        this.accessTokenCacheProvider = accessTokenCacheProvider;
        assert profileCacheProvider != null;
        this.profileCacheProvider = profileCacheProvider;
    }

    /**
     * A static factory equivalent to the constructor, taking the same arguments in the same order.
     */
    public static MembersInjector<ConsumerApi> create(Provider<IConnectApi> connectApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<IProfileSource> profileSourceProvider, Provider<IAuthApi> authApiProvider, Provider<IAccessTokenCache> accessTokenCacheProvider, Provider<IProfileCache> profileCacheProvider) {
        return new ConsumerApi_MembersInjector(connectApiProvider, sharedPreferencesProvider, profileSourceProvider, authApiProvider, accessTokenCacheProvider, profileCacheProvider);
    }

    public void injectFields(ConsumerApi instance) {
        // A null target fails fast here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All six fields are set before this returns, so ConsumerApi's constructor can use authApi
        // right after injection.
        instance.connectApi = connectApiProvider.get();
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.profileSource = profileSourceProvider.get();
        instance.authApi = authApiProvider.get();
        instance.accessTokenCache = accessTokenCacheProvider.get();
        instance.profileCache = profileCacheProvider.get();
    }

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector type takes Object, so passing anything other than a ConsumerApi
        // throws ClassCastException.
        injectFields((ConsumerApi) instance);
    }
}
