/*
 * Looks up the FAQ page's recycler view by id into FaqsView and clears it on unbind; each
 * InnerUnbinder can be unbound once.
 */
package ph.com.calmebex.netphone.faqs;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class FaqsView$$ViewBinder<T extends FaqsView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FaqsView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails when the id is missing or the view is not a RecyclerView.
            target.faqsRecyclerView = finder.findRequiredViewAsType(source, R.id.faqs_recycler_view, "field 'faqsRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Rejects a second unbind, since target is nulled below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.faqsRecyclerView = null;
            this.target = null;
        }
    }
}
