/*
 * Fills the Inject fields of AuthApi from three providers. The shared preferences go into the
 * base-class field through BaseApi_MembersInjector, and then connectApi and accessTokenCache are
 * set. injectMembers calls get on each provider every time it runs, so each provider's binding
 * decides whether an instance is new or shared.
 */
package ph.com.calmebex.netphone.consumerapi.auth;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.auth.cache.IAccessTokenCache;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi_MembersInjector;

public final class AuthApi_MembersInjector implements MembersInjector<AuthApi> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<IConnectApi> connectApiProvider;
  private final Provider<IAccessTokenCache> accessTokenCacheProvider;

  public AuthApi_MembersInjector(
      Provider<SharedPreferences> preferencesProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IAccessTokenCache> accessTokenCacheProvider) {
    // These asserts run only when assertions are enabled. Without them, a null provider shows up
    // only when injectMembers calls get on it.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert connectApiProvider != null;
    this.connectApiProvider = connectApiProvider;
    assert accessTokenCacheProvider != null;
    this.accessTokenCacheProvider = accessTokenCacheProvider;
  }

  public static MembersInjector<AuthApi> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IAccessTokenCache> accessTokenCacheProvider) {
    return new AuthApi_MembersInjector(
        preferencesProvider, connectApiProvider, accessTokenCacheProvider);
  }

  @Override
  public void injectMembers(AuthApi instance) {
    // Rejects a null target explicitly, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before this class's own fields.
    BaseApi_MembersInjector.injectSharedPreferences(instance, preferencesProvider);
    // Direct assignment works because the Inject fields in AuthApi have package access and share
    // this package.
    instance.connectApi = connectApiProvider.get();
    instance.accessTokenCache = accessTokenCacheProvider.get();
  }
}
