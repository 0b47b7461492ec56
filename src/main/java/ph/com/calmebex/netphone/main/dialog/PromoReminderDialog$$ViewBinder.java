/*
 * Fills and clears PromoReminderDialog's clickToWinButton and dismissButton fields. The
 * InnerUnbinder constructor does the lookups, and unbind reverses them once.
 */
package ph.com.calmebex.netphone.main.dialog;

import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import ph.com.calmebex.netphone.R;

public class PromoReminderDialog$$ViewBinder<T extends PromoReminderDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PromoReminderDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // clickToWinButton is bound first. If dismiss_button is then missing or is not an
      // ImageButton, the bind fails with the first field already set.
      target.clickToWinButton = finder.findRequiredViewAsType(source, R.id.click_to_win_button, "field 'clickToWinButton'", Button.class);
      target.dismissButton = finder.findRequiredViewAsType(source, R.id.dismiss_button, "field 'dismissButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second unbind, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.clickToWinButton = null;
      target.dismissButton = null;
      this.target = null;
    }
  }
}
