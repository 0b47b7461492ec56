/*
 * Dagger Factory for IFaqsSource. Each get call invokes the held module's provideFaqsSource, which
 * builds a new FaqsSource, and a null result is turned into an exception with the given message.
 */
package ph.com.calmebex.netphone.source.faqs.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.com.calmebex.netphone.source.faqs.IFaqsSource;

public final class FaqsSourceModule_ProvideFaqsSourceFactory implements Factory<IFaqsSource> {
  private final FaqsSourceModule module;

  public FaqsSourceModule_ProvideFaqsSourceFactory(FaqsSourceModule module) {  
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFaqsSource get() {  
    return getFaqsSource();
  }

  public static Factory<IFaqsSource> create(FaqsSourceModule module) {  
    return new FaqsSourceModule_ProvideFaqsSourceFactory(module);
  }

  public IFaqsSource getFaqsSource() {  
    return Preconditions.checkNotNull(
        module.provideFaqsSource(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
