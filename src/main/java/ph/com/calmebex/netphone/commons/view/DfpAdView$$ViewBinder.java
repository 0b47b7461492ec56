/*
 * Generated-style binder that fills the two view fields of DfpAdView from its inflated layout and
 * clears them on unbind.
 */
package ph.com.calmebex.netphone.commons.view;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class DfpAdView$$ViewBinder<T extends DfpAdView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DfpAdView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail if the id is missing from source, so the layout must contain both
      // the ad container and the close button.
      target.adContainer = finder.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
      target.closeButton = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing, because target is nulled after
      // the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.adContainer = null;
      target.closeButton = null;
      this.target = null;
    }
  }
}
