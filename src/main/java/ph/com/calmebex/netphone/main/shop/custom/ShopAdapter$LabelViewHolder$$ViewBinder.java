/*
 * Binds the single label TextView of a ShopAdapter.LabelViewHolder by id and returns an Unbinder
 * that nulls it again; unbind works once per binding.
 */
package ph.com.calmebex.netphone.main.shop.custom;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopAdapter$LabelViewHolder$$ViewBinder<T extends ShopAdapter.LabelViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopAdapter.LabelViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // This is a required lookup, so a layout without this id fails at bind time.
      target.label = finder.findRequiredViewAsType(source, 2131361878, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.label = null;
      // Clearing target here makes any later unbind call throw.
      this.target = null;
    }
  }
}
