/*
 * Presenter type for FreenetAdView, with attach and detach from IBasePresenter.
 */
package ph.com.calmebex.netphone.ads;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;
import ph.com.calmebex.netphone.commons.view.FreenetAdView;

public interface IAdPresenter extends IBasePresenter<FreenetAdView> {
}
