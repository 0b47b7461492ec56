package ph.com.calmebex.netphone.main.banner.interfaces;

import android.app.Activity;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.main.IMainContainer;

/**
 * View side of the banner screen: progress, error, empty and retry states, plus the click streams
 * the presenter subscribes to.
 */
public interface IBannerView {

    void showProgress();

    void showError(String errorMessage);

    void hideProgress();

    void showEmptyState();

    void hideEmptyState();

    void showRetry();

    void setBanners(List<Banner> banners);

    Observable<Banner> getBannerClickObservable();

    Observable<Integer> getBannerErrorClickObservable();

    Observable<String> getOpenPlaystoreClickObservable();

    Activity getActivity();

    IMainContainer getContainer();
}
