/*
 * Names the intent extra key that carries a focus index for the FAQs screen, built from this
 * interface's class name.
 */
package ph.com.calmebex.netphone.faqs.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface IFaqsContainer extends IBaseContainer {

    String extraFocusIndex = IFaqsContainer.class.getName() + ".EXTRA_FOCUS_INDEX";

}
