/*
 * Binds MissionRewardButton's container and reward text views with ButterKnife. bind creates an
 * InnerUnbinder, which looks both views up in source by id and stores them in the target's fields;
 * unbind later sets those fields back to null.
 */
package ph.com.calmebex.netphone.main.launchmission.customview;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class MissionRewardButton$$ViewBinder<T extends MissionRewardButton> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MissionRewardButton> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.view_mission_reward_container, "field 'container'", ViewGroup.class);
      target.textViewReward = finder.findRequiredViewAsType(source, R.id.view_mission_reward_text_reward, "field 'textViewReward'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null; the views must be bound
      // again before they can be unbound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.container = null;
      target.textViewReward = null;
      this.target = null;
    }

  }
}
