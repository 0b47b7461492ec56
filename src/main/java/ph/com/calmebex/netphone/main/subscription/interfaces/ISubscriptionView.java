/*
 * Operations a presenter calls on its view: show or hide the panel and a carrier logo, give it the
 * profile and the MinPackages, and reach the main container.
 */
package ph.com.calmebex.netphone.main.subscription.interfaces;

import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;
import ph.com.calmebex.netphone.main.IMainContainer;

public interface ISubscriptionView {
    void showPanel();

    void showCarrierLogo(int logo);

    void hidePanel();

    void hideCarrierLogo();

    IMainContainer getContainer();

    void setProfile(Profile profile);

    void setSubscriptions(MinPackages minPackages);
}
