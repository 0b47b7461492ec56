/*
 * Sets a ConnectApi's tokenCache field from a provider, asking the provider for a value on each
 * injectMembers call.
 */
package ph.com.calmebex.netphone.connectapi;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.connectapi.cache.ITokenCache;

public final class ConnectApi_MembersInjector implements MembersInjector<ConnectApi> {
  private final Provider<ITokenCache> tokenCacheProvider;

  public ConnectApi_MembersInjector(Provider<ITokenCache> tokenCacheProvider) {
    // This check runs only when Java assertions are enabled.
    assert tokenCacheProvider != null;
    this.tokenCacheProvider = tokenCacheProvider;
  }

  public static MembersInjector<ConnectApi> create(Provider<ITokenCache> tokenCacheProvider) {
    return new ConnectApi_MembersInjector(tokenCacheProvider);
  }

  @Override
  public void injectMembers(ConnectApi instance) {
    // A null target fails with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tokenCache = tokenCacheProvider.get();
  }
}
