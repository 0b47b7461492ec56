/*
 * Contract by which a presenter hands a loaded FaqsCollection to the FAQs view.
 */
package ph.com.calmebex.netphone.faqs.interfaces;

import ph.com.calmebex.netphone.source.faqs.model.FaqsCollection;

public interface IFaqsView {

    void setFaqs(FaqsCollection faqsCollection);

}
