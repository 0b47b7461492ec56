/*
 * Fills the package-private preferences field of PromoCache from a Provider, calling its get each
 * time injectMembers runs.
 */
package ph.com.calmebex.netphone.promo;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoCache_MembersInjector implements MembersInjector<PromoCache> {
    private final Provider<SharedPreferences> preferencesProvider;

    public PromoCache_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
        // Checked only when Java assertions are enabled.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<PromoCache> create(Provider<SharedPreferences> preferencesProvider) {
        return new PromoCache_MembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(PromoCache instance) {
        // A null instance is refused with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.preferences = this.preferencesProvider.get();
        }
    }
}
