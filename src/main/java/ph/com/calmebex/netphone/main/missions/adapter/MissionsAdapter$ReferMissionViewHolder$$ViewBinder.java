/*
 * Binds the five view fields of a MissionsAdapter.ReferMissionViewHolder by id and nulls them on
 * unbind. bind hands the work to InnerUnbinder, whose constructor performs all the lookups.
 */
package ph.com.calmebex.netphone.main.missions.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class MissionsAdapter$ReferMissionViewHolder$$ViewBinder
        <T extends MissionsAdapter.ReferMissionViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MissionsAdapter.ReferMissionViewHolder>
            implements Unbinder {
        protected T target;

        /**
         * Several ids here (premium flag, logo, enterprise, mission) are the same ones the regular
         * mission holder uses. The refer layout must therefore contain views with those ids, of
         * these types, plus viewGroupContainer.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.imageViewPremiumBadge = finder.findRequiredViewAsType(source, R.id.image_view_premium_flag, "field 'imageViewPremiumBadge'", ImageView.class);
            target.container = finder.findRequiredViewAsType(source, R.id.viewGroupContainer, "field 'container'", ViewGroup.class);
            target.imageViewLogo = finder.findRequiredViewAsType(source, R.id.logo, "field 'imageViewLogo'", ImageView.class);
            target.textViewName = finder.findRequiredViewAsType(source, R.id.enterprise, "field 'textViewName'", TextView.class);
            target.textViewAction = finder.findRequiredViewAsType(source, R.id.mission, "field 'textViewAction'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag, so a second unbind throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.imageViewPremiumBadge = null;
            target.container = null;
            target.imageViewLogo = null;
            target.textViewName = null;
            target.textViewAction = null;
            // Clearing the reference releases the holder and arms the check above.
            this.target = null;
        }
    }
}
