package ph.com.calmebex.netphone.main.launchapp.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host-side actions for the launch screen: opening URLs and download links, downloading and
 * launching apps, and checking installed packages.
 */
public interface ILaunchAppContainer extends IBaseContainer
{
    void openUrl(String toOpen);

    void openDownloadLink(String appUrl, String packageName);

    void clearLaunchState();

    Observable<Boolean> observeLaunched();

    void launchApp(String packageName);

    long downloadApp(String appUrl);

    boolean isInstalled(String packageName);
}
