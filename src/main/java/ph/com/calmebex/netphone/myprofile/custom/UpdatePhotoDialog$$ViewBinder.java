/*
 * Connects an UpdatePhotoDialog to its three button views, assigning dismissButton, takePhoto and
 * uploadPhoto. bind creates an InnerUnbinder, which does the lookups in its constructor. unbind
 * sets all three fields and the target back to null.
 */
package ph.com.calmebex.netphone.myprofile.custom;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UpdatePhotoDialog$$ViewBinder<T extends UpdatePhotoDialog> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UpdatePhotoDialog> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredView fails if the dialog's content view lacks any of these ids, so the
            // content must be set before binding.
            target.dismissButton = finder.findRequiredView(source, 2131361984, "field 'dismissButton'");
            target.takePhoto = finder.findRequiredView(source, 2131361985, "field 'takePhoto'");
            target.uploadPhoto = finder.findRequiredView(source, 2131361988, "field 'uploadPhoto'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws if unbind has already run for this binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.dismissButton = null;
            target.takePhoto = null;
            target.uploadPhoto = null;
            this.target = null;
        }
    }
}
