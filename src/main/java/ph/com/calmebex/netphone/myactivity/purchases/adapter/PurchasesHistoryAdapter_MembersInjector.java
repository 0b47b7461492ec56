/*
 * Sets the adapter's image loader field from a provider, with one provider lookup for each
 * injected instance.
 */
package ph.com.calmebex.netphone.myactivity.purchases.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class PurchasesHistoryAdapter_MembersInjector implements MembersInjector<PurchasesHistoryAdapter> {
  private final Provider<IImageLoader> imageLoaderProvider;

  public PurchasesHistoryAdapter_MembersInjector(
      Provider<IImageLoader> imageLoaderProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider passes this
    // point.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<PurchasesHistoryAdapter> create(
      Provider<IImageLoader> imageLoaderProvider) {
    return new PurchasesHistoryAdapter_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(PurchasesHistoryAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called again on each injection, so whether adapters share one loader depends on the
    // provider.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
