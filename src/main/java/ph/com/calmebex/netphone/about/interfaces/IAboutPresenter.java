/*
 * Presenter type for the About screen, attached to IAboutView views.
 */
package ph.com.calmebex.netphone.about.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IAboutPresenter extends IBasePresenter<IAboutView> {
}
