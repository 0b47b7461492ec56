/*
 * Binds a PrivacyActivity's required privacyView field through ButterKnife's Finder and clears it
 * on unbind; InnerUnbinder holds the target between the two calls.
 */
package ph.com.calmebex.netphone.privacy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyView;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PrivacyActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Looks the view up by R.id.privacyView in source and casts it to IPrivacyView,
            // failing when it is absent.
            target.privacyView = finder.findRequiredViewAsType(source, R.id.privacyView, "field 'privacyView'", IPrivacyView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.privacyView = null;
            this.target = null;
        }

    }
}
