/*
 * Butter Knife binder for the adapter's ViewHolder: it looks up the package and remaining-volume
 * text views by id when the holder is built and clears them on unbind.
 */
package ph.com.calmebex.netphone.main.subscription.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubscriptionAdapter$ViewHolder$$ViewBinder<T extends SubscriptionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SubscriptionAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SubscriptionAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required typed lookups, so a row layout missing either view fails at binding time.
      target.textViewPackage = finder.findRequiredViewAsType(source, 2131361885, "field 'textViewPackage'", TextView.class);
      target.textViewVolumeRemaining = finder.findRequiredViewAsType(source, 2131361884, "field 'textViewVolumeRemaining'", TextView.class);
    }

    @Override
    public void unbind() {
      // A second unbind throws IllegalStateException because target is cleared after the first.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.textViewPackage = null;
      target.textViewVolumeRemaining = null;
      this.target = null;
    }
  }
}
