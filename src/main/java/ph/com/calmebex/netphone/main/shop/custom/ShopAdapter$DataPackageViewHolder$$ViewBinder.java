/*
 * Looks up the four views of a data-package row by id and stores them in the matching fields of a
 * ShopAdapter.DataPackageViewHolder. It returns an Unbinder that later clears those same fields.
 * bind must run before the fields are read, and unbind may run only once per binding.
 */
package ph.com.calmebex.netphone.main.shop.custom;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopAdapter$DataPackageViewHolder$$ViewBinder<T extends ShopAdapter.DataPackageViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopAdapter.DataPackageViewHolder>
      implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a row layout that lacks one of these ids fails here rather
      // than leaving a null field.
      target.imageViewLogo = finder.findRequiredViewAsType(source, 2131361877, "field 'imageViewLogo'", ImageView.class);
      target.textViewName = finder.findRequiredViewAsType(source, 2131361880, "field 'textViewName'", TextView.class);
      target.textViewDescription =
          finder.findRequiredViewAsType(source, 2131361879, "field 'textViewDescription'", TextView.class);
      target.buttonRedeemText =
          finder.findRequiredViewAsType(source, 2131361875, "field 'buttonRedeemText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.imageViewLogo = null;
      target.textViewName = null;
      target.textViewDescription = null;
      target.buttonRedeemText = null;
      this.target = null;
    }
  }
}
