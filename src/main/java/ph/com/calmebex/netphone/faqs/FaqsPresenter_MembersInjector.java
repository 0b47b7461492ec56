/*
 * Dagger injector that sets FaqsPresenter's faqsSource directly from a provider, which is why that
 * field is non-private.
 */
package ph.com.calmebex.netphone.faqs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.source.faqs.IFaqsSource;

public final class FaqsPresenter_MembersInjector implements MembersInjector<FaqsPresenter> {
  private final Provider<IFaqsSource> faqsSourceProvider;

  public FaqsPresenter_MembersInjector(Provider<IFaqsSource> faqsSourceProvider) {
    // The assert runs only when Java assertions are enabled.
    assert faqsSourceProvider != null;
    this.faqsSourceProvider = faqsSourceProvider;
  }

  public static MembersInjector<FaqsPresenter> create(Provider<IFaqsSource> faqsSourceProvider) {
    return new FaqsPresenter_MembersInjector(faqsSourceProvider);
  }

  @Override
  public void injectMembers(FaqsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called per injection; whether each presenter gets a new source depends on the
    // provider.
    instance.faqsSource = faqsSourceProvider.get();
  }
}
