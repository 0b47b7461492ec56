/*
 * Fills and clears RaffleEntriesEarnedDialog's buttonOk and textViewPoints fields; each bind call
 * makes a new binder, and that binder can unbind only once.
 */
package ph.com.calmebex.netphone.main.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import ph.com.calmebex.netphone.R;

public class RaffleEntriesEarnedDialog$$ViewBinder<T extends RaffleEntriesEarnedDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RaffleEntriesEarnedDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so the layout must hold a Button at button_ok and a
      // TextView at text_view_points.
      target.buttonOk = finder.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOk'", Button.class);
      target.textViewPoints = finder.findRequiredViewAsType(source, R.id.text_view_points, "field 'textViewPoints'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing twice throws because target was set to null on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.buttonOk = null;
      target.textViewPoints = null;
      this.target = null;
    }
  }
}
