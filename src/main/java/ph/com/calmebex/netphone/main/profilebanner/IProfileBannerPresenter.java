/*
 * Presenter contract for the profile banner, typed to IProfileBannerView and adding no methods.
 */
package ph.com.calmebex.netphone.main.profilebanner;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IProfileBannerPresenter extends IBasePresenter<IProfileBannerView> {

}
