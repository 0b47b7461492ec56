/*
 * Wraps RewardsManagerModule as a Dagger Factory. The constructor or create keeps the module, and
 * each get call delegates to provideRewardsManager, which builds a new RewardsManager; a null
 * result is rejected with an exception.
 */
package ph.com.calmebex.netphone.rewards.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.rewards.IRewardsManager;

public final class RewardsManagerModule_ProvideRewardsManagerFactory implements Factory<IRewardsManager> {
  private final RewardsManagerModule module;

  public RewardsManagerModule_ProvideRewardsManagerFactory(RewardsManagerModule module) {
    // This check runs only when the JVM has assertions enabled; otherwise a null module fails
    // later, at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public IRewardsManager get() {
    return getRewardsManager();
  }

  public static Factory<IRewardsManager> create(RewardsManagerModule module) {
    return new RewardsManagerModule_ProvideRewardsManagerFactory(module);
  }

  public IRewardsManager getRewardsManager() {  
    return Preconditions.checkNotNull(
        module.provideRewardsManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
