package ph.com.calmebex.netphone.main.launchmission.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host-side operations a launch mission relies on: opening URLs, download links or apps,
 * downloading apps, reporting results, and opening the login, interests, My Data and profile
 * screens.
 */
public interface ILaunchMissionContainer extends IBaseContainer {
	void openUrl(String url);

	void showLogin();

	void openDownloadLink(String appUrl, String packageName);

	void reportResult(String trackingId, String result, String paramName);

	void openExternalApp(String appPackage);

	void launchApp(String appPackage);

	long downloadApp(String appUrl);

	boolean isInstalled(String appPackage);

	void showInterests();

	void showMyData();

	void showMyProfile();

	void showSuccessDialog();
}
