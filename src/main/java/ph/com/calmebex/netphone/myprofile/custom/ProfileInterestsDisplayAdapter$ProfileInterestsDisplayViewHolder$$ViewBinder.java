/*
 * Connects a ProfileInterestsDisplayViewHolder to the icon and name views inside its item view.
 * bind creates an InnerUnbinder, which assigns imageViewIcon and textViewName in its constructor.
 * unbind clears both fields and the target. No listeners are set.
 */
package ph.com.calmebex.netphone.myprofile.custom;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProfileInterestsDisplayAdapter$ProfileInterestsDisplayViewHolder$$ViewBinder<T extends ProfileInterestsDisplayAdapter.ProfileInterestsDisplayViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProfileInterestsDisplayAdapter.ProfileInterestsDisplayViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The lookup fails if the item layout lacks this id or the view is not an ImageView.
            target.imageViewIcon = finder.findRequiredViewAsType(source, 2131361873, "field 'imageViewIcon'", ImageView.class);
            target.textViewName = finder.findRequiredViewAsType(source, 2131361874, "field 'textViewName'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws because the target was cleared by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.imageViewIcon = null;
            target.textViewName = null;
            this.target = null;
        }
    }
}
