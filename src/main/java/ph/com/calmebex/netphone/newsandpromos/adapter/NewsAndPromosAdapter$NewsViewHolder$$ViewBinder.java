/*
 * Binds the three views of a news list item onto a NewsViewHolder and later clears them. bind
 * returns an InnerUnbinder whose constructor looks each view up in the source by id and assigns it
 * to the matching holder field. unbind nulls those fields and the stored target, so the holder's
 * views and this unbinder no longer reference each other.
 */
package ph.com.calmebex.netphone.newsandpromos.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewsAndPromosAdapter$NewsViewHolder$$ViewBinder<T extends NewsAndPromosAdapter.NewsViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder is what the caller keeps in order to clear the views again later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends NewsAndPromosAdapter.NewsViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.imageViewBanner = finder.findRequiredViewAsType(source, 2131362035, "field 'imageViewBanner'", ImageView.class);
            target.textViewTitle = finder.findRequiredViewAsType(source, 2131362245, "field 'textViewTitle'", TextView.class);
            target.textViewDate = finder.findRequiredViewAsType(source, 2131362244, "field 'textViewDate'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.imageViewBanner = null;
            target.textViewTitle = null;
            target.textViewDate = null;
            this.target = null;
        }
    }
}
