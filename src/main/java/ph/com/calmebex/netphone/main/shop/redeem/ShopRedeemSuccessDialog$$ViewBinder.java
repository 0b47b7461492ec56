/*
 * Connects the view fields of ShopRedeemSuccessDialog to views found in a source. bind creates an
 * InnerUnbinder whose constructor looks up five required views by id and writes them into the
 * dialog. That unbinder's unbind nulls the same fields and then its own target.
 */
package ph.com.calmebex.netphone.main.shop.redeem;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopRedeemSuccessDialog$$ViewBinder<T extends ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemSuccessDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemSuccessDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.packageIntro = finder.findRequiredViewAsType(source, 2131362184, "field 'packageIntro'", TextView.class);
      target.packagePrice = finder.findRequiredViewAsType(source, 2131362187, "field 'packagePrice'", TextView.class);
      // The plain View fields use the untyped lookup, while the TextView fields above use the
      // typed one.
      target.checkTransaction = finder.findRequiredView(source, 2131362185, "field 'checkTransaction'");
      target.proceed = finder.findRequiredView(source, 2131362188, "field 'proceed'");
      target.close = finder.findRequiredView(source, 2131362181, "field 'close'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Only one unbind is allowed: the first call clears target, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.packageIntro = null;
      target.packagePrice = null;
      target.checkTransaction = null;
      target.proceed = null;
      target.close = null;
      this.target = null;
    }
  }
}
