/*
 * Supplies IImageLoader instances for Dagger by calling ImageLoaderModule.provideImageLoader,
 * using a Context taken from the injected provider each time get is called.
 */
package ph.com.calmebex.netphone.commons.image.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class ImageLoaderModule_ProvideImageLoaderFactory implements Factory<IImageLoader> {
  private final ImageLoaderModule module;
  private final Provider<Context> contextProvider;

  public ImageLoaderModule_ProvideImageLoaderFactory(
      ImageLoaderModule module, Provider<Context> contextProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null arguments pass
    // through unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IImageLoader get() {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideImageLoader(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IImageLoader> create(
      ImageLoaderModule module, Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(module, contextProvider);
  }
}
