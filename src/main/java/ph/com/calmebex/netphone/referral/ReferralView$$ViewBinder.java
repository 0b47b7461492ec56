/*
 * ButterKnife binder for the referral view. bind returns an unbinder whose constructor looks up
 * each required child view by id and assigns it to the view's fields, and unbind sets them back to
 * null. findRequiredViewAsType fails when a view is missing or has another type, naming the quoted
 * field in its message.
 */
package ph.com.calmebex.netphone.referral;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.voyagerads.VoyagerAdsView;

public class ReferralView$$ViewBinder<T extends ReferralView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReferralView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.errorScreen = finder.findRequiredViewAsType(source, R.id.error_screen, "field 'errorScreen'", ErrorScreen.class);
      target.referAdView = finder.findRequiredViewAsType(source, R.id.adview_refer, "field 'referAdView'", VoyagerAdsView.class);
      target.inputCodeAdView = finder.findRequiredViewAsType(source, R.id.adview_input_code, "field 'inputCodeAdView'", VoyagerAdsView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tabLayout = null;
      target.viewPager = null;
      target.errorScreen = null;
      target.referAdView = null;
      target.inputCodeAdView = null;
      // Dropping the target reference both marks the bindings as cleared and releases the view.
      this.target = null;
    }
  }
}
