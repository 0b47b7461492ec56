package ph.com.calmebex.netphone.main.launchmission.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host-side operations a launch mission relies on: opening URLs, download links or store pages,
 * downloading and launching apps, opening mission surveys, and opening the login, interests, My
 * Data and profile screens.
 */
public interface ILaunchMissionContainer extends IBaseContainer {
	void openUrl(String url);

	void showLogin();

	void openDownloadLink(String appUrl, String packageName);

	void openMissionSurvey(String linkId, String userId, String phoneNumber);

	void openExternalApp(String appPackage);

	void launchApp(String appPackage);

	long downloadApp(String appUrl);

	boolean isInstalled(String appPackage);

	void showInterests();

	void showMyData();

	void showMyProfile();

	void showSuccessDialog();
}
