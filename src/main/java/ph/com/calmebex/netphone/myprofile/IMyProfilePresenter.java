/*
 * Binds the profile presenter to the base presenter contract, typed to IMyProfileView, with no
 * methods of its own.
 */
package ph.com.calmebex.netphone.myprofile;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IMyProfilePresenter extends IBasePresenter<IMyProfileView> {

}
