/*
 * Fills the five injected fields of a RewardsManager from Dagger providers. The providers are
 * handed in once, through create or the constructor. Each injectMembers call then asks every
 * provider for a value and assigns it straight to the package-private fields of the given
 * instance, which is why those fields cannot be private.
 */
package ph.com.calmebex.netphone.rewards;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;

public final class RewardsManager_MembersInjector implements MembersInjector<RewardsManager> {
  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

  private final Provider<Context> contextProvider;

  public RewardsManager_MembersInjector(
      Provider<IProfileSource> profileSourceProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider,
      Provider<Context> contextProvider) {
    // These asserts check only when assertions are enabled; when they are disabled, as the JVM has
    // them by default, a null provider is stored without any error here.
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert firebaseAnalyticsManagerProvider != null;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<RewardsManager> create(
      Provider<IProfileSource> profileSourceProvider,
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IFirebaseAnalyticsManager> firebaseAnalyticsManagerProvider,
      Provider<Context> contextProvider) {
      return new RewardsManager_MembersInjector(
        profileSourceProvider,
        consumerApiProvider,
        analyticsManagerProvider,
        firebaseAnalyticsManagerProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(RewardsManager instance) {
    // A null instance fails at once with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked on every call, so whether instances are shared across managers
    // depends on how each provider is scoped.
    instance.profileSource = profileSourceProvider.get();
    instance.consumerApi = consumerApiProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.firebaseAnalyticsManager = firebaseAnalyticsManagerProvider.get();
    instance.context = contextProvider.get();
  }
}
