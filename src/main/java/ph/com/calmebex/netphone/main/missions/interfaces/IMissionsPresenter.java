package ph.com.calmebex.netphone.main.missions.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

/**
 * Attached to an IMissionsView through the base presenter. The view calls loadMissions when its
 * window becomes visible and recheckTutorial when the tab is shown to the user.
 */
public interface IMissionsPresenter extends IBasePresenter<IMissionsView> {
    void loadMissions();

    void recheckTutorial();
}
