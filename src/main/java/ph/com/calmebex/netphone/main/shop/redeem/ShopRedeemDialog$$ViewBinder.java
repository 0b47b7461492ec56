/*
 * Connects the view fields of ShopRedeemDialog to views found in a source. bind creates an
 * InnerUnbinder whose constructor looks up each view by id through the Finder and assigns it to
 * the matching dialog field. That unbinder's unbind sets those same seven fields back to null.
 * Every lookup is a required one, and TextView and ImageView fields go through the typed variant
 * while plain View fields do not.
 */
package ph.com.calmebex.netphone.main.shop.redeem;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopRedeemDialog$$ViewBinder<T extends ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text is handed to the Finder as the description of the field being filled, so a
      // failed lookup can name it.
      target.icon = finder.findRequiredViewAsType(source, 2131362179, "field 'icon'", ImageView.class);
      target.packageName = finder.findRequiredViewAsType(source, 2131362177, "field 'packageName'", TextView.class);
      target.packageDescription = finder.findRequiredViewAsType(source, 2131362178, "field 'packageDescription'", TextView.class);
      target.packagePrice = finder.findRequiredViewAsType(source, 2131362180, "field 'packagePrice'", TextView.class);
      target.checkTransaction = finder.findRequiredView(source, 2131362173, "field 'checkTransaction'");
      target.proceed = finder.findRequiredView(source, 2131362189, "field 'proceed'");
      target.close = finder.findRequiredView(source, 2131362174, "field 'close'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Only one unbind is allowed: the first call clears target at the end, so a second call
      // reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.icon = null;
      target.packageName = null;
      target.packageDescription = null;
      target.packagePrice = null;
      target.checkTransaction = null;
      target.proceed = null;
      target.close = null;
      // Dropping the reference lets the dialog be collected and arms the already-cleared check
      // above.
      this.target = null;
    }
  }
}
