package ph.com.calmebex.netphone.main.promoregister.interfaces;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host of the promo registration screen: it opens the how-to-join article, supplies the
 * how-to-join URL (through setupToolbar) and a map from each province to its cities.
 */
public interface IPromoRegisterContainer extends IBaseContainer {
    void openHowToJoin(String url);
    String setupToolbar();
    Observable<Map<String, List<String>>> getProvinceCitiesObservable();
}
