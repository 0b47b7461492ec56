/*
 * Contract that ad views implement for the presenter: loading and hiding an ad, its category and
 * unit id, close-click notifications and the hosting container.
 */
package ph.com.calmebex.netphone.commons.view;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Contract for an ad view.
 */
public interface FreenetAdView {

    /**
     * Loads the ad.
     */
    void loadAd();

    void hideAd();

    int getAdCategory();

    Observable<String> getCloseButtonClickObservable();

    IBaseContainer getContainer();

    void setAdCategory(int category);

    void setAdUnitId(String adUnitId);
}
