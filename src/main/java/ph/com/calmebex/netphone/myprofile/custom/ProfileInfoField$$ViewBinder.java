/*
 * Connects a ProfileInfoField to its child views, assigning its editText and error fields. bind
 * creates an InnerUnbinder, which does both lookups in its constructor and undoes them in unbind.
 * No listeners are attached, so unbinding only clears the two fields.
 */
package ph.com.calmebex.netphone.myprofile.custom;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProfileInfoField$$ViewBinder<T extends ProfileInfoField> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProfileInfoField> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the view is missing or is not an EditText or
            // TextView of the expected type.
            target.editText = finder.findRequiredViewAsType(source, 2131362435, "field 'editText'", EditText.class);
            target.error = finder.findRequiredViewAsType(source, 2131362436, "field 'error'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second unbind, so unbind must be called exactly once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.editText = null;
            target.error = null;
            this.target = null;
        }
    }
}
