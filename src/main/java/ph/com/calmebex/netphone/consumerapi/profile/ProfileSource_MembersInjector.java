/*
 * Fills ProfileSource's injected fields from four Providers: shared preferences through BaseApi's
 * own injector, plus the connect API, the auth API and the profile cache. Each Provider is queried
 * once for each injectMembers call, so what gets injected depends on the scope those Providers are
 * bound with.
 */
package ph.com.calmebex.netphone.consumerapi.profile;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi_MembersInjector;
import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;

public final class ProfileSource_MembersInjector implements MembersInjector<ProfileSource> {
  private final Provider<SharedPreferences> sharedPrefsProvider;
  private final Provider<IConnectApi> connectApiProvider;
  private final Provider<IAuthApi> authApiProvider;
  private final Provider<IProfileCache> profileCacheProvider;

  public ProfileSource_MembersInjector(
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<IConnectApi> connectApiProvider,
      Provider<IAuthApi> authApiProvider,
      Provider<IProfileCache> profileCacheProvider) {
    // These asserts run only when the JVM has assertions enabled; without that, a null Provider is
    // stored as it is and fails later, in injectMembers.
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert connectApiProvider != null;
    this.connectApiProvider = connectApiProvider;
    assert authApiProvider != null;
    this.authApiProvider = authApiProvider;
    assert profileCacheProvider != null;
    this.profileCacheProvider = profileCacheProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the Providers in the same order.
   */
  public static MembersInjector<ProfileSource> create(
      Provider<SharedPreferences> sharedPrefsProvider, 
      Provider<IConnectApi> connectApiProvider, 
      Provider<IAuthApi> authApiProvider, 
      Provider<IProfileCache> profileCacheProvider) {
    return new ProfileSource_MembersInjector(
        sharedPrefsProvider, connectApiProvider, authApiProvider, profileCacheProvider);
  }

  @Override
  public void injectMembers(ProfileSource instance) {
    // Rejects a null target right away with a clear message, before any Provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared preferences field belongs to BaseApi, so it is set through BaseApi's injector
    // rather than assigned here.
    BaseApi_MembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    // Assigning the field directly needs connectApi, authApi and profileCache to be visible from
    // this package, which is why ProfileSource leaves them package-private.
    instance.connectApi = connectApiProvider.get();
    instance.authApi = authApiProvider.get();
    instance.profileCache = profileCacheProvider.get();
  }
}
