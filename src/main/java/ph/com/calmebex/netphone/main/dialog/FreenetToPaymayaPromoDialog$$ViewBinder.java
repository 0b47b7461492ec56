/*
 * Binds and clears the dialog's joinButton field. bind looks the button up in the source and
 * stores it on the target, and unbind sets the field back to null and drops the target.
 */
package ph.com.calmebex.netphone.main.dialog;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import ph.com.calmebex.netphone.R;

public class FreenetToPaymayaPromoDialog$$ViewBinder<T extends FreenetToPaymayaPromoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FreenetToPaymayaPromoDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup is required and typed, so a layout without join_button, or with something other
      // than a Button there, makes the bind fail.
      target.joinButton = finder.findRequiredViewAsType(source, R.id.join_button, "field 'joinButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.joinButton = null;
      this.target = null;
    }
  }
}
