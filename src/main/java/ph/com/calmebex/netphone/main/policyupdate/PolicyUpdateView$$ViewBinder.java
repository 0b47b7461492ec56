/*
 * Binds the policy link text and the agree button of a PolicyUpdateView by id, and nulls both on
 * unbind. bind does the lookups through InnerUnbinder's constructor. A second unbind throws once
 * the target has been cleared.
 */
package ph.com.calmebex.netphone.main.policyupdate;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class PolicyUpdateView$$ViewBinder<T extends PolicyUpdateView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PolicyUpdateView> implements
            Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Both lookups fail if the id is missing from the dialog's content or the view has a
            // different class.
            target.policyLink = finder.findRequiredViewAsType(source, R.id.text_view_policy_link, "field 'policyLink'", TextView.class);
            target.agreeButton = finder.findRequiredViewAsType(source, R.id.button_agree, "field 'agreeButton'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A cleared target means unbind already ran, so repeating it throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.policyLink = null;
            target.agreeButton = null;
            this.target = null;
        }
    }
}
