/*
 * Connects a ProfileInfoAutoCompleteField to its child views, assigns them to its editText and
 * error fields, and sends clicks on the text view to its onClick method. bind creates an
 * InnerUnbinder, which does all lookups in its constructor and undoes them in unbind. The clicked
 * view is kept so that its listener can be cleared later.
 */
package ph.com.calmebex.netphone.myprofile.custom;

import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProfileInfoAutoCompleteField$$ViewBinder<T extends ProfileInfoAutoCompleteField> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProfileInfoAutoCompleteField> implements Unbinder {
        protected T target;

        private View view2131362410;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails if the view is not in the source, so the inflated layout must
            // contain this id before binding.
            view = finder.findRequiredView(source, 2131362410, "field 'editText' and method 'onClick'");
            target.editText = finder.castView(view, 2131362410, "field 'editText'");
            // Kept only so unbind can remove the click listener from this exact view.
            view2131362410 = view;
            // DebouncingOnClickListener drops repeated clicks that arrive before the first one has
            // been handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // castParam casts the clicked view to the parameter type onClick expects, and
                    // fails on any other view type.
                    target.onClick(finder.<AppCompatAutoCompleteTextView>castParam(clickedView, "doClick", 0, "onClick", 0));
                }
            });
            target.error = finder.findRequiredViewAsType(source, 2131362411, "field 'error'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.editText = null;
            target.error = null;
            view2131362410.setOnClickListener(null);
            view2131362410 = null;
            this.target = null;
        }
    }
}
