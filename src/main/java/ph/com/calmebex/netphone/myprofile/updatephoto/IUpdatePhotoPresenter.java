/*
 * Presenter contract bound to the photo-update view.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IUpdatePhotoPresenter extends IBasePresenter<IUpdatePhotoView> {
}
