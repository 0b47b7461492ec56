/*
 * View contract that the banner presenter drives: profile and points data are pushed in, an error
 * state is toggled, and the click stream plus the container let the presenter open My Activity.
 */
package ph.com.calmebex.netphone.main.profilebanner;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.main.IMainContainer;

public interface IProfileBannerView {

    Observable<String> getOpenMyActivityClickObservable();

    void showError();

    void hideError();

    void setPoints(Points points);

    void setProfile(Profile profile);

    IMainContainer getContainer();
}
