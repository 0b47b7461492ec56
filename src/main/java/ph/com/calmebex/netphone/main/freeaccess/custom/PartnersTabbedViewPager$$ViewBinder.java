/*
 * ButterKnife binder that looks up the tab strip and pager of a PartnersTabbedViewPager by id and
 * assigns them to its fields. It returns an Unbinder that nulls them again.
 */
package ph.com.calmebex.netphone.main.freeaccess.custom;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class PartnersTabbedViewPager$$ViewBinder<T extends PartnersTabbedViewPager> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PartnersTabbedViewPager> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when a view with that id is missing or has another type, so
      // the inflated layout must contain both views.
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.partners_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tabs = null;
      target.viewPager = null;
      this.target = null;
    }
  }
}
