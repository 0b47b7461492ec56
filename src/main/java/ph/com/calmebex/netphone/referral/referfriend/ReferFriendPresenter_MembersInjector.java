/*
 * Dagger members injector that fills a ReferFriendPresenter's consumer api, mgm api and analytics
 * fields from the providers it was built with. create is a static shortcut for the constructor.
 */
package ph.com.calmebex.netphone.referral.referfriend;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.mgmapi.IMgmApi;

public final class ReferFriendPresenter_MembersInjector implements MembersInjector<ReferFriendPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IMgmApi> mgmApiProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public ReferFriendPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // at injection.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert mgmApiProvider != null;
    this.mgmApiProvider = mgmApiProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ReferFriendPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new ReferFriendPresenter_MembersInjector(
        consumerApiProvider, mgmApiProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ReferFriendPresenter instance) {
    // Rejects a null instance explicitly instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider, so the scoping of those providers decides
    // whether presenters share instances.
    instance.consumerApi = consumerApiProvider.get();
    instance.mgmApi = mgmApiProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
