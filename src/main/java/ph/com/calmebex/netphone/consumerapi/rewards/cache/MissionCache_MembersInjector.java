/*
 * Fills the package-visible missionDao field of a MissionCache from a Provider. The provider is
 * asked again on each injectMembers call. The field is assigned directly, which works because this
 * class sits in the same package.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.cache;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.rewards.MissionDao;

public final class MissionCache_MembersInjector implements MembersInjector<MissionCache> {
  private final Provider<MissionDao> missionDaoProvider;

  public MissionCache_MembersInjector(Provider<MissionDao> missionDaoProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException at get().
    assert missionDaoProvider != null;
    this.missionDaoProvider = missionDaoProvider;
  }

  public static MembersInjector<MissionCache> create(Provider<MissionDao> missionDaoProvider) {
    return new MissionCache_MembersInjector(missionDaoProvider);
  }

  @Override
  public void injectMembers(MissionCache instance) {
    // A null target is rejected with an exception rather than silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.missionDao = missionDaoProvider.get();
  }
}
