/*
 * Connects RaffleEntriesView's package-visible view fields to the views in its inflated layout,
 * and disconnects them later. bind creates an InnerUnbinder whose constructor looks up each view
 * by resource id and expected class and stores it in the target. unbind nulls those same seven
 * fields and then forgets the target.
 */
package ph.com.calmebex.netphone.myactivity.raffle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.commons.view.ErrorScreen;

public class RaffleEntriesView$$ViewBinder<T extends RaffleEntriesView> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
      return new InnerUnbinder<>(target, finder, source);
    }

  protected static class InnerUnbinder<T extends RaffleEntriesView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is not found under source or the view is not of
      // the given class. The quoted field name only serves that exception's message.
      target.textViewRaffleEntriesCount = finder.findRequiredViewAsType(source, 2131362444, "field 'textViewRaffleEntriesCount'", TextView.class);
      target.raffleEntriesViewGroup = finder.findRequiredViewAsType(source, 2131362443, "field 'raffleEntriesViewGroup'", ViewGroup.class);
      target.zeroScreen = finder.findRequiredViewAsType(source, 2131362447, "field 'zeroScreen'", ViewGroup.class);
      target.earnButton = finder.findRequiredViewAsType(source, 2131362448, "field 'earnButton'", Button.class);
      target.registerButton = finder.findRequiredViewAsType(source, 2131362442, "field 'registerButton'", Button.class);
      target.errorScreen = finder.findRequiredViewAsType(source, 2131362445, "field 'errorScreen'", ErrorScreen.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, 2131362446, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.textViewRaffleEntriesCount = null;
      target.raffleEntriesViewGroup = null;
      target.zeroScreen = null;
      target.earnButton = null;
      target.registerButton = null;
      target.errorScreen = null;
      target.swipeRefreshLayout = null;
      // Clearing the reference marks this unbinder as spent and releases the view.
      this.target = null;
    }

  }
}
