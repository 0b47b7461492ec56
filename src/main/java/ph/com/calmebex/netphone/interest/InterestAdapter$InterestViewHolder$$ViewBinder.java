/*
 * ButterKnife binder for InterestAdapter's view holder. Binding looks up the selection indicator
 * and the label in the item layout and stores them on the holder, and fails if either id is
 * missing or the label is not a TextView. The returned unbinder clears both fields and can be used
 * only once; a second unbind throws IllegalStateException.
 */
package ph.com.calmebex.netphone.interest;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class InterestAdapter$InterestViewHolder$$ViewBinder<T extends InterestAdapter.InterestViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InterestAdapter.InterestViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.selectedView = finder.findRequiredView(source, R.id.interest_selected_iv, "field 'selectedView'");
      target.textView = finder.findRequiredViewAsType(source, R.id.interest_tv, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.selectedView = null;
      target.textView = null;

      this.target = null;
    }
  }
}
