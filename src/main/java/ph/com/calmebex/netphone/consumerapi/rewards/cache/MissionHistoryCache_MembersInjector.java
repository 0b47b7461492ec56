/*
 * Fills the package-visible dao field of a MissionHistoryCache from a Provider, asking it again
 * each time injectMembers is called. The field name on the target is dao, while the provider here
 * is called historyDaoProvider.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.cache;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.rewards.MissionHistoryDao;

public final class MissionHistoryCache_MembersInjector implements MembersInjector<MissionHistoryCache> {
  private final Provider<MissionHistoryDao> historyDaoProvider;

  public MissionHistoryCache_MembersInjector(Provider<MissionHistoryDao> historyDaoProvider) {
    // This runs only with JVM assertions enabled; without them a null provider fails later, at
    // get() inside injectMembers.
    assert historyDaoProvider != null;
    this.historyDaoProvider = historyDaoProvider;
  }

  public static MembersInjector<MissionHistoryCache> create(Provider<MissionHistoryDao> historyDaoProvider) {
    return new MissionHistoryCache_MembersInjector(historyDaoProvider);
  }

  @Override
  public void injectMembers(MissionHistoryCache instance) {
    // A null target throws instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dao = historyDaoProvider.get();
  }
}
