/*
 * Picks which ad unit string an ad view should load and publishes it on a replaying stream.
 * requestAd updates the remembered category (1 to 6) or ad id (200 to 208). It then emits the "no
 * ads" marker, a test unit in debug builds, or a string resource chosen by the remembered
 * category; category 2 uses the remembered ad id instead. recordAdShown stores the current
 * selection in shownAdIds, which later requests check, so call order decides each result.
 */
package ph.com.calmebex.netphone.ads;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.HashSet;
import java.util.Set;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.NetworkUtility;

import timber.log.Timber;

public class AdManager implements IAdManager {
  Context context;
  /**
   * A ReplaySubject, so a late subscriber first receives every earlier emission for all
   * categories.
   */
  private ReplaySubject<AdUnitId> adUnitSubject;

  // Keep track of what category the user has previously been, prior to an ad request.
  private int selectedCategory = -1;
  /**
   * Last requested id in 200 to 208, or -1 before one arrives; it is read only while the category
   * is 2.
   */
  private int selectedAdId = -1;
  /**
   * Mixes category ids and ad ids as added by recordAdShown; nothing removes them.
   */
  private Set<Integer> shownAdIds = new HashSet<>(14);

  public AdManager(Context context) {
    this.context = context;
    this.adUnitSubject = ReplaySubject.create();
  }

  /**
   * A category 2 request also counts as shown when its current ad id was recorded: with 205 stored
   * and still selected, requestAd(2) yields "no ads".
   */
  private boolean isAdAlreadyShown(int adId) {
    return shownAdIds.contains(adId) || (adId == 2 && shownAdIds.contains(selectedAdId));
  }

  private void emitSelectedAdUnit() {
    switch (selectedAdId) {
      case 200:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
            context.getResources().getString(2131820623)));
        break;
      case 201:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
            context.getResources().getString(2131820627)));
        break;
      case 202:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
                context.getResources().getString(2131820629)));
        break;
      case 203:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
            context.getResources().getString(2131820626)));
        break;
      case 204:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
            context.getResources().getString(2131820628)));
        break;
      case 205:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
            context.getResources().getString(2131820631)));
        break;
      case 206:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
                context.getResources().getString(2131820630)));
        break;
      case 207:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
            context.getResources().getString(2131820625)));
        break;
      case 208:
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
            context.getResources().getString(2131820624)));
        break;
      default:
        // Any other ad id, including the initial -1, becomes 200 and stays selected.
        selectedAdId = 200;
        adUnitSubject.onNext(new AdUnitId(selectedAdId,
            context.getResources().getString(2131820623)));
        break;
    }
  }

  /**
   * Returns true after emitting, so requestAd skips the category switch; other builds emit nothing
   * and return false.
   */
  private boolean emitTestAdUnitIfDebug() {
    // If we are in debug mode, always show AdMob test ids.
    if (BuildConfigUtil.isDebugBuild()) {
      adUnitSubject.onNext(
          new AdUnitId(-1, "ca-app-pub-3940256099942544/6300978111"));
      return true;
    }

    return false;
  }

  @Override public Observable<AdUnitId> getAdUnits() {
    return adUnitSubject;
  }

  /**
   * Determine which ad unit to show based on the category of screen that is requesting
   * an ad and the last visited category.
   *
   * @param requestedId the category ID of the adPresenter that is requesting an ad
   */
  @Override public void requestAd(int requestedId) {
    // The two ranges do not overlap, so a request changes at most one remembered value; any other
    // id changes neither.
    if (requestedId >= 1
        && requestedId <= 6) {
      selectedCategory = requestedId;
    }

    if (requestedId >= 200
        && requestedId <= 208) {
      selectedAdId = requestedId;
    }

    // Hide the ad view if this ad was already recorded as shown or if there
    // is no network connectivity.
    if (isAdAlreadyShown(requestedId) || !NetworkUtility.isNetworkAvailable(context)) {
      adUnitSubject.onNext(new AdUnitId(requestedId, "no ads"));
      return;
    }

    if (emitTestAdUnitIfDebug()) return;

    // Switches on the remembered category: after requestAd(3), a non-debug requestAd(205) emits
    // AdUnitId(205, category 3 resource).
    switch (selectedCategory) {
      case 1:
        adUnitSubject.onNext(new AdUnitId(requestedId,
            context.getResources().getString(2131820632)));
        break;
      case 3:
        adUnitSubject.onNext(new AdUnitId(requestedId,
            context.getResources().getString(2131820633)));
        break;
      case 4:
        adUnitSubject.onNext(new AdUnitId(requestedId,
            context.getResources().getString(2131820635)));
        break;
      case 5:
        adUnitSubject.onNext(new AdUnitId(requestedId,
            context.getResources().getString(2131820634)));
        break;
      case 6:
        adUnitSubject.onNext(new AdUnitId(requestedId,
            context.getResources().getString(2131820636)));
        break;
      case 2:
        emitSelectedAdUnit();
        break;
      default:
        // Only reached while no category 1 to 6 has been requested yet; nothing is emitted.
        Timber.w("Invalid ad category");
        break;
    }
  }

  /**
   * With category 3 this adds 3, so the next requestAd(3) emits "no ads".
   */
  @Override public void recordAdShown() {
    if (selectedCategory == 2) {
      shownAdIds.add(selectedAdId);
    } else {
      shownAdIds.add(selectedCategory);
    }
  }
}
