package ph.com.calmebex.netphone.main.promoregister.interfaces;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host of the promo registration screen, supplying the title, toolbar setup and a map from each
 * province to its cities.
 */
public interface IPromoRegisterContainer extends IBaseContainer {
    void setTitle(String title);
    String setupToolbar();
    Observable<Map<String, List<String>>> getProvinceCitiesObservable();
}
