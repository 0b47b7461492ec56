/*
 * The view side of the photo-update screen: image loading, save-button state and error dialogs.
 * The save stream emits the base64 image that the presenter uploads.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import android.net.Uri;

import io.reactivex.Observable;

import java.io.File;

public interface IUpdatePhotoView {
  void enableSaveButton();

  void setPhotoUri(Uri uri);

  void setImageSource(File file, Uri uri);

  IUpdatePhotoContainer getContainer();

  Observable<String> getSaveButtonClickObservable();

  void disableSaveButton();

  Observable<Object> getLoadFailedDialogDismissObservable();

  Observable<Object> getImageLoadFailObservable();

  void showLoadError();

  void showSaveError();
}
