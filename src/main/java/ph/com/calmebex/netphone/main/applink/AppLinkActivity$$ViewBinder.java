/*
 * Connects AppLinkActivity's toolbar and view fields to views found by resource ID in a source.
 * bind returns an InnerUnbinder that does the lookups in its constructor and keeps the target so
 * that unbind can clear both fields.
 */
package ph.com.calmebex.netphone.main.applink;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkView;

public class AppLinkActivity$$ViewBinder<T extends ph.com.calmebex.netphone.main.applink.AppLinkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.main.applink.AppLinkActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {

      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, 2131361856, "field 'toolbar'", Toolbar.class);
      // The field's type is the IAppLinkView interface, so the found view must implement it or the
      // lookup fails.
      target.view = finder.findRequiredViewAsType(source, 2131361857, "field 'view'", IAppLinkView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target.view = null;
      this.target = null;
    }
  }
}
