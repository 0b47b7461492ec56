/*
 * Binds three views of a MainActivity and releases them again. The constructor looks up mainView,
 * drawerView and startupView in source through the Finder and assigns them to the target's fields;
 * unbind sets those fields to null and drops the target.
 */
package ph.com.calmebex.netphone.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.drawer.interfaces.IDrawerView;
import ph.com.calmebex.netphone.main.startup.IStartUpView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only until unbind runs. A second unbind finds it null and throws
   * IllegalStateException.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and checks the view's type, so the layout must contain all three
      // ids with views of these types.
      target.mainView = finder.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", MainView.class);
      target.drawerView = finder.findRequiredViewAsType(source, R.id.drawerView, "field 'drawerView'", IDrawerView.class);
      target.startupView = finder.findRequiredViewAsType(source, R.id.view_startup, "field 'startupView'", IStartUpView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mainView = null;
      target.drawerView = null;
      target.startupView = null;
      this.target = null;
    }
  }
}
