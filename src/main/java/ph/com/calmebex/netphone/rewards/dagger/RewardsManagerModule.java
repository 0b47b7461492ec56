/*
 * Dagger module that supplies IRewardsManager as a RewardsManager built with no arguments and
 * marked singleton-scoped.
 */
package ph.com.calmebex.netphone.rewards.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.rewards.IRewardsManager;
import ph.com.calmebex.netphone.rewards.RewardsManager;

@dagger.Module
public class RewardsManagerModule {

    @Provides
    @Singleton
    public IRewardsManager provideRewardsManager() {
        return new RewardsManager();
    }
}
