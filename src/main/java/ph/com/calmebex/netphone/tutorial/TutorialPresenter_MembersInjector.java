/*
 * Sets a TutorialPresenter's cache and analytics fields from two Providers. TutorialPresenter
 * needs both before its constructor subscribes to clicks. create wraps the constructor.
 * injectMembers casts its argument and passes it to injectFields, which rejects a null instance
 * with NullPointerException.
 */
package ph.com.calmebex.netphone.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;

public final class TutorialPresenter_MembersInjector implements MembersInjector {

    private final Provider<ITutorialCache> cacheProvider;
    private final Provider<IAnalyticsManager> analyticsProvider;

    public TutorialPresenter_MembersInjector(final Provider<ITutorialCache> cacheProvider,
            final Provider<IAnalyticsManager> analyticsProvider) {
        // These asserts only run with assertions enabled, so a null provider is otherwise caught
        // only when get is called.
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TutorialPresenter> create(
            final Provider<ITutorialCache> cacheProvider,
            final Provider<IAnalyticsManager> analyticsProvider) {
        return new TutorialPresenter_MembersInjector(cacheProvider, analyticsProvider);
    }

    public void injectFields(final TutorialPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The cache is set before the analytics manager, each from its own provider's get().
            instance.tutorialCache = this.cacheProvider.get();
            instance.analyticsManager = this.analyticsProvider.get();
        }
    }

    @Override
    public void injectMembers(final Object instance) {
        // An argument that is not a TutorialPresenter throws ClassCastException.
        this.injectFields((TutorialPresenter) instance);
    }
}
