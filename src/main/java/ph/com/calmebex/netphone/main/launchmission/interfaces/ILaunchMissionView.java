/*
 * The launch mission screen shows a mission, tutorials, a reward claim or a pair of rewards,
 * messages and download prompts. It exposes claims and selections as Reward streams and returns
 * its mission, page type and container.
 */
package ph.com.calmebex.netphone.main.launchmission.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.main.launchapp.model.Reward;

public interface ILaunchMissionView {

	void showMission(Mission mission);

	void showRewardTutorial();

	void showError();

	void showProceedTutorial();

	void showRewardClaim(Reward reward, String securityCode);

	void showRewardPair(Reward reward1, Reward reward2);

	void showMessage(String message);

	void showDownloadConfirmation(String appName, String packageName);

	Mission getMission();

	Observable<Reward> observeClaims();

	Observable<Reward> observeSelections();

	void dismiss();

	int getPageType();

	ILaunchMissionContainer getContainer();
}
