/*
 * ButterKnife binder for InterestView. Binding finds the list as a RecyclerView and the submit
 * control as a Button in the inflated layout, and fails with the field name if either is missing
 * or has another type. The unbinder nulls both fields and clears its target, so a second unbind
 * throws IllegalStateException.
 */
package ph.com.calmebex.netphone.interest;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class InterestView$$ViewBinder<T extends InterestView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InterestView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.interests_rv, "field 'recyclerView'", RecyclerView.class);
      target.submitButton = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.submitButton = null;

      this.target = null;
    }
  }
}
