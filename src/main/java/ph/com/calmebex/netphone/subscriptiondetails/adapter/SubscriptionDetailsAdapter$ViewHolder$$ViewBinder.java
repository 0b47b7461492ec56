/*
 * Binds the three TextView fields of a subscription-details ViewHolder to views found in a source
 * object, and clears them again on unbind. bind returns an InnerUnbinder whose constructor does
 * the lookups, so the fields are set by the time bind returns. The unbinder keeps the target so
 * that unbind can null the same fields later.
 */
package ph.com.calmebex.netphone.subscriptiondetails.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubscriptionDetailsAdapter$ViewHolder$$ViewBinder<T extends ph.com.calmebex.netphone.subscriptiondetails.adapter.SubscriptionDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.subscriptiondetails.adapter.SubscriptionDetailsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if a view is missing or is not a TextView, so binding throws
      // instead of leaving a null field; the string names the field in that error.
      target.textViewPackage = finder.findRequiredViewAsType(source, 2131361883, "field 'textViewPackage'", TextView.class);
      target.textViewVolumeRemaining = finder.findRequiredViewAsType(source, 2131361882, "field 'textViewVolumeRemaining'", TextView.class);
      target.textViewInfo = finder.findRequiredViewAsType(source, 2131361881, "field 'textViewInfo'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once, because the first call nulls target and any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.textViewPackage = null;
      target.textViewVolumeRemaining = null;
      target.textViewInfo = null;
      this.target = null;
    }
  }
}
