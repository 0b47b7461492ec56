/*
 * Connects a PrivacyView's annotated fields to the views inside an inflated layout and later
 * releases them. bind creates an InnerUnbinder whose constructor looks up each view by integer id
 * and assigns it to the target. The returned Unbinder's unbind nulls the same fields again. The
 * calls must come in that order, and unbind may run only once per bind.
 */
package ph.com.calmebex.netphone.privacy;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.commons.view.ErrorScreen;

public class PrivacyView$$ViewBinder<T extends PrivacyView> implements ViewBinder<T> {

    /**
     * Does all lookups at once; the returned object is the only handle for clearing them again.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PrivacyView> implements Unbinder {

        protected T target;

        /**
         * Each findRequiredViewAsType call searches source for the id, casts the view to the given
         * class and fails when the view is absent, naming the quoted field in its message. After
         * construction all fourteen fields are therefore non-null.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.textViewPolicyContent = finder.findRequiredViewAsType(source, 2131362398, "field 'textViewPolicyContent'", TextView.class);
            target.advertisingCheckbox = finder.findRequiredViewAsType(source, 2131362396, "field 'advertisingCheckbox'", AppCompatCheckBox.class);
            target.profilingCheckbox = finder.findRequiredViewAsType(source, 2131362405, "field 'profilingCheckbox'", AppCompatCheckBox.class);
            target.profileSharingCheckbox = finder.findRequiredViewAsType(source, 2131362403, "field 'profileSharingCheckbox'", AppCompatCheckBox.class);
            target.creditScoringCheckbox = finder.findRequiredViewAsType(source, 2131362399, "field 'creditScoringCheckbox'", AppCompatCheckBox.class);
            target.thirdPartyAdCheckbox = finder.findRequiredViewAsType(source, 2131362407, "field 'thirdPartyAdCheckbox'", AppCompatCheckBox.class);
            target.advertisingDescription = finder.findRequiredViewAsType(source, 2131362397, "field 'advertisingDescription'", TextView.class);
            target.profilingDescription = finder.findRequiredViewAsType(source, 2131362406, "field 'profilingDescription'", TextView.class);
            target.profileSharingDescription = finder.findRequiredViewAsType(source, 2131362404, "field 'profileSharingDescription'", TextView.class);
            target.creditScoringDescription = finder.findRequiredViewAsType(source, 2131362400, "field 'creditScoringDescription'", TextView.class);
            target.thirdPartyAdvertisingDescription = finder.findRequiredViewAsType(source, 2131362408, "field 'thirdPartyAdvertisingDescription'", TextView.class);
            target.updateButton = finder.findRequiredViewAsType(source, 2131362409, "field 'updateButton'", Button.class);
            target.errorScreen = finder.findRequiredViewAsType(source, 2131362401, "field 'errorScreen'", ErrorScreen.class);
            target.loadingScreen = finder.findRequiredViewAsType(source, 2131362402, "field 'loadingScreen'", ViewGroup.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind, or one after the target was cleared, throws instead of doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.textViewPolicyContent = null;
            target.advertisingCheckbox = null;
            target.profilingCheckbox = null;
            target.profileSharingCheckbox = null;
            target.creditScoringCheckbox = null;
            target.thirdPartyAdCheckbox = null;
            target.advertisingDescription = null;
            target.profilingDescription = null;
            target.profileSharingDescription = null;
            target.creditScoringDescription = null;
            target.thirdPartyAdvertisingDescription = null;
            target.updateButton = null;
            target.errorScreen = null;
            target.loadingScreen = null;
            // Dropping the reference marks this unbinder as spent for the check above and stops it
            // from holding the view.
            this.target = null;
        }
    }
}
