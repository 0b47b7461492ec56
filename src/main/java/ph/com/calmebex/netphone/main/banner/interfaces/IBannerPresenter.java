/*
 * Banner screen presenter, tied by the base presenter type to an IBannerView.
 */
package ph.com.calmebex.netphone.main.banner.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IBannerPresenter extends IBasePresenter<IBannerView> {
}
