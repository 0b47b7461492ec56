/*
 * Sets the two public dependency fields of a VpnApiManager from stored providers. create wraps the
 * constructor, and injectMembers assigns both fields in one call, asking each provider for a value
 * every time it runs.
 */
package ph.com.calmebex.netphone.apex.api;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class VpnApiManager_MembersInjector implements MembersInjector<VpnApiManager> {
  private final Provider<IConnectApi> loginApiProvider;
  private final Provider<IProfileSource> profileSourceProvider;

  public VpnApiManager_MembersInjector(
      Provider<IConnectApi> loginApiProvider,
      Provider<IProfileSource> profileSourceProvider) {
    // These assert checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and first fails when injectMembers calls get on it.
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
  }

  public static MembersInjector<VpnApiManager> create(
      Provider<IConnectApi> loginApiProvider,
      Provider<IProfileSource> profileSourceProvider) {
    return new VpnApiManager_MembersInjector(loginApiProvider, profileSourceProvider);
  }

  @Override
  public void injectMembers(VpnApiManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginApi = loginApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
  }
}
