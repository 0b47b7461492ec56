/*
 * Supplies the FAQ content as a single FaqsCollection.
 */
package ph.com.calmebex.netphone.source.faqs;

import ph.com.calmebex.netphone.source.faqs.model.FaqsCollection;

public interface IFaqsSource {
    FaqsCollection getCollection();
}
