package ph.com.calmebex.netphone.main.banner.interfaces;

import android.app.Activity;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.main.IMainContainer;

/**
 * View side of the banner screen: the loading and error panels, the download confirmation and error
 * dialogs, plus the click streams the presenter subscribes to.
 */
public interface IBannerView {

    void showError();

    void showDownloadConfirmation(String packageName);

    void hideError();

    void showProgress();

    void hideProgress();

    void showErrorDialog();

    void setBanners(List<Banner> banners);

    Observable<Banner> getBannerClickObservable();

    Observable<Integer> getBannerErrorClickObservable();

    Observable<String> getOpenPlaystoreClickObservable();

    Activity getActivity();

    IMainContainer getContainer();
}
