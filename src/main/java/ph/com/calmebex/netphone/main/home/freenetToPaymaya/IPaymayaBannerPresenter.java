/*
 * Presenter contract for the banner, typed to its banner view interface.
 */
package ph.com.calmebex.netphone.main.home.freenetToPaymaya;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IPaymayaBannerPresenter extends IBasePresenter<IPaymayaBannerView> {
}
