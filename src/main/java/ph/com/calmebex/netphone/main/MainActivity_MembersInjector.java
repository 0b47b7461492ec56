/*
 * Dagger members injector that fills MainActivity's injected fields from three providers. The
 * create factory and the constructor only store the providers; injectMembers asks them for
 * instances on each call. The base-class fields go through BaseActivity's injector first, and then
 * the activity's own fields are written directly, which works because those fields are visible
 * from this package.
 */
package ph.com.calmebex.netphone.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseActivity_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<IProfileSource> profileSourceProvider;

    private final Provider<IAnalyticsManager> analyticsManagerProvider;

    private final Provider<IPrivacyManager> privacyManagerProvider;

    public MainActivity_MembersInjector(Provider<IProfileSource> profileSourceProvider,
                                        Provider<IAnalyticsManager> analyticsManagerProvider,
                                        Provider<IPrivacyManager> privacyManagerProvider) {
        // Java assertions run only when they are enabled; with them off, a null provider is stored
        // here and fails later at its first get().
        assert profileSourceProvider != null;
        this.profileSourceProvider = profileSourceProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
        assert privacyManagerProvider != null;
        this.privacyManagerProvider = privacyManagerProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<IProfileSource> profileSourceProvider,
                                                       Provider<IAnalyticsManager> analyticsManagerProvider,
                                                       Provider<IPrivacyManager> privacyManagerProvider) {

        return new MainActivity_MembersInjector(
                profileSourceProvider,
                analyticsManagerProvider,
                privacyManagerProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null target fails at once with a NullPointerException, before any provider is asked
        // for an instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The profile source and analytics providers are passed on to BaseActivity's injector
            // before the activity's own fields are set.
            BaseActivity_MembersInjector.injectProfileSource(instance, profileSourceProvider);
            BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
            // The activity's own fields come last, each from a separate get() call on its
            // provider.
            instance.analyticsManager = analyticsManagerProvider.get();
            instance.privacyManager = privacyManagerProvider.get();
        }
    }

}
