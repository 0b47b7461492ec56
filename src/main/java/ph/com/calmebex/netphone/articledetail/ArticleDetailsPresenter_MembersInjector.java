package ph.com.calmebex.netphone.articledetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.consumerapi.IConsumerApi;

public final class ArticleDetailsPresenter_MembersInjector
    implements MembersInjector<ArticleDetailsPresenter> {
  private final Provider<IConsumerApi> consumerApiProvider;

  public ArticleDetailsPresenter_MembersInjector(Provider<IConsumerApi> consumerApiProvider) {
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
  }

  public static MembersInjector<ArticleDetailsPresenter> create(
      Provider<IConsumerApi> consumerApiProvider) {
    return new ArticleDetailsPresenter_MembersInjector(consumerApiProvider);
  }

  @Override
  public void injectMembers(ArticleDetailsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.consumerApi = consumerApiProvider.get();
  }

  public static void injectConsumerApi(
      ArticleDetailsPresenter instance, Provider<IConsumerApi> consumerApiProvider) {
    instance.consumerApi = consumerApiProvider.get();
  }
}
