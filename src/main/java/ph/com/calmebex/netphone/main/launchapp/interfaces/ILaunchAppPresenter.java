/*
 * Adds no methods; it fixes IBasePresenter's view type to ILaunchAppView.
 */
package ph.com.calmebex.netphone.main.launchapp.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ILaunchAppPresenter extends IBasePresenter<ILaunchAppView>
{

}
