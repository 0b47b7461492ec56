/*
 * Fills the nine view fields of a purchases row holder with views looked up by id in a given
 * source, and sets them all back to null on unbind. bind hands each target to a new unbinder, and
 * that unbinder does the lookups in its constructor, so the fields are set as soon as bind
 * returns.
 */
package ph.com.calmebex.netphone.myactivity.purchases.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class PurchasesHistoryAdapter$PurchasesViewHolder$$ViewBinder<T extends PurchasesHistoryAdapter.PurchasesViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call gets its own unbinder, so each bound holder has its own release handle.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PurchasesHistoryAdapter.PurchasesViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id or a view of another type fails here, and the
      // message names the quoted field.
      target.status = finder.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
      target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.cost = finder.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
      target.expandIcon = finder.findRequiredViewAsType(source, R.id.expand_icon, "field 'expandIcon'", ImageView.class);
      target.expandContainer = finder.findRequiredViewAsType(source, R.id.expand_container, "field 'expandContainer'", LinearLayout.class);
      target.rewardDate = finder.findRequiredViewAsType(source, R.id.reward_date, "field 'rewardDate'", TextView.class);
      target.couponCode = finder.findRequiredViewAsType(source, R.id.coupon_code, "field 'couponCode'", TextView.class);
      target.referenceId = finder.findRequiredViewAsType(source, R.id.reference_id, "field 'referenceId'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws, because target is cleared at the end of the
      // first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.status = null;
      target.logo = null;
      target.name = null;
      target.cost = null;
      target.expandIcon = null;
      target.expandContainer = null;
      target.rewardDate = null;
      target.couponCode = null;
      target.referenceId = null;
      // Dropping the reference marks this unbinder as used and stops it from holding on to the
      // holder.
      this.target = null;
    }
  }
}
