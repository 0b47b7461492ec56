/*
 * attachView injects the dependencies, then binds the view's streams. A save click disables the
 * button and uploads the base64 image; a load failure shows an error; dismissing that error closes
 * the screen. After binding, the image is loaded according to the source code. The upload runs on
 * the io scheduler and is observed on the main thread. Success stores the new picture URL in the
 * cached profile and closes the screen; otherwise an error is shown. detachView clears every
 * subscription, including an upload still in progress.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import android.net.Uri;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.model.ProfileResponse;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;

import timber.log.Timber;

public class UpdatePhotoPresenter implements IUpdatePhotoPresenter {
  /**
   * Collects the view subscriptions and the upload subscription so detachView can stop them all at
   * once.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private IUpdatePhotoContainer container;
  private IUpdatePhotoView view;

  @Inject IConnectApi connectApi;
  @Inject IConsumerApi consumerApi;
  @Inject IProfileSource profileSource;

  private void bindViewEvents() {
    disposables.add(view.getSaveButtonClickObservable().subscribe(new Consumer<String>() {
      @Override
      public void accept(String base64) throws Exception {
        // The button stays disabled until the upload observer calls onComplete, so repeated taps
        // cannot start parallel uploads.
        UpdatePhotoPresenter.this.view.disableSaveButton();
        uploadPhoto(base64);
      }
    }));

    disposables.add(view.getImageLoadFailObservable().subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object object) throws Exception {
        view.showLoadError();
      }
    }));

    disposables.add(view.getLoadFailedDialogDismissObservable().subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object object) throws Exception {
        container.initViews();
      }
    }));

    // 1 loads from the gallery Uri and 2 from the camera file and Uri; other values load nothing.
    switch (container.getPhotoSource()) {
      case 1:
        Uri uri = container.getGalleryUri();
        view.setPhotoUri(uri);
        break;
      case 2:
        File file = container.getCameraFile();
        Uri uriCamera = container.getCameraUri();
        view.setImageSource(file, uriCamera);
        break;
    }
  }

  private void uploadPhoto(String base64) {
    // Uses the access token from the cached token, so a token must already be cached before a
    // save.
    connectApi.updateProfilePhoto(connectApi.getCachedToken().getAccessToken(), base64)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseOnNextObserver() {
          @Override
          public void onSubscribe(Disposable d) {
            // Registering the upload here lets detachView dispose of it too.
            disposables.add(d);
          }

          @Override
          public void onNext(Object response) {
            handleProfileResponse((ProfileResponse) response);
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e.getMessage());
            view.showSaveError();
            // enableSaveButton also runs after an error, once the error message is shown.
            onComplete();
          }

          @Override
          public void onComplete() {
            view.enableSaveButton();
          }

          public void handleProfileResponse(ProfileResponse response) {
            Timber.d(response.toString());

            // Only a response that has a profile with a picture counts as success.
            if (response.getProfile() != null && response.getProfile().getPicture() != null) {
              //case where upload is successful

              //Update the profile to update photoUrl
              Profile cachedProfile = profileSource.getCachedProfile();
              cachedProfile.setPhotoUrl(response.getProfile().getPicture());
              profileSource.saveProfile(cachedProfile);

              // The screen closes only after the cached profile has been saved.
              container.initViews();
            } else {
              view.showSaveError();
            }

            // enableSaveButton runs after every response, whether it succeeded or not.
            onComplete();
          }
        });
  }

  /**
   * The view and container are set before injection and binding, because bindViewEvents reads
   * both.
   */
  @Override public void attachView(IUpdatePhotoView view) {
    this.view = view;
    this.container = this.view.getContainer();

    FreenetApplication.getApplicationComponent().inject(this);

    bindViewEvents();
  }

  @Override public void detachView(IUpdatePhotoView view) {
    // Clearing disposes the current subscriptions but keeps the composite usable, so a later
    // attachView can add new ones.
    disposables.clear();
  }
}
