/*
 * Presenter contract for the FAQs screen, typed to IFaqsView through the base presenter.
 */
package ph.com.calmebex.netphone.faqs.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IFaqsPresenter extends IBasePresenter<IFaqsView> {

}
