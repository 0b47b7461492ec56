/*
 * Butter Knife binder for SubscriptionView: bind looks up five child views in the source by
 * numeric id and stores them in the view's package-private fields, and the returned unbinder
 * clears those fields again.
 */
package ph.com.calmebex.netphone.main.subscription;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubscriptionView$$ViewBinder<T extends SubscriptionView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SubscriptionView$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SubscriptionView> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed, so a missing view or one of another class fails here; the
     * quoted field name appears in that failure message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imageViewCarrierLogo = finder.findRequiredViewAsType(source, 2131362475, "field 'imageViewCarrierLogo'", ImageView.class);
      target.textViewNumber = finder.findRequiredViewAsType(source, 2131362479, "field 'textViewNumber'", TextView.class);
      target.textViewDatetime = finder.findRequiredViewAsType(source, 2131362478, "field 'textViewDatetime'", TextView.class);
      target.textViewAirtime = finder.findRequiredViewAsType(source, 2131362477, "field 'textViewAirtime'", TextView.class);
      target.recyclerViewSubscriptions = finder.findRequiredViewAsType(source, 2131362476, "field 'recyclerViewSubscriptions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // Clearing target makes the unbinder single-use: a second unbind throws
      // IllegalStateException.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.imageViewCarrierLogo = null;
      target.textViewNumber = null;
      target.textViewDatetime = null;
      target.textViewAirtime = null;
      target.recyclerViewSubscriptions = null;
      this.target = null;
    }
  }
}
