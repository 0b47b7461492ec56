/*
 * Dagger module that supplies IFaqsSource as a singleton-scoped FaqsSource built with no
 * arguments.
 */
package ph.com.calmebex.netphone.source.faqs.dagger;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.source.faqs.FaqsSource;
import ph.com.calmebex.netphone.source.faqs.IFaqsSource;

@dagger.Module
public class FaqsSourceModule {

    @Provides
    @Singleton
    public IFaqsSource provideFaqsSource() {
        return new FaqsSource();
    }
}
