/*
 * Binds a FreenetOkCancelDialog's title, content, close-control, OK and Cancel button fields to
 * views in a given source, and nulls them on unbind. bind returns an InnerUnbinder that performs
 * every lookup in its constructor and fails if any required id is missing.
 */
package ph.com.calmebex.netphone.commons.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class FreenetOkCancelDialog$$ViewBinder<T extends FreenetOkCancelDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FreenetOkCancelDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The first three lookups use literal ids, which must match the ones in the dialog's own
      // @BindView annotations.
      target.title = finder.findRequiredViewAsType(source, 2131361963, "field 'title'", TextView.class);
      target.content = finder.findRequiredViewAsType(source, 2131361959, "field 'content'", TextView.class);
      target.closeButton = finder.findRequiredView(source, 2131361960, "field 'closeButton'");
      target.okButton = finder.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
      target.cancelButton = finder.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the first sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.title = null;
      target.content = null;
      target.closeButton = null;
      target.okButton = null;
      target.cancelButton = null;
      this.target = null;
    }
  }
}
