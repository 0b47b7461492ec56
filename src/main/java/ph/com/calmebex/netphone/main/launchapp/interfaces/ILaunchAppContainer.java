package ph.com.calmebex.netphone.main.launchapp.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host-side actions for the launch screen: opening URLs, recording and marking launches, and
 * checking installed packages.
 */
public interface ILaunchAppContainer extends IBaseContainer
{
    void openUrl(String toOpen);

    void recordLaunch(String campaignName, String packageName);

    void clearLaunchState();

    Observable<Boolean> observeLaunched();

    void markLaunched(String packageName);

    long getLaunchTime(String packageName);

    boolean isInstalled(String packageName);
}
