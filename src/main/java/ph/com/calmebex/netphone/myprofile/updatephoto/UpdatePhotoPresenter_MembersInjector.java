/*
 * Fills the three injected fields of UpdatePhotoPresenter from providers. The presenter gets a
 * profile source, a consumer API and a connect API from one get call on each provider every time
 * it is injected.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

public final class UpdatePhotoPresenter_MembersInjector implements MembersInjector<UpdatePhotoPresenter> {
  private final Provider<IProfileSource> profileSourceProvider;
  private final Provider<IConsumerApi> consumerApiProvider;
  private final Provider<IConnectApi> connectApiProvider;

  /**
   * The null checks only run when Java assertions are enabled.
   */
  public UpdatePhotoPresenter_MembersInjector(Provider<IProfileSource> profileSourceProvider, Provider<IConsumerApi> consumerApiProvider, Provider<IConnectApi> connectApiProvider) {
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert connectApiProvider != null;
    this.connectApiProvider = connectApiProvider;
  }

  /**
   * Static factory that just calls the constructor.
   */
  public static MembersInjector<UpdatePhotoPresenter> create(Provider<IProfileSource> profileSourceProvider, Provider<IConsumerApi> consumerApiProvider, Provider<IConnectApi> connectApiProvider) {
      return new UpdatePhotoPresenter_MembersInjector(profileSourceProvider, consumerApiProvider, connectApiProvider);
    }

  @Override
  public void injectMembers(UpdatePhotoPresenter instance) {
    injectPresenter(instance);
  }

  /**
   * A null presenter is rejected with a NullPointerException before any provider is called.
   */
  public void injectPresenter(UpdatePhotoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileSource = profileSourceProvider.get();
    instance.consumerApi = consumerApiProvider.get();
    instance.connectApi = connectApiProvider.get();
  }
}
