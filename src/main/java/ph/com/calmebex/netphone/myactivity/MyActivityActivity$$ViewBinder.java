/*
 * Binds MyActivityActivity's myActivityView field to the view with id my_activity_view when
 * ButterKnife.bind runs, and clears it on unbind. findRequiredViewAsType fails if that view is
 * missing or is not an ITransactionHistoryView, so the activity's layout must contain one.
 */
package ph.com.calmebex.netphone.myactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryView;

public class MyActivityActivity$$ViewBinder<T extends MyActivityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyActivityActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.myActivityView = finder.findRequiredViewAsType(source, R.id.my_activity_view, "field 'myActivityView'", ITransactionHistoryView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.myActivityView = null;
      this.target = null;
    }
  }
}
