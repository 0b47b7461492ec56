/*
 * Binds IBasePresenter to IPrivacyView and declares no members of its own.
 */
package ph.com.calmebex.netphone.privacy.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IPrivacyPresenter extends IBasePresenter<IPrivacyView> {}
