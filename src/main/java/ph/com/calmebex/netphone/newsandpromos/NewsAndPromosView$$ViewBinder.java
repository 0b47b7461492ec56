/*
 * Binds the five views NewsAndPromosView uses to its fields by resource id: the swipe refresh
 * layout, the recycler view, the empty and error screens and the ad view. Each lookup is typed to
 * its field's class, and unbind sets all five back to null. The unbinder holds the target only
 * until unbind, so a second unbind throws IllegalStateException.
 */
package ph.com.calmebex.netphone.newsandpromos;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.EmptyScreen;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.commons.view.FreenetAdView;

public class NewsAndPromosView$$ViewBinder<T extends NewsAndPromosView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewsAndPromosView> implements Unbinder {

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes a field description for its error message; the target's fields must be
      // visible to this class, which is why the view leaves them package-private.
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.news_and_promos_recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.emptyScreen = finder.findRequiredViewAsType(source, R.id.empty_screen, "field 'emptyScreen'", EmptyScreen.class);
      target.errorScreen = finder.findRequiredViewAsType(source, R.id.news_and_promos_error_screen, "field 'errorScreen'", ErrorScreen.class);
      target.adView = finder.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", FreenetAdView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
      target.emptyScreen = null;
      target.errorScreen = null;
      target.adView = null;
      // Clearing the target last is what makes the null check above refuse a repeated unbind.
      this.target = null;
    }
  }
}
