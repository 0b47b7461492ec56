/*
 * Fills the injectable fields of a SplashActivity from two providers. It first fills the fields
 * declared on BaseActivity through BaseActivity_MembersInjector, then the activity's own
 * analyticsManager. injectMembers and injectSplashActivity do the same work, and create is a
 * static shorthand for the constructor.
 */
package ph.com.calmebex.netphone.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseActivity_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<IProfileSource> profileSourceProvider;
    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    public SplashActivity_MembersInjector(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        // These asserts run only when assertions are enabled.
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectSplashActivity(instance);
    }

    public static MembersInjector<SplashActivity> create(
            Provider<IProfileSource> profileSourceProvider,
            Provider<IAnalyticsManager> analyticsManagerProvider) {
        return new SplashActivity_MembersInjector(profileSourceProvider, analyticsManagerProvider);
    }

    public void injectSplashActivity(SplashActivity instance) {
        // Rejects a null activity before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectProfileSource(instance, profileSourceProvider);
        BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
        // The analytics provider is queried again here, so this field and the base class's field
        // hold the same object only if the provider returns one shared instance.
        instance.analyticsManager = analyticsManagerProvider.get();
    }
}
