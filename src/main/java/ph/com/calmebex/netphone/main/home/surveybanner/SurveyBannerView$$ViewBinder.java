/*
 * bind creates an InnerUnbinder that finds the required ImageView in the source and assigns it to
 * the target's bannerImageView. unbind later nulls that field and drops the stored target.
 */
package ph.com.calmebex.netphone.main.home.surveybanner;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SurveyBannerView$$ViewBinder<T extends SurveyBannerView> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SurveyBannerView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.bannerImageView = finder.findRequiredViewAsType(source, 2131361911, "field 'bannerImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared the stored target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.bannerImageView = null;
      this.target = null;
    }
  }
}
