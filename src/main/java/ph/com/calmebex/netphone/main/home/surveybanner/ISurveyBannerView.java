/*
 * Survey banner view contract covering the click stream, hosting container and banner image
 * setter.
 */
package ph.com.calmebex.netphone.main.home.surveybanner;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.main.IMainContainer;

public interface ISurveyBannerView {

  Observable<Object> getBannerClickedObservable();

  IMainContainer getContainer();

  void setSurveyBanner(String url);
}
