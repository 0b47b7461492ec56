/*
 * Looks up the five views of a FAQ item holder by id, writes them into its fields, and nulls them
 * again on unbind. bind returns an InnerUnbinder whose constructor does every lookup at once, so a
 * failed lookup stops binding partway with the earlier fields already set.
 */
package ph.com.calmebex.netphone.faqs;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class FaqsItemAdapter$FaqsItemViewHolder$$ViewBinder<T extends FaqsItemAdapter.FaqsItemViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FaqsItemAdapter.FaqsItemViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails when the id is missing or the view has another type; the
            // quoted field name identifies the field in that failure.
            target.linearLayoutContainer = finder.findRequiredViewAsType(source, R.id.linear_layout_container, "field 'linearLayoutContainer'", LinearLayout.class);
            target.imageViewMore = finder.findRequiredViewAsType(source, R.id.image_view_more, "field 'imageViewMore'", ImageView.class);
            // viewDivider is a plain View, so this lookup needs no type check.
            target.viewDivider = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
            target.textViewQuestion = finder.findRequiredViewAsType(source, R.id.text_view_question, "field 'textViewQuestion'", TextView.class);
            target.textViewAnswer = finder.findRequiredViewAsType(source, R.id.text_view_answer, "field 'textViewAnswer'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind works once: it nulls target below, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.linearLayoutContainer = null;
            target.imageViewMore = null;
            target.viewDivider = null;
            target.textViewQuestion = null;
            target.textViewAnswer = null;
            this.target = null;
        }
    }
}
