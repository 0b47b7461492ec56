/*
 * Binds the eight child views of a HomeMissionCard to its fields by resource id, and clears them
 * again. bind builds an InnerUnbinder whose constructor does every lookup at once, so the card's
 * view fields are all set when bind returns. unbind nulls them and releases the card, and a second
 * unbind throws.
 */
package ph.com.calmebex.netphone.main.home.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class HomeMissionCard$$ViewBinder<T extends HomeMissionCard> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HomeMissionCard> implements Unbinder {
        protected T target;

        /**
         * Every lookup runs during construction, so a card whose layout lacks any of these ids
         * fails as soon as it is bound.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A lookup throws an exception naming the quoted field if the id is missing from
            // source or holds a view of another class.
            view = finder.findRequiredViewAsType(source, R.id.image_view_premium_badge, "field 'imageViewPremiumBadge'", ImageView.class);
            target.imageViewPremiumBadge = (ImageView) view;
            view = finder.findRequiredViewAsType(source, R.id.mission_view_group, "field 'missionViewGroup'", ViewGroup.class);
            target.missionViewGroup = (ViewGroup) view;
            view = finder.findRequiredViewAsType(source, R.id.image_view_logo, "field 'imageViewLogo'", ImageView.class);
            target.imageViewLogo = (ImageView) view;
            view = finder.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
            target.textViewName = (TextView) view;
            view = finder.findRequiredViewAsType(source, R.id.text_view_action, "field 'textViewAction'", TextView.class);
            target.textViewAction = (TextView) view;
            view = finder.findRequiredViewAsType(source, R.id.text_view_mb, "field 'textViewMb'", TextView.class);
            target.textViewMb = (TextView) view;
            view = finder.findRequiredViewAsType(source, R.id.text_view_load, "field 'textViewLoad'", TextView.class);
            target.textViewLoad = (TextView) view;
            view = finder.findRequiredViewAsType(source, R.id.no_mission_text_view, "field 'noMissionTextView'", TextView.class);
            target.noMissionTextView = (TextView) view;
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target shows unbind already ran, so a repeated call is reported rather than
            // ignored.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.imageViewPremiumBadge = null;
            target.missionViewGroup = null;
            target.imageViewLogo = null;
            target.textViewName = null;
            target.textViewAction = null;
            target.textViewMb = null;
            target.textViewLoad = null;
            target.noMissionTextView = null;
            // Clearing the target lets the card be released and makes any later unbind hit the
            // check above.
            this.target = null;
        }
    }
}
