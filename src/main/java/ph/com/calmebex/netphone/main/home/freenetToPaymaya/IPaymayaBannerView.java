/*
 * View contract the banner presenter drives: it exposes three click streams as observables, gives
 * access to the hosting container, and shows or dismisses the promo dialog on command.
 */
package ph.com.calmebex.netphone.main.home.freenetToPaymaya;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.main.IMainContainer;

public interface IPaymayaBannerView {
  void showPromoDialog();

  void dismissPromoDialog();

  Observable<Object> getAdvisoryProceedButtonClickedObservable();

  Observable<Object> getBannerClickedObservable();

  IMainContainer getContainer();

  Observable<Object> getPromoDialogButtonClickedObservable();
}
