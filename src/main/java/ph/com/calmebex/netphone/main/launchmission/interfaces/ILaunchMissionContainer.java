package ph.com.calmebex.netphone.main.launchmission.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host-side operations a launch mission relies on: opening URLs or apps, tracking launches and
 * results, and opening the login, interests, My Data and profile screens.
 */
public interface ILaunchMissionContainer extends IBaseContainer {
	void openUrl(String url);

	void showLogin();

	void recordLaunch(String trackingId, String url);

	void reportResult(String trackingId, String result, String paramName);

	void openExternalApp(String appPackage);

	void markLaunched(String appPackage);

	long getLaunchTime(String appPackage);

	boolean isInstalled(String appPackage);

	void showInterests();

	void showMyData();

	void showMyProfile();

	void showSuccessDialog();
}
