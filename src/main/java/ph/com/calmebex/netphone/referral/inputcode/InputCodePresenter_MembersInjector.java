/*
 * Fills the three injected fields of InputCodePresenter from Providers. The providers are stored
 * at construction, and each injectMembers call asks every provider for a value and writes it
 * straight into the matching package-visible field.
 */
package ph.com.calmebex.netphone.referral.inputcode;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;

public final class InputCodePresenter_MembersInjector implements MembersInjector<InputCodePresenter> {
    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IMgmApi> mgmApiProvider;

    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public InputCodePresenter_MembersInjector(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IMgmApi> mgmApiProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        // These asserts check the providers only when Java assertions are enabled. Otherwise a
        // null provider is stored and fails with a NullPointerException at its first get().
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert mgmApiProvider != null;
        this.mgmApiProvider = mgmApiProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * Static factory, equivalent to calling the constructor with the same three providers.
     */
    public static MembersInjector<InputCodePresenter> create(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IMgmApi> mgmApiProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        return new InputCodePresenter_MembersInjector(
                profileSourceProvider, mgmApiProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(InputCodePresenter instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether instances are shared depends on how each
        // provider is bound.
        instance.profileSource = profileSourceProvider.get();
        instance.mgmApi = mgmApiProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
    }
}
