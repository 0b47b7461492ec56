/*
 * Main screen view contract driven by MainPresenter: it exposes click streams for the navigation
 * bar, the startup carousel and the update dialog. It also shows or hides the check dialog,
 * tutorials, the startup carousel and the policy update.
 */
package ph.com.calmebex.netphone.main;

import io.reactivex.Observable;

public interface IMainView {
    IMainContainer getContainer();

    Observable<Integer> getOnNavigationBarClickedObservable();

    void showCheckDialog(int tab);

    void setMissionsTabActive(boolean isActive);

    Observable<Integer> getOnStartupCarouselItemClickedObservable();

    void startTutorial();

    void hideStartupCarousel();

    void showPolicyUpdate();

    void hidePolicyUpdate();

    Observable<Object> getUpdateDialogClosedObservable();

    Observable<Object> getUpdateDialogOkClickedObservable();

    void showUpdateDialog();

    void setShouldShowStartUp(boolean shouldShow);
}
