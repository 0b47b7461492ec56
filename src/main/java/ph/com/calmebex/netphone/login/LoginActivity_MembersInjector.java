/*
 * Injects the two members LoginActivity inherits from BaseActivity, the profile source and the
 * analytics manager. It stores providers rather than values and hands them to the BaseActivity
 * injector, which resolves them when the activity is injected.
 */
package ph.com.calmebex.netphone.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseActivity_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

    private final Provider<IProfileSource> profileSourceProvider;
    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public LoginActivity_MembersInjector (
            Provider<IProfileSource> pProfileSourceProvider,
            Provider<IAnalyticsManager> pAnalyticsManagerProvider) {
        // Java assert only runs with assertions enabled, so a null provider passes here otherwise.
        assert pProfileSourceProvider != null;
        this.profileSourceProvider = pProfileSourceProvider;
        assert pAnalyticsManagerProvider != null;
        this.analyticsManagerProvider = pAnalyticsManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor, returning the general MembersInjector type.
     */
    public static MembersInjector<LoginActivity> create
            (Provider<IProfileSource> pProfileSourceProvider,
             Provider<IAnalyticsManager> pAnalyticsManagerProvider) {
        return new LoginActivity_MembersInjector(pProfileSourceProvider, pAnalyticsManagerProvider);
    }

    public void injectLoginActivity (LoginActivity instance) {
        // A null activity is rejected before any provider is touched.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The providers themselves are passed on, so the BaseActivity injector decides when get is
        // called.
        BaseActivity_MembersInjector.injectProfileSource(instance, profileSourceProvider);
        BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectLoginActivity(instance);
    }
}
