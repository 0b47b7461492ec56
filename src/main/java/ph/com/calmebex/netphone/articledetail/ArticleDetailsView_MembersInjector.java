package ph.com.calmebex.netphone.articledetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class ArticleDetailsView_MembersInjector implements MembersInjector<ArticleDetailsView> {
  private final Provider<IImageLoader> imageLoaderProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public ArticleDetailsView_MembersInjector(
      Provider<IImageLoader> imageLoaderProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ArticleDetailsView> create(
      Provider<IImageLoader> imageLoaderProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new ArticleDetailsView_MembersInjector(imageLoaderProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ArticleDetailsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectImageLoader(
      ArticleDetailsView instance, Provider<IImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectAnalyticsManager(
      ArticleDetailsView instance, Provider<IAnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
