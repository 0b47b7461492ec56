package ph.com.calmebex.netphone.main.subscription.interfaces;

import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;
import ph.com.calmebex.netphone.main.IMainContainer;

public interface ISubscriptionView {
    void showLoading();

    void showError(int errorCode);

    void hideLoading();

    void showEmptyState();

    IMainContainer getContainer();

    void setProfile(Profile s);

    void setSubscriptions(MinPackages value);
}
