/*
 * ButterKnife binder for PurchasesHistoryView. bind looks up the swipe layout, recycler, error
 * screen and empty screen by id inside source and assigns them to the target's fields, and the
 * returned Unbinder sets them back to null.
 */
package ph.com.calmebex.netphone.myactivity.purchases;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.EmptyScreen;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;

public class PurchasesHistoryView$$ViewBinder<T extends PurchasesHistoryView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PurchasesHistoryView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if an id is absent or of the wrong type, and the quoted
      // field name appears in that message.
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.transactions_history_recyclerview, "field 'recyclerView'", RecyclerView.class);
      target.errorScreen = finder.findRequiredViewAsType(source, R.id.error_screen, "field 'errorScreen'", ErrorScreen.class);
      target.emptyScreen = finder.findRequiredViewAsType(source, R.id.empty_screen, "field 'emptyScreen'", EmptyScreen.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
      target.errorScreen = null;
      target.emptyScreen = null;
      this.target = null;
    }
  }
}
