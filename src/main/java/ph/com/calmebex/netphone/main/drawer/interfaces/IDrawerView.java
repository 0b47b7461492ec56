/*
 * Declares what a drawer screen gives its presenter: observable streams for item taps, log in,
 * register and the free access switch, plus commands to show a guest or logged in profile, set
 * profile data, toggle the activity badge, drive the switch's checked and enabled states and show
 * an unavailable dialog.
 */
package ph.com.calmebex.netphone.main.drawer.interfaces;

import android.content.Context;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.main.IMainContainer;

public interface IDrawerView {
    Observable<Integer> getDrawerItemClickObservable();

    Observable<Integer> getLogInClickObservable();

    Observable getRegisterClickObservable();

    Observable<Boolean> getFreeAccessSwitchClickObservable();

    IMainContainer getContainer();

    Context getContext();

    void showUnavailableDialog(int errorCode);

    void setProfile(Profile profile);

    void hideMyActivityBadge();

    void showGuestProfile();

    void showLoggedInProfile();

    void setFreeAccessSwitchChecked(boolean value);

    void setFreeAccessSwitchEnabled(boolean value);

    void showMyActivityBadge();
}
