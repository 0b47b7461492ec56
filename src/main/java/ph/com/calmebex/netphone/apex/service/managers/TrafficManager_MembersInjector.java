/*
 * Dagger members injector that sets TrafficManager.consumerApi from a provider; TrafficManager's
 * constructor asks the application component to inject it. A null instance throws
 * NullPointerException.
 */
package ph.com.calmebex.netphone.apex.service.managers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;

public final class TrafficManager_MembersInjector implements MembersInjector<TrafficManager> {
  private final Provider<IConsumerApi> consumerApiProvider;

  public TrafficManager_MembersInjector(Provider<IConsumerApi> consumerApiProvider) {
    // This check runs only when assertions are enabled.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
  }

  public static MembersInjector<TrafficManager> create(Provider<IConsumerApi> consumerApiProvider) {
      return new TrafficManager_MembersInjector(consumerApiProvider);
  }

  @Override
  public void injectMembers(TrafficManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection.
    instance.consumerApi = consumerApiProvider.get();
  }
}
