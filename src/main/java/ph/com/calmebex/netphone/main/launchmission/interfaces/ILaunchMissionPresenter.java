/*
 * A presenter type for the launch mission screen that adds nothing to IBasePresenter.
 */
package ph.com.calmebex.netphone.main.launchmission.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ILaunchMissionPresenter extends IBasePresenter {

}
