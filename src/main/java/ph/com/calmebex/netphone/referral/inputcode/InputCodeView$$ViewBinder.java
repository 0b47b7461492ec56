/*
 * Binds InputCodeView's five view fields to the views with matching ids in the inflated layout,
 * using ButterKnife's Finder. bind creates an InnerUnbinder whose constructor does the lookups,
 * and that unbinder's unbind later nulls the same fields. InputCodeView calls ButterKnife.bind
 * after inflating, so these ids must be present in that layout.
 */
package ph.com.calmebex.netphone.referral.inputcode;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class InputCodeView$$ViewBinder<T extends InputCodeView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so that unbind can clear its fields. A null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends InputCodeView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
      // naming the field by the description given here.
      target.descriptionTextView = finder.findRequiredViewAsType(source, R.id.inputcode_description_textview, "field 'descriptionTextView'", TextView.class);
      target.errorTextView = finder.findRequiredViewAsType(source, R.id.inputcode_error_textview, "field 'errorTextView'", TextView.class);
      target.enterCodeTextView = finder.findRequiredViewAsType(source, R.id.inputcode_label_textview, "field 'enterCodeTextView'", TextView.class);
      target.referralCodeEditText = finder.findRequiredViewAsType(source, R.id.inputcode_referralcode_edittext, "field 'referralCodeEditText'", EditText.class);
      target.submitButton = finder.findRequiredViewAsType(source, R.id.inputcode_submit_button, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.descriptionTextView = null;
      target.errorTextView = null;
      target.enterCodeTextView = null;
      target.referralCodeEditText = null;
      target.submitButton = null;
      this.target = null;
    }
  }
}
