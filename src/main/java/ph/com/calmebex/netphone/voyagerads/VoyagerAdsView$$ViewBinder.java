/*
 * ButterKnife binder for VoyagerAdsView. bind looks up the ad, blocking and close views by id in
 * the given source and stores them in the target's fields. It returns an unbinder that later nulls
 * those fields. A required lookup fails when the layout lacks the id, and the adView must also be
 * an AdView.
 */
package ph.com.calmebex.netphone.voyagerads;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvarex.addisplay.ad.AdView;

import ph.com.calmebex.netphone.R;

public class VoyagerAdsView$$ViewBinder<T extends ph.com.calmebex.netphone.voyagerads.VoyagerAdsView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.voyagerads.VoyagerAdsView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.adView = finder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
      target.blockingView = finder.findRequiredView(source, R.id.blockingView, "field 'blockingView'");
      target.closeButton = finder.findRequiredView(source, R.id.closeButton, "field 'closeButton'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.adView = null;
      target.blockingView = null;
      target.closeButton = null;

      this.target = null;
    }
  }
}
