/*
 * Lists what a subscription-details screen must do for its presenter: show packages and profile,
 * toggle the carrier logo and the empty state, and stop refreshing. It also exposes
 * swipe-to-refresh events as a PublishSubject.
 */
package ph.com.calmebex.netphone.subscriptiondetails.interfaces;

import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

public interface ISubscriptionDetailsView {

    void setSubscriptions(MinPackages minPackages);

    void setProfile(Profile profile);

    void stopRefreshing();

    void hideCarrierLogo();

    /**
     * Takes a drawable resource id rather than a Drawable.
     */
    void showCarrierLogo(int carrierDrawableRes);

    void showEmpty();

    void hideEmpty();

    ISubscriptionDetailsContainer getContainer();

    PublishSubject<Object> getOnSwipeRefreshObservable();
}
