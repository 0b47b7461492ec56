/*
 * Presenter type for subscription details, tied to ISubscriptionDetailsView through IBasePresenter
 * and adding no methods.
 */
package ph.com.calmebex.netphone.subscriptiondetails.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ISubscriptionDetailsPresenter extends IBasePresenter<ISubscriptionDetailsView> {

}
