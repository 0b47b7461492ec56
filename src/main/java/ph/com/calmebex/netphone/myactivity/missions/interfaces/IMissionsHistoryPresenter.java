/*
 * Presenter contract for the missions history screen, tied to IMissionsHistoryView through
 * IBasePresenter.
 */
package ph.com.calmebex.netphone.myactivity.missions.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IMissionsHistoryPresenter extends IBasePresenter<IMissionsHistoryView> {


}
