/*
 * Adds no members to IBaseContainer; IPrivacyView.getContainer returns this type.
 */
package ph.com.calmebex.netphone.privacy.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface IPrivacyContainer extends IBaseContainer {}
