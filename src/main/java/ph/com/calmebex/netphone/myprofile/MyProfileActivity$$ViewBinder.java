/*
 * ButterKnife binder for MyProfileActivity. It finds the app bar and the nested scroll view on
 * bind and clears both fields on unbind. Because the unbinder nulls its own target reference, a
 * second unbind throws.
 */
package ph.com.calmebex.netphone.myprofile;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class MyProfileActivity$$ViewBinder<T extends MyProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyProfileActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required; a missing id or a wrong type makes the lookup throw during
      // binding.
      target.appBarLayoutLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayoutLayout'", AppBarLayout.class);
      target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.scrollview_nested, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.appBarLayoutLayout = null;
      target.nestedScrollView = null;
      this.target = null;
    }
  }
}
