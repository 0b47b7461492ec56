/*
 * Dagger members injector for MyDataPresenter. It holds one Provider for each injected dependency.
 * The create factory and the constructor only capture those providers. Nothing is fetched until
 * injectMembers runs, which asks each provider for a value and writes it straight into the
 * presenter's package-visible fields, so every call consults all four providers again.
 */
package ph.com.calmebex.netphone.mydata;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

public final class MyDataPresenter_MembersInjector implements MembersInjector<MyDataPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<IRewardsManager> rewardsManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public MyDataPresenter_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // These assert checks run only when assertions are enabled in the runtime. Otherwise a null
    // provider is stored here and fails later, at injectMembers, with a NullPointerException.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
    assert rewardsManagerProvider != null;
    this.rewardsManagerProvider = rewardsManagerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MyDataPresenter> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<IRewardsManager> rewardsManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new MyDataPresenter_MembersInjector(
        consumerApiProvider, packageManagerProvider, rewardsManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(MyDataPresenter instance) {
    // A null presenter is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so a provider that throws leaves every field after
    // it untouched.
    instance.consumerApi = consumerApiProvider.get();
    instance.packageManager = packageManagerProvider.get();
    instance.rewardsManager = rewardsManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
