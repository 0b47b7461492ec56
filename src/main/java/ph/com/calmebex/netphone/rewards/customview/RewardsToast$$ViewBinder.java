/*
 * Looks up the six views of a RewardsToast by id in the given source and assigns them to its
 * package-visible fields. It returns an Unbinder that clears those fields again.
 */
package ph.com.calmebex.netphone.rewards.customview;

import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RewardsToast$$ViewBinder<T extends RewardsToast> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RewardsToast> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
      // contain all six ids with matching view classes.
      target.container = finder.findRequiredViewAsType(source, 2131362139, "field 'container'", CardView.class);
      target.textViewHeader = finder.findRequiredViewAsType(source, 2131362146, "field 'textViewHeader'", TextView.class);
      target.viewGroupReward = finder.findRequiredViewAsType(source, 2131362143, "field 'viewGroupReward'", ViewGroup.class);
      target.textViewEntriesMb = finder.findRequiredViewAsType(source, 2131362142, "field 'textViewEntriesMb'", TextView.class);
      target.textViewEntriesLoad = finder.findRequiredViewAsType(source, 2131362141, "field 'textViewEntriesLoad'", TextView.class);
      target.textViewFooter = finder.findRequiredViewAsType(source, 2131362145, "field 'textViewFooter'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws IllegalStateException, because the target reference is cleared at
      // the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.container = null;
      target.textViewHeader = null;
      target.viewGroupReward = null;
      target.textViewEntriesMb = null;
      target.textViewEntriesLoad = null;
      target.textViewFooter = null;
      this.target = null;
    }
  }
}
