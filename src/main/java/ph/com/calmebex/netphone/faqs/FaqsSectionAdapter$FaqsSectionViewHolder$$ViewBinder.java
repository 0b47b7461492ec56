/*
 * Looks up the four views of a FAQ section holder by id, writes them into its fields, and nulls
 * them again on unbind. Each InnerUnbinder binds one holder and can be unbound once.
 */
package ph.com.calmebex.netphone.faqs;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class FaqsSectionAdapter$FaqsSectionViewHolder$$ViewBinder<T extends FaqsSectionAdapter.FaqsSectionViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen inside the InnerUnbinder constructor, so the returned object is
        // already bound.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FaqsSectionAdapter.FaqsSectionViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails when the id is missing or the view has another type, naming
            // the quoted field; fields looked up before a failure stay set.
            target.imageViewGraphic = finder.findRequiredViewAsType(source, R.id.image_view_graphic, "field 'imageViewGraphic'", ImageView.class);
            target.frameLayoutHeader = finder.findRequiredViewAsType(source, R.id.frame_layout_header, "field 'frameLayoutHeader'", FrameLayout.class);
            target.textViewSectionTitle = finder.findRequiredViewAsType(source, R.id.text_view_section_title, "field 'textViewSectionTitle'", TextView.class);
            target.recyclerViewContents = finder.findRequiredViewAsType(source, R.id.recycler_view_contents, "field 'recyclerViewContents'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Nulling target below makes this check reject a second unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.imageViewGraphic = null;
            target.frameLayoutHeader = null;
            target.textViewSectionTitle = null;
            target.recyclerViewContents = null;
            this.target = null;
        }
    }
}
