/*
 * Declares no methods of its own; binds IBasePresenter to ISubscriptionView as the view type its
 * presenter works with.
 */
package ph.com.calmebex.netphone.main.subscription.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ISubscriptionPresenter extends IBasePresenter<ISubscriptionView> {
}
