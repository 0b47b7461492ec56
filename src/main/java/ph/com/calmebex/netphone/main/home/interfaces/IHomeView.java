package ph.com.calmebex.netphone.main.home.interfaces;

import android.content.Context;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.main.IMainContainer;

/**
 * View contract for the home screen: partners, missions, subscription and the F2P promo banner,
 * plus the user events the presenter subscribes to.
 */
public interface IHomeView {

    IMainContainer getContainer();

    Context getContext();

    Observable<Mission> getMissionClickObservable();

    Observable<Partner> getPartnerClickObservable();

    Observable<String> getRetryGetMissionClickObservable();

    Observable<Object> getRetryGetPartnersClickObservable();

    Observable<Object> getRetryGetSubscriptionsClickObservable();

    Observable<Object> getSwipeRefreshObservable();

    Observable<Object> getViewMoreMissionsClickObservable();

    Observable<Object> getViewPartnersClickObservable();

    Observable<Object> getViewSubscriptionDetailsClickObservable();

    void setPartners(List<Partner> partners);

    void showPartners();

    void showPartnersError();

    void showViewFreeAccess();

    void hideViewFreeAccess();

    void setMissions(List<Mission> missions);

    void showMissions();

    void hideMissions();

    void showNoMission();

    void hideNoMission();

    void showMissionError();

    void hideMissionError();

    void showViewMoreMissions();

    void hideViewMoreMissions();

    void showSubscription();

    void showSubscriptionError();

    void hideSubscription();

    void showPaymayaBanner();

    void hidePaymayaBanner();

    void showRefreshing();

    void hideRefreshing();
}
