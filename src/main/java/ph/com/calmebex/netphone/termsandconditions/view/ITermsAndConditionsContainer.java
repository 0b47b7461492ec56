/*
 * Container contract for the terms screen that adds nothing to IBaseContainer.
 */
package ph.com.calmebex.netphone.termsandconditions.view;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface ITermsAndConditionsContainer extends IBaseContainer {

}
