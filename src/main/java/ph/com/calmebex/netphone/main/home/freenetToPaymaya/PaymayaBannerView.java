/*
 * Android view that shows the banner, hosts its promo dialog and creates and owns its own
 * presenter. init inflates the layout and creates the presenter, the three PublishSubjects and the
 * dialog. It then wires the banner tap and the dialog's join button to emit into their subjects,
 * which the presenter subscribes to on attach. Window attach and detach drive the presenter
 * lifecycle, and detach dismisses the dialog before tearing down so it does not outlive the view.
 */
package ph.com.calmebex.netphone.main.home.freenetToPaymaya;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.dialog.FreenetToPaymayaPromoDialog;

public class PaymayaBannerView extends FrameLayout implements IPaymayaBannerView {

  private IPaymayaBannerPresenter presenter;

  /**
   * A PublishSubject delivers only to current subscribers, so taps made while no presenter is
   * attached are dropped.
   */
  private PublishSubject<Object> bannerClickedSubject;

  private PublishSubject<Object> promoDialogSubject;

  private PublishSubject<Object> advisoryProceedSubject;

  private FreenetToPaymayaPromoDialog promoDialog;

  public PaymayaBannerView(Context context) {
    super(context);
    init(context);
  }

  public PaymayaBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public PaymayaBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(2131558539, this);

    presenter = new PaymayaBannerPresenter();
    bannerClickedSubject = PublishSubject.create();
    promoDialogSubject = PublishSubject.create();
    advisoryProceedSubject = PublishSubject.create();

    promoDialog = new FreenetToPaymayaPromoDialog(getContext());

    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // The emitted value is ignored by subscribers, which react only to the event itself.
        bannerClickedSubject.onNext("banana");
      }
    });
    promoDialog.setJoinClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        promoDialogSubject.onNext("banana");
      }
    });
  }

  @Override public void showPromoDialog() {
    // The isShowing check makes repeated banner taps open the dialog only once.
    if (promoDialog != null && !promoDialog.isShowing()) {
      promoDialog.show();
    }
  }

  @Override public void dismissPromoDialog() {
    // Guarded the same way, so dismissing when nothing is showing does nothing.
    if (promoDialog != null && promoDialog.isShowing()) {
      promoDialog.dismiss();
    }
  }

  @Override public Observable<Object> getAdvisoryProceedButtonClickedObservable() {
    return advisoryProceedSubject;
  }

  @Override public Observable<Object> getBannerClickedObservable() {
    return bannerClickedSubject;
  }

  // Unwraps the context chain until the hosting main container is found.
  @Override public IMainContainer getContainer() {
    Context ctx = getContext();
    // Returns null when the chain reaches a non-wrapper context without any wrapper implementing
    // IMainContainer.
    while (ctx instanceof ContextWrapper) {
      if (ctx instanceof IMainContainer) {
        return (IMainContainer) ctx;
      }
      ctx = ((ContextWrapper) ctx).getBaseContext();
    }
    return null;
  }

  @Override public PublishSubject<Object> getPromoDialogButtonClickedObservable() {
    return promoDialogSubject;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    presenter.attachView(this);
  }

  @Override protected void onDetachedFromWindow() {
    // Dismissed before the presenter detaches, while the dialog's window is still valid.
    dismissPromoDialog();
    super.onDetachedFromWindow();
    presenter.detachView(this);
  }
}
