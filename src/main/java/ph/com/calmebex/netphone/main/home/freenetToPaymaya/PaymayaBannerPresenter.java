/*
 * Turns banner and dialog clicks into analytics events and opens an authorization URL in the
 * hosting container. attachView stores the view, looks up the container, injects the profile
 * source and analytics manager, and only then subscribes to the view's three click streams,
 * because the subscribers read all of those fields. Every subscription is held in one
 * CompositeDisposable that detachView clears, so clicks after detach are ignored until the next
 * attach.
 */
package ph.com.calmebex.netphone.main.home.freenetToPaymaya;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.main.IMainContainer;

import timber.log.Timber;

public class PaymayaBannerPresenter implements IPaymayaBannerPresenter {

  private IPaymayaBannerView view;

  @Inject IProfileSource profileSource;

  private IMainContainer container;

  private CompositeDisposable disposables = new CompositeDisposable();

  @Inject IAnalyticsManager analyticsManager;

  private void bindViewEvents() {
    disposables.add(view.getBannerClickedObservable().subscribe(new Consumer<Object>() {
      @Override public void accept(Object o) throws Exception {
        analyticsManager.trackEvent("ftp_click_mainbanner");
        view.showPromoDialog();
      }
    }));
    disposables.add(view.getPromoDialogButtonClickedObservable().subscribe(new Consumer<Object>() {
      @Override public void accept(Object o) throws Exception {
        analyticsManager.trackEvent("ftp_modal_proceed");

        openAuthorizationPage();
      }
    }));
    disposables.add(view.getAdvisoryProceedButtonClickedObservable().subscribe(new Consumer<Object>() {
      @Override public void accept(Object o) throws Exception {
        openAuthorizationPage();
      }
    }));
  }

  /**
   * Closes the promo dialog first. It then builds the URL from build-config values plus the cached
   * profile's getMin value as user_id, logs it, records an event and hands it to the container.
   */
  private void openAuthorizationPage() {
    view.dismissPromoDialog();

    String url = BuildConfigUtil.getPaymayaConnectUrl()
        + "/authorize?client_id="
        + BuildConfigUtil.getScheme()
        + "&response_type=code&redirect_uri="
        + BuildConfigUtil.getCallbackUrl()
        + "&user_id="
        + profileSource.getCachedProfile().getMin();

    Timber.d(url);

    analyticsManager.trackEvent("ftp_min_prefill");

    container.openUrl(url);
  }

  @Override public void attachView(IPaymayaBannerView view) {
    this.view = view;
    container = view.getContainer();
    FreenetApplication.getApplicationComponent().inject(this);
    bindViewEvents();
  }

  @Override public void detachView(IPaymayaBannerView view) {
    // clear() disposes the subscriptions but leaves the composite usable, so a later attachView
    // can add new ones.
    disposables.clear();
  }
}
