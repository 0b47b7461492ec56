/*
 * Finds the tab strip and the pager of a ShopPagerLayout by id and stores them in its fields. The
 * returned Unbinder nulls both again and throws if it is called a second time.
 */
package ph.com.calmebex.netphone.main.shop.custom;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopPagerLayout$$ViewBinder<T extends ShopPagerLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopPagerLayout> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required, so the bound layout must contain both ids or binding fails.
      target.tabs = finder.findRequiredViewAsType(source, 2131362171, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, 2131362172, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tabs = null;
      target.viewPager = null;
      this.target = null;
    }
  }
}
