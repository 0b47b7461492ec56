/*
 * ButterKnife binder for MyDataView. bind builds an InnerUnbinder whose constructor looks up three
 * required views in the source and assigns them to the view's fields. unbind nulls those fields
 * again. The unbinder keeps its own target reference, so unbind can succeed only once.
 */
package ph.com.calmebex.netphone.mydata;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class MyDataView$$ViewBinder<T extends MyDataView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyDataView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view has another type, and the
      // quoted field name appears in that error.
      target.appList = finder.findRequiredViewAsType(source, R.id.apps, "field 'appList'", RecyclerView.class);
      target.freeAccessSwitch = finder.findRequiredViewAsType(source, R.id.switch_free_data_access, "field 'freeAccessSwitch'", SwitchCompat.class);
      target.textViewTurnOnAppManagement = finder.findRequiredViewAsType(source, R.id.textview_turn_on_app_management, "field 'textViewTurnOnAppManagement'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.appList = null;
      target.freeAccessSwitch = null;
      target.textViewTurnOnAppManagement = null;
      this.target = null;
    }
  }
}
