/*
 * Exposes About screen clicks as RxJava observables, with social icon and proceed clicks carrying
 * a String, and shows an external-link dialog.
 */
package ph.com.calmebex.netphone.about.interfaces;

import io.reactivex.Observable;

public interface IAboutView {
  void showExternalLinkDialog(String externalLink);

  IAboutContainer getContainer();

  Observable<Object> getTermsAndConditionsClickObservable();

  Observable<Object> getPrivacyClickObservable();

  Observable<String> getSocialMediaIconClickObservable();

  Observable<String> getProceedExternalLinkClickObservable();
}
