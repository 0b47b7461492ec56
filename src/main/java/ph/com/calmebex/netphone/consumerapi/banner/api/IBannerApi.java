/*
 * Banner contract: loadBanners starts a request for a size and type, and results or failures
 * arrive on the two observables.
 */
package ph.com.calmebex.netphone.consumerapi.banner.api;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;

public interface IBannerApi {

    Observable<List<Banner>> getBanners();

    void loadBanners(String size, String type);

    Observable<BaseError> getErrors();
}
