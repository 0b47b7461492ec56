/*
 * Connects a ShopView to four child views found in a source object and later disconnects them.
 * bind hands the work to InnerUnbinder, whose constructor looks up each view by numeric id,
 * requires it to exist and to match the given class, and stores it on the target; unbind clears
 * those fields and its own target reference.
 */
package ph.com.calmebex.netphone.main.shop;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.main.shop.custom.ShopPagerLayout;

public class ShopView$$ViewBinder<T extends ShopView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails instead of storing null when a view is missing or has another
      // type.
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, 2131362464, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, 2131362461, "field 'appBarLayout'", AppBarLayout.class);
      target.pagerLayout = finder.findRequiredViewAsType(source, 2131362463, "field 'pagerLayout'", ShopPagerLayout.class);
      target.errorScreen = finder.findRequiredViewAsType(source, 2131362462, "field 'errorScreen'", ErrorScreen.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.swipeRefreshLayout = null;
      target.appBarLayout = null;
      target.pagerLayout = null;
      target.errorScreen = null;
      this.target = null;
    }
  }
}
