/*
 * Presenter contract for the policy update view, adding nothing to IBasePresenter.
 */
package ph.com.calmebex.netphone.main.policyupdate.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IPolicyUpdatePresenter extends IBasePresenter<IPolicyUpdateView> {


}
