/*
 * Fills the view fields of a LaunchAppView from its inflated layout and later clears them again.
 * bind creates an InnerUnbinder whose constructor looks up each view by id and assigns it to the
 * target. The returned Unbinder keeps the target so that unbind can null those same fields once.
 * Each lookup is a required one, so a layout lacking any of these ids makes binding throw rather
 * than leave a field null.
 */
package ph.com.calmebex.netphone.main.launchapp;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.launchmission.customview.MissionRewardButton;

public class LaunchAppView$$ViewBinder<T extends LaunchAppView> implements ViewBinder<T> {
  /**
   * All binding happens in the InnerUnbinder constructor, so the returned object is also the
   * handle that clears the bindings later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends LaunchAppView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType searches source for the id and casts the view to the given class;
      // the quoted description names the field in the error it reports.
      target.progressLoadingView = finder.findRequiredViewAsType(source, R.id.llc_progressOverlay, "field 'progressLoadingView'", ViewGroup.class);
      // closeView and rewardsDividerView are plain View fields, so they use findRequiredView with
      // no cast.
      target.closeView = finder.findRequiredView(source, R.id.lai_close, "field 'closeView'");
      target.iconImageView = finder.findRequiredViewAsType(source, R.id.lai_icon, "field 'iconImageView'", ImageView.class);
      target.companyTextView = finder.findRequiredViewAsType(source, R.id.lai_company_name, "field 'companyTextView'", TextView.class);
      target.actionsRadioGroup = finder.findRequiredViewAsType(source, R.id.lai_actions, "field 'actionsRadioGroup'", RadioGroup.class);
      target.rewardsDividerView = finder.findRequiredView(source, R.id.lai_reward_divider, "field 'rewardsDividerView'");
      target.chooseRewardsTextView = finder.findRequiredViewAsType(source, R.id.lai_choose_reward_title, "field 'chooseRewardsTextView'", TextView.class);
      target.rewardsViewGroup = finder.findRequiredViewAsType(source, R.id.lai_reward_radio_group, "field 'rewardsViewGroup'", ViewGroup.class);
      target.mbRewardButton = finder.findRequiredViewAsType(source, R.id.lai_mb_reward, "field 'mbRewardButton'", MissionRewardButton.class);
      target.packageRewardButton = finder.findRequiredViewAsType(source, R.id.lai_smart_reward, "field 'packageRewardButton'", MissionRewardButton.class);
      target.proceedButton = finder.findRequiredViewAsType(source, R.id.lai_proceed_button, "field 'proceedButton'", Button.class);
      target.raffleViewGroup = finder.findRequiredViewAsType(source, R.id.lai_raffle_group, "field 'raffleViewGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.progressLoadingView = null;
      target.closeView = null;
      target.iconImageView = null;
      target.companyTextView = null;
      target.actionsRadioGroup = null;
      target.rewardsDividerView = null;
      target.chooseRewardsTextView = null;
      target.rewardsViewGroup = null;
      target.mbRewardButton = null;
      target.packageRewardButton = null;
      target.proceedButton = null;
      target.raffleViewGroup = null;
      // The target is dropped last, so the check above fires on any later call.
      this.target = null;
    }
  }
}
