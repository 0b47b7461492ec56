/*
 * View contract for the launch-app screen, used as the view type of ILaunchAppPresenter through
 * IBasePresenter. It supplies the host container, the partner and the page type. It takes display
 * calls for the icon, company, rewards, raffle, progress, errors and the free-access prompt. It
 * exposes observables for option changes, reward clicks, proceed clicks, download confirmations,
 * free-access turn-on clicks and closes.
 */
package ph.com.calmebex.netphone.main.launchapp.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.main.launchapp.model.DisplayCompany;
import ph.com.calmebex.netphone.main.launchapp.model.DisplayOption;
import ph.com.calmebex.netphone.main.launchapp.model.Reward;

public interface ILaunchAppView
{

    ILaunchAppContainer getContainer();

    void showIcon(String iconUrl);

    void showCompany(DisplayCompany company);

    void showDownloadConfirmation(DisplayOption option);

    void showRewardMessage(Reward reward, String rewardType);

    void showRewards(Reward ptsReward, Reward packageReward);

    Observable<DisplayOption> observeOptionChanges();

    Observable<Reward> observeRewardClicks();

    Observable<DisplayOption> observeProceedClicks();

    Observable<DisplayOption> observeDownloadConfirmations();

    Observable<Object> observeFreeAccessTurnOnClicks();

    Observable<Object> observeCloses();

    Partner getPartner();

    int getPageType();

    void showProgress();

    void dismiss();

    void hideProgress();

    void showRaffle();

    void hideRaffle();

    void hideRewards();

    void showError();

    void showFreeAccessNeeded();
}
