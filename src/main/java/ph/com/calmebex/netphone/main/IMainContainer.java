/*
 * Contract between the main screen's presenter and the activity that hosts it. During attach the
 * presenter reads launch details from it: the launch tab, the push-notification flag, the
 * navigation target and argument, and the long-press flag. It also subscribes to the container's
 * completed-survey stream. It then calls back into the container to open pages, show badges,
 * toasts and tutorials, and to set up shortcuts.
 */
package ph.com.calmebex.netphone.main;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import io.reactivex.Completable;
import io.reactivex.Observable;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.tutorial.ITutorialView;

/**
 * Host of the main screen that MainPresenter drives: tabs, side pages, tutorials, badges and the
 * launch details.
 */
public interface IMainContainer extends IBaseContainer {
    void hideMyActivityBadge();

    void setUpShortcuts();

    void removeShortcuts();

    Observable<String> observeTabChanges();

    void showNewsAndPromos();

    /**
     * Emits survey identifiers, and MainPresenter passes each one to the rewards manager's survey
     * claim.
     */
    Observable<String> observeCompletedSurveys();

    Observable<Object> observeStarts();

    void showErrorDialog();

    Completable handleActivityResult(Intent data);

    void openDrawerItem(int index);

    void openUrl(String url);

    void showRewardToast(String rewardValue, String rewardType);

    void openSurvey(String surveyUrl, String userId, String phoneNumber);

    void openPartnerDetail(Partner partner, int index);

    void openMissionDetail(Mission mission, int index);

    void showTutorialPanel(ITutorialView.TutorialListener listener);

    void showAbout();

    void showFaqsAt(int index);

    void openArticle(String articleId);

    void showFaqs();

    void selectTab(int index);

    void openPromo(String promoId);

    void trackTabChange(int index);

    void openExternalApp(String packageName);

    void showMyActivity();

    void showMyPurchases();

    void showSideMgm();

    void showReferralCodeInput();

    void showMyProfile();

    void showLogin();

    void showInterests();

    void showSubscriptionDetails();

    void showTermsAndConditions();

    void showPrivacy();

    void showEditProfile();

    void showSplash();

    /**
     * MainPresenter treats 0 as the cue to show the startup screen, and uses 1 to 3 only to choose
     * a long-press analytics event.
     */
    int getLaunchTab();

    void showBottomNavigationTutorial(View navigationItemView);

    void showMissionSelectTutorial(View missionView);

    boolean isFromPushNotification();

    /**
     * Read once per attach; a null value opens nothing, and values the presenter does not
     * recognize fall through to its default case.
     */
    String getNavigationTarget();

    /**
     * Read only for the PROMO and ARTICLE targets, where it becomes the id passed to openPromo or
     * openArticle.
     */
    String getNavigationArgument();

    boolean hasLongPressSelection();

    void showDrawerBadge();

    void hideDrawerBadge();

    void showMyActivityBadge();

    FragmentManager getSupportFragmentManager();
}
