/*
 * Fills and clears HowToEarnDialog's dismissButton and okButton fields. The InnerUnbinder
 * constructor looks both views up in the source, and unbind nulls them and forgets the target.
 */
package ph.com.calmebex.netphone.main.dialog;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import ph.com.calmebex.netphone.R;

public class HowToEarnDialog$$ViewBinder<T extends HowToEarnDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HowToEarnDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required; a missing view, or one of another type, fails the bind before
      // okButton is set.
      target.dismissButton = finder.findRequiredViewAsType(source, R.id.dismiss_button, "field 'dismissButton'", ImageView.class);
      target.okButton = finder.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind after target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.dismissButton = null;
      target.okButton = null;
      this.target = null;
    }
  }
}
