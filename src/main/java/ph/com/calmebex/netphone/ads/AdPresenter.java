/*
 * Connects a FreenetAdView to the ad manager. On attach it injects the manager, subscribes to its
 * ad units and hides, loads or skips each one. Close clicks are reported back through
 * recordAdShown. Detach drops the view and both subscriptions.
 */
package ph.com.calmebex.netphone.ads;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseContainer;
import ph.com.calmebex.netphone.commons.view.FreenetAdView;

import timber.log.Timber;

public class AdPresenter implements IAdPresenter {
  private FreenetAdView adView;
  private CompositeDisposable disposables = new CompositeDisposable();
  private IBaseContainer container;

  @Inject IAdManager adManager;

  @Override public void attachView(FreenetAdView view) {
    adView = view;
    container = adView.getContainer();

    // Injection must come before subscribeAds, which reads adManager.
    FreenetApplication.getApplicationComponent().inject(this);
    subscribeAds();
  }

  @Override public void detachView(FreenetAdView view) {
    adView = null;

    // clear, unlike dispose, keeps the composite usable for a later attachView.
    disposables.clear();
  }

  private void subscribeAds() {
    disposables.add(
        adManager.getAdUnits().subscribe(new Consumer<AdUnitId>() {
          @Override public void accept(AdUnitId adUnitId) throws Exception {
            // Any "no ads" emission hides this view whatever its id, including replayed emissions
            // from earlier requests.
            if (adUnitId.getAdUnitId().equals("no ads")) {
              adView.hideAd();
            } else if (isAdAllowed(adUnitId.getAdId(), adView.getAdCategory())) {
              adView.setAdUnitId(adUnitId.getAdUnitId());
              adView.loadAd();
            }
          }
        })
    );

    disposables.add(
        adView.getCloseButtonClickObservable().subscribe(new Consumer<String>() {
          @Override public void accept(String s) throws Exception {
            // Records the manager's current selection, not the ad id this view loaded.
            adManager.recordAdShown();
          }
        })
    );
  }

  /**
   * Ids other than 5 and 6, such as 200 to 208 or the debug -1, pass for every view.
   */
  private boolean isAdAllowed(int adId, int category) {
    Timber.d("Checking ad: %d for view: %d", adId, category);

    // Ads for categories 5 and 6 are only shown on views of the same category.
    if (adId == 5) {
      return category == 5;
    } else if (adId == 6) {
      return category == 6;
    }

    return true;
  }
}
