/*
 * Fills the four injected fields of a MgmManager from one Provider each. The constructor and the
 * static create factory store the providers; injectMembers then assigns whatever each provider
 * returns straight into MgmManager's package-private fields, which needs this class in the same
 * package. MgmManager reads mgmApi and profileSource in its own constructor right after requesting
 * injection, so the fields must be filled by then.
 */
package ph.com.calmebex.netphone.mgmapi;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class MgmManager_MembersInjector implements MembersInjector<MgmManager> {
  private final Provider<IConsumerApi> consumerApiProvider;

  private final Provider<IProfileSource> profileSourceProvider;

  private final Provider<IMgmApi> mgmApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public MgmManager_MembersInjector(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, with a NullPointerException when injectMembers calls get on it.
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert mgmApiProvider != null;
    this.mgmApiProvider = mgmApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MgmManager> create(
      Provider<IConsumerApi> consumerApiProvider,
      Provider<IProfileSource> profileSourceProvider,
      Provider<IMgmApi> mgmApiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new MgmManager_MembersInjector(
        consumerApiProvider, profileSourceProvider, mgmApiProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MgmManager instance) {
    // A null instance is rejected up front with an explicit message rather than failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are independent, so assignment order is free; whether each get returns a shared
    // or a fresh object depends on how its provider is bound.
    instance.consumerApi = consumerApiProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.mgmApi = mgmApiProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
