/*
 * Ties the my-data presenter to the shared base presenter contract without adding any methods.
 */
package ph.com.calmebex.netphone.mydata.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IMyDataPresenter extends IBasePresenter {
}
