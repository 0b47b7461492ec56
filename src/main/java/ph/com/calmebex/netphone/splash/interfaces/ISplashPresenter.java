/*
 * Presenter contract for the splash screen: the attach and detach base plus a retry call used by
 * the error dialog.
 */
package ph.com.calmebex.netphone.splash.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ISplashPresenter extends IBasePresenter<ISplashView> {
    void retry();
}
