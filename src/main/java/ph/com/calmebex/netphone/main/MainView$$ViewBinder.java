/*
 * Connects MainView's three view fields to views found by resource ID in a given source, and later
 * detaches them. bind passes the work to InnerUnbinder, whose constructor performs the lookups and
 * keeps the target so that unbind can null the same fields.
 */
package ph.com.calmebex.netphone.main;

import android.support.design.widget.BottomNavigationView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.commons.view.FreenetAdView;
import ph.com.calmebex.netphone.main.startup.IStartUpView;

public class MainView$$ViewBinder<T extends ph.com.calmebex.netphone.main.MainView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.main.MainView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {

      this.target = target;

      // Each lookup is required, and the quoted field name labels the error the finder reports
      // when a view is missing or has another type.
      target.startupView = finder.findRequiredViewAsType(source, 2131362358, "field 'startupView'", IStartUpView.class);
      target.bottomNavigationView = finder.findRequiredViewAsType(source, 2131361849, "field 'bottomNavigationView'", BottomNavigationView.class);
      target.adView = finder.findRequiredViewAsType(source, 2131362082, "field 'adView'", FreenetAdView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.startupView = null;
      target.bottomNavigationView = null;
      target.adView = null;
      this.target = null;
    }
  }
}
