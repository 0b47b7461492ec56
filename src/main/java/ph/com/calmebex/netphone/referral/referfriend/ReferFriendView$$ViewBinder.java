/*
 * Binds the seven views of the refer-a-friend layout to ReferFriendView's fields and returns an
 * unbinder that clears them. Every lookup is a required find, so a missing id fails during
 * binding, and the string argument names the field in that failure.
 */
package ph.com.calmebex.netphone.referral.referfriend;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class ReferFriendView$$ViewBinder<T extends ReferFriendView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ReferFriendView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The header field is typed as TextView, so the view under this id must be a TextView
            // or the typed lookup fails.
            target.headerTextView = finder.findRequiredViewAsType(source, R.id.image_view_header, "field 'headerTextView'", TextView.class);
            target.descriptionTextView = finder.findRequiredViewAsType(source, R.id.text_view_description, "field 'descriptionTextView'", TextView.class);
            target.codeViewGroup = finder.findRequiredViewAsType(source, R.id.view_group_code, "field 'codeViewGroup'", ViewGroup.class);
            target.codeProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_code, "field 'codeProgressBar'", ProgressBar.class);
            target.codeTextView = finder.findRequiredViewAsType(source, R.id.text_view_code, "field 'codeTextView'", TextView.class);
            target.codeLabelTextView = finder.findRequiredViewAsType(source, R.id.text_view_code_label, "field 'codeLabelTextView'", TextView.class);
            target.shareButton = finder.findRequiredViewAsType(source, R.id.button_share, "field 'shareButton'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbinding twice throws, because the first call already dropped the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulling each field releases the views, so the target does not keep the inflated
            // hierarchy alive after unbinding.
            target.headerTextView = null;
            target.descriptionTextView = null;
            target.codeViewGroup = null;
            target.codeProgressBar = null;
            target.codeTextView = null;
            target.codeLabelTextView = null;
            target.shareButton = null;
            // Cleared last, so the guard above trips on any further unbind.
            this.target = null;
        }
    }
}
