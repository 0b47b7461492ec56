/*
 * Presenter contract for the survey banner, typed to ISurveyBannerView.
 */
package ph.com.calmebex.netphone.main.home.surveybanner;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface ISurveyBannerPresenter extends IBasePresenter<ISurveyBannerView> {
}
