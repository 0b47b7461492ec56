/*
 * Binds MyActivityView's tabLayout and viewPager fields to the tab_layout and view_pager views
 * when ButterKnife.bind runs, and nulls both on unbind. Each lookup is required and typed, so a
 * missing view or a view of the wrong class makes the bind fail.
 */
package ph.com.calmebex.netphone.myactivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class MyActivityView$$ViewBinder<T extends MyActivityView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyActivityView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tabLayout = null;
      target.viewPager = null;
      this.target = null;
    }
  }
}
