package ph.com.calmebex.netphone.ads;

import io.reactivex.Observable;

public interface IAdManager {
  Observable<AdUnitId> getAdUnits();
  /**
   * Determine which ad unit to show based on the category of screen that is requesting
   * an ad and the last visited category.
   *
   * @param requestedId the category ID of the adPresenter that is requesting an ad
   */
  void requestAd(int requestedId);
  /**
   * Marks the current category, or for category 2 the current ad id, as shown.
   */
  void recordAdShown();
}
