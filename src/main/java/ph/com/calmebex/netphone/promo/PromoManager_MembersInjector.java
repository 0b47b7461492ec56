/*
 * Sets the four @Inject fields of PromoManager (profileSource, consumerApi, sharedPreferences and
 * context) from their Providers. Each injectMembers call asks every provider again, so whether
 * these instances are shared with other objects depends on how the providers are scoped.
 */
package ph.com.calmebex.netphone.promo;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class PromoManager_MembersInjector implements MembersInjector<PromoManager> {
    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IConsumerApi> consumerApiProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<Context> contextProvider;

    public PromoManager_MembersInjector(Provider<IProfileSource> profileSourceProvider, Provider<IConsumerApi> consumerApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        // These asserts run only when Java assertions are enabled; without them, a null provider
        // surfaces as a NullPointerException during the first injectMembers.
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<PromoManager> create(Provider<IProfileSource> profileSourceProvider, Provider<IConsumerApi> consumerApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        return new PromoManager_MembersInjector(profileSourceProvider, consumerApiProvider, sharedPreferencesProvider, contextProvider);
    }

    @Override
    public void injectMembers(PromoManager instance) {
        // A null instance is rejected before any provider is asked, so no provider's get runs on
        // that path.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each assignment writes a separate field from its own provider.
            instance.profileSource = this.profileSourceProvider.get();
            instance.consumerApi = this.consumerApiProvider.get();
            instance.sharedPreferences = this.sharedPreferencesProvider.get();
            instance.context = this.contextProvider.get();
        }
    }
}
