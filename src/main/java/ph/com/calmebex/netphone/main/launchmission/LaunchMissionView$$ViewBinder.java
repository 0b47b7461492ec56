/*
 * Connects a LaunchMissionView's view fields to the views in its layout, and clears them again
 * later. bind returns an InnerUnbinder. Its constructor looks up each view by resource id through
 * the Finder, casts it to the field's declared type and stores it on the target. unbind sets every
 * one of those fields and the target reference back to null.
 */
package ph.com.calmebex.netphone.main.launchmission;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.main.launchmission.customview.MissionRewardButton;

public class LaunchMissionView$$ViewBinder<T extends LaunchMissionView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The source is the object whose view tree is searched. For a dialog this is normally the
    // dialog itself.
    return new LaunchMissionView$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LaunchMissionView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails instead of returning null when the id is absent. The quoted
      // description names the field in that failure message.
      target.scrollView = finder.findRequiredViewAsType(source, 2131362069, "field 'scrollView'", ScrollView.class);
      target.actionTextView = finder.findRequiredViewAsType(source, 2131362058, "field 'actionTextView'", TextView.class);
      target.iconImageView = finder.findRequiredViewAsType(source, 2131362062, "field 'iconImageView'", ImageView.class);
      target.companyTextView = finder.findRequiredViewAsType(source, 2131362061, "field 'companyTextView'", TextView.class);
      // closeView is declared as a plain View, so it is fetched without a type cast.
      target.closeView = finder.findRequiredView(source, 2131362060, "field 'closeView'");
      target.rewardLabelTextView = finder.findRequiredViewAsType(source, 2131362059, "field 'rewardLabelTextView'", TextView.class);
      target.rewardContainer = finder.findRequiredViewAsType(source, 2131362066, "field 'rewardContainer'", ViewGroup.class);
      target.packageRewardButton = finder.findRequiredViewAsType(source, 2131362067, "field 'packageRewardButton'", MissionRewardButton.class);
      target.mbRewardButton = finder.findRequiredViewAsType(source, 2131362068, "field 'mbRewardButton'", MissionRewardButton.class);
      target.proceedButton = finder.findRequiredViewAsType(source, 2131362065, "field 'proceedButton'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.scrollView = null;
      target.actionTextView = null;
      target.iconImageView = null;
      target.companyTextView = null;
      target.closeView = null;
      target.rewardLabelTextView = null;
      target.rewardContainer = null;
      target.packageRewardButton = null;
      target.mbRewardButton = null;
      target.proceedButton = null;
      // Dropping the target is what makes a repeated unbind detectable.
      this.target = null;
    }
  }
}
