package ph.com.calmebex.netphone.main.startup;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class StartupRecyclerViewAdapter_MembersInjector implements MembersInjector<StartupRecyclerViewAdapter> {

      private final Provider<Context> contextProvider;

      private final Provider<IImageLoader> imageLoaderProvider;

  /**
   * These assert checks only run when Java assertions are enabled. Otherwise a null provider is
   * kept and fails later at get().
   */
  public StartupRecyclerViewAdapter_MembersInjector(Provider<Context> contextProvider, Provider<IImageLoader> imageLoaderProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<StartupRecyclerViewAdapter> create(Provider<Context> contextProvider, Provider<IImageLoader> imageLoaderProvider) {
      return new StartupRecyclerViewAdapter_MembersInjector(contextProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(StartupRecyclerViewAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
