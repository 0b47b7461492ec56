/*
 * Connects a MgmRewardsToast to its layout. bind returns an unbinder whose constructor finds the
 * card container and the entries text view in the source and stores them in the toast's fields,
 * and whose unbind later clears them. Each lookup is required, so a layout missing either id fails
 * at bind time instead of leaving a null field.
 */
package ph.com.calmebex.netphone.referral.inputcode.custom;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class MgmRewardsToast$$ViewBinder<T extends MgmRewardsToast> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MgmRewardsToast> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
            target.textViewEntries = finder.findRequiredViewAsType(source, R.id.text_view_entries, "field 'textViewEntries'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.container = null;
            target.textViewEntries = null;
            this.target = null;
        }
    }
}
