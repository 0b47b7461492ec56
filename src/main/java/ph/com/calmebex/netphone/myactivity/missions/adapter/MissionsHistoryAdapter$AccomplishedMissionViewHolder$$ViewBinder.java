/*
 * Fills each view field of an AccomplishedMissionViewHolder by asking a Finder for a required view
 * of the expected type inside the given source object, and hands back an Unbinder tied to that
 * holder. bind only creates InnerUnbinder, and its constructor does all the lookups in one pass.
 * unbind only drops the unbinder's reference to the holder, so a second call is rejected. The
 * views assigned to the holder fields are left in place.
 */
package ph.com.calmebex.netphone.myactivity.missions.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MissionsHistoryAdapter$AccomplishedMissionViewHolder$$ViewBinder<T extends MissionsHistoryAdapter.AccomplishedMissionViewHolder>
    implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder finder, T accomplishedmissionviewholder, Object obj)
    {
        // The returned unbinder is the only object that keeps the holder reference, and it does
        // all of the binding as it is built.
        return new InnerUnbinder<>(accomplishedmissionviewholder, finder, obj);
    }

    protected static class InnerUnbinder<T extends MissionsHistoryAdapter.AccomplishedMissionViewHolder>
        implements Unbinder
    {

        /**
         * Non-null from construction until the first unbind; the null value marks the bindings as
         * cleared.
         */
        protected T target;

        /**
         * The first call clears target, and any later call throws IllegalStateException because
         * target is already null.
         */
        public final void unbind()
        {
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                target = null;
                return;
            }
        }

        protected InnerUnbinder(T accomplishedmissionviewholder, Finder finder, Object obj)
        {
            target = accomplishedmissionviewholder;
            // Each lookup passes the view id, a text naming the holder field it fills, and the
            // class the view must have. Because the lookup is the required form, a missing view
            // fails here instead of leaving the field null.
            accomplishedmissionviewholder.viewGroup = finder.findRequiredViewAsType(obj, 2131361826, "field 'viewGroup'", ViewGroup.class);
            accomplishedmissionviewholder.imageViewLogo = finder.findRequiredViewAsType(obj, 2131361821, "field 'imageViewLogo'", ImageView.class);
            accomplishedmissionviewholder.imageViewStatus = finder.findRequiredViewAsType(obj, 2131361824, "field 'imageViewStatus'", ImageView.class);
            accomplishedmissionviewholder.textViewName = finder.findRequiredViewAsType(obj, 2131361822, "field 'textViewName'", TextView.class);
            accomplishedmissionviewholder.textViewAction = finder.findRequiredViewAsType(obj, 2131361819, "field 'textViewAction'", TextView.class);
            accomplishedmissionviewholder.textViewReward = finder.findRequiredViewAsType(obj, 2131361823, "field 'textViewReward'", TextView.class);
            accomplishedmissionviewholder.textViewDate = finder.findRequiredViewAsType(obj, 2131361820, "field 'textViewDate'", TextView.class);
        }
    }

}
