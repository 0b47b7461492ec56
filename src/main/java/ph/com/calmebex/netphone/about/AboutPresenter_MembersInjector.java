/*
 * Fills AboutPresenter's @Inject analyticsManager field from a provider. injectMembers casts the
 * untyped instance and then delegates to injectAnalyticsManager.
 */
package ph.com.calmebex.netphone.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;

public final class AboutPresenter_MembersInjector implements MembersInjector {

    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public AboutPresenter_MembersInjector(Provider<IAnalyticsManager> analyticsManagerProvider) {
        // This check runs only when the JVM has assertions enabled.
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<AboutPresenter> create(Provider<IAnalyticsManager> analyticsManagerProvider) {
        return new AboutPresenter_MembersInjector(analyticsManagerProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Passing an object of any other type throws ClassCastException.
        injectAnalyticsManager((AboutPresenter) instance);
    }

    /**
     * Calls provider.get() on every injection, so whether presenters share one manager depends on
     * the provider's scope.
     */
    public void injectAnalyticsManager(AboutPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        ((AboutPresenter) instance).analyticsManager = this.analyticsManagerProvider.get();
    }
}
