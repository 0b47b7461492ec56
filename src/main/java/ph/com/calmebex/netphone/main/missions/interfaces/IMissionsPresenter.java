package ph.com.calmebex.netphone.main.missions.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

/**
 * Attached to an IMissionsView through the base presenter. Initial loading and refreshing are
 * separate entry points.
 */
public interface IMissionsPresenter extends IBasePresenter<IMissionsView> {
    void loadMissions();

    void refreshMissions();
}
