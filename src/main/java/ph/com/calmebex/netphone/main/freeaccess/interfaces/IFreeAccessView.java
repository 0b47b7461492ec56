package ph.com.calmebex.netphone.main.freeaccess.interfaces;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.freeaccess.model.Category;
import ph.com.calmebex.netphone.main.freeaccess.model.PartnerTab;

/**
 * View contract for the free access screen: error screen, refresh spinner and partner tabs, plus the user
 * events the presenter subscribes to.
 */
public interface IFreeAccessView {

    void showErrorScreen();

    void hideErrorScreen();

    void stopRefreshing();

    IMainContainer getContainer();

    Observable<String> getOnErrorScreenRetryObservable();

    Observable<Partner> getPartnerClickedObservable();

    Observable<Object> getSwipeRefreshedObservable();

    Observable<Category> getTabSelectedObservable();

    /**
     * Receives partners already grouped, one PartnerTab per tab.
     */
    void setPartners(List<PartnerTab> partnerTabs);
}
