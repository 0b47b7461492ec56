/*
 * The contract a screen host fulfils to tell the presenter how the photo screen was opened: a
 * source code, and either a gallery Uri or a camera file and Uri, all read under these keys.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import android.net.Uri;

import java.io.File;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface IUpdatePhotoContainer extends IBaseContainer {
  String SOURCE_KEY = IUpdatePhotoContainer.class.getSimpleName() + "_SOURCE";
  String GALLERY_URI_KEY = IUpdatePhotoContainer.class.getSimpleName() + "_GALLERY_URI";
  String CAMERA_FILE_KEY = IUpdatePhotoContainer.class.getSimpleName() + "_CAMERA_FILE";
  String CAMERA_URI_KEY = IUpdatePhotoContainer.class.getSimpleName() + "_CAMERA_URI";

  /**
   * The presenter treats 1 as gallery and 2 as camera; any other value loads nothing.
   */
  int getPhotoSource();

  Uri getGalleryUri();
  File getCameraFile();
  Uri getCameraUri();
}
