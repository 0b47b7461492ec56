package ph.com.calmebex.netphone.main.launchapp.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host-side actions for the launch screen: opening URLs and download links, downloading and
 * launching apps, starting the VPN and reporting whether it runs, and checking installed
 * packages.
 */
public interface ILaunchAppContainer extends IBaseContainer
{
    void openUrl(String toOpen);

    void openDownloadLink(String appUrl, String packageName);

    void startVpn();

    Observable<Boolean> observeVpnRunning();

    void launchApp(String packageName);

    long downloadApp(String appUrl);

    boolean isInstalled(String packageName);
}
