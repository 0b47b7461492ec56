/*
 * Binds the eight view fields of a MissionsAdapter.MissionViewHolder to views found by id in a
 * source object, and clears them again. bind creates an InnerUnbinder whose constructor does every
 * lookup at once. The returned Unbinder is the only handle that can later null those fields.
 */
package ph.com.calmebex.netphone.main.missions.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class MissionsAdapter$MissionViewHolder$$ViewBinder<T extends MissionsAdapter.MissionViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound holder so unbind can clear its fields. A null target marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends MissionsAdapter.MissionViewHolder> implements
            Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is absent from the source or the view is
            // not of the given class. The quoted field name is used in that failure message.
            target.premiumFlag = finder.findRequiredViewAsType(source, R.id.image_view_premium_flag, "field 'premiumFlag'", ImageView.class);
            target.constraintLayout = finder.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
            target.middleGuide = finder.findRequiredViewAsType(source, R.id.guideline_half, "field 'middleGuide'", Guideline.class);
            target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
            target.enterprise = finder.findRequiredViewAsType(source, R.id.enterprise, "field 'enterprise'", TextView.class);
            target.mission = finder.findRequiredViewAsType(source, R.id.mission, "field 'mission'", TextView.class);
            target.ptsReward = finder.findRequiredViewAsType(source, R.id.pts_reward, "field 'ptsReward'", TextView.class);
            target.loadReward = finder.findRequiredViewAsType(source, R.id.load_reward, "field 'loadReward'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind works only once. A second call finds target already null and throws rather
            // than clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.premiumFlag = null;
            target.constraintLayout = null;
            target.middleGuide = null;
            target.logo = null;
            target.enterprise = null;
            target.mission = null;
            target.ptsReward = null;
            target.loadReward = null;
            // Dropping the reference is what makes a repeated unbind detectable. It also releases
            // the holder.
            this.target = null;
        }
    }
}
