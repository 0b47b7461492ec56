/*
 * Android view for the survey banner that owns its presenter and forwards taps to it as events.
 * init injects the image loader, inflates the layout, binds the image view, then creates the
 * presenter and the click subject. Window attach and detach start and stop the presenter, which in
 * turn calls setSurveyBanner when a config inside its date window arrives.
 */
package ph.com.calmebex.netphone.main.home.surveybanner;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.main.IMainContainer;

public class SurveyBannerView extends FrameLayout implements ISurveyBannerView {
  private ISurveyBannerPresenter presenter;

  /**
   * A PublishSubject delivers only to current subscribers, so taps made while no presenter is
   * attached are lost.
   */
  private PublishSubject<Object> bannerClickedSubject;

  @Inject IImageLoader imageLoader;

  @BindView(R.id.image) ImageView bannerImageView;

  public SurveyBannerView(Context context) {
    super(context);
    init(context);
  }

  public SurveyBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SurveyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    FreenetApplication.getApplicationComponent().inject(this);
    LayoutInflater.from(context).inflate(2131558542, this);
    // Must follow inflate, because binding looks up the image view among the inflated children.
    ButterKnife.bind(this);

    presenter = new SurveyBannerPresenter();
    bannerClickedSubject = PublishSubject.create();

    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        bannerClickedSubject.onNext("banana");
      }
    });
  }

  @Override public Observable<Object> getBannerClickedObservable() {
    return bannerClickedSubject;
  }

  // Unwraps the context chain until the hosting main container is found.
  @Override public IMainContainer getContainer() {
    Context ctx = getContext();
    // Returns null when no wrapper in the chain implements IMainContainer.
    while (ctx instanceof ContextWrapper) {
      if (ctx instanceof IMainContainer) {
        return (IMainContainer) ctx;
      }
      ctx = ((ContextWrapper) ctx).getBaseContext();
    }
    return null;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    presenter.attachView(this);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    presenter.detachView(this);
  }

  @Override public void setSurveyBanner(String bannerUrl) {
    // Passes the image view's current width and 0 as height. Before the first layout pass,
    // getWidth returns 0.
    imageLoader.loadResizedImage(bannerImageView, bannerImageView.getWidth(), 0, bannerUrl);
  }
}
