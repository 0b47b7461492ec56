/*
 * Binds the two child views of a CustomEditText to its fields and clears them again. bind builds
 * an InnerUnbinder, whose constructor looks up each view by id in source and assigns it; unbind
 * later nulls those fields and drops the target.
 */
package ph.com.calmebex.netphone.main.promoregister.custom;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class CustomEditText$$ViewBinder<T extends CustomEditText> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CustomEditText> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // These are required lookups, so a missing view or one of the wrong type makes binding
            // fail here instead of leaving a null field.
            target.editText = finder.findRequiredViewAsType(source, R.id.custom_edittext, "field 'editText'", EditText.class);
            target.error = finder.findRequiredViewAsType(source, R.id.custom_edittext_error, "field 'error'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because the first one nulls target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.editText = null;
            target.error = null;
            this.target = null;
        }
    }
}
