/*
 * Presenter contract for the ad banner view: it attaches and detaches an IVoyagerAdsView.
 */
package ph.com.calmebex.netphone.voyagerads;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IVoyagerAdsPresenter extends IBasePresenter<IVoyagerAdsView> {

}
