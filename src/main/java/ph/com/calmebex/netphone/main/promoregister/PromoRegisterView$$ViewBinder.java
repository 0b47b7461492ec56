/*
 * Binds twelve view fields of a PromoRegisterView to views looked up by resource id in a given
 * source, and clears them again on request. bind creates an InnerUnbinder whose constructor runs
 * every lookup at once, so the target's fields are filled by the time bind returns. The returned
 * Unbinder keeps the target until unbind nulls each field and then drops its own reference. A
 * second call to unbind therefore finds no target and throws.
 */
package ph.com.calmebex.netphone.main.promoregister;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.promoregister.custom.CustomEditText;
import ph.com.calmebex.netphone.myprofile.custom.ProfileInfoAutoCompleteField;

public class PromoRegisterView$$ViewBinder<T extends PromoRegisterView>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The generic target type is passed on to the unbinder so that unbind can clear the same
        // fields that this lookup filled.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PromoRegisterView> implements Unbinder {
        protected T target;

        /**
         * Each lookup asks for a view of a specific class. The quoted text names the field, so a
         * failed lookup can say which field it was for. The assignments do not depend on each
         * other, so their order does not matter.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.headerText = finder.findRequiredViewAsType(source, R.id.promo_registration_header_text, "field 'headerText'", TextView.class);
            target.nameEditText = finder.findRequiredViewAsType(source, R.id.promo_registration_name_field, "field 'nameEditText'", CustomEditText.class);
            target.birthdateEditText = finder.findRequiredViewAsType(source, R.id.promo_registration_birth_date_field, "field 'birthdateEditText'", TextView.class);
            target.birthdateEditTextError = finder.findRequiredViewAsType(source, R.id.promo_registration_birth_date_error, "field 'birthdateEditTextError'", TextView.class);
            target.streetEditText = finder.findRequiredViewAsType(source, R.id.promo_registration_street_field, "field 'streetEditText'", CustomEditText.class);
            target.provinceField = finder.findRequiredViewAsType(source, R.id.promo_registration_province_field, "field 'provinceField'", ProfileInfoAutoCompleteField.class);
            target.cityField = finder.findRequiredViewAsType(source, R.id.promo_registration_city_field, "field 'cityField'", ProfileInfoAutoCompleteField.class);
            target.mobileNumberEditText = finder.findRequiredViewAsType(source, R.id.promo_registration_mobile_number_field, "field 'mobileNumberEditText'", CustomEditText.class);
            target.emailAddressEditText = finder.findRequiredViewAsType(source, R.id.promo_registration_email_address_field, "field 'emailAddressEditText'", CustomEditText.class);
            target.submitButton = finder.findRequiredViewAsType(source, R.id.promo_registration_submit_button, "field 'submitButton'", Button.class);
            target.howToJoinTextView = finder.findRequiredViewAsType(source, R.id.promo_registration_how_to_join_text, "field 'howToJoinTextView'", TextView.class);
            target.loadingViewGroup = finder.findRequiredViewAsType(source, R.id.promo_registration_loading_view_group, "field 'loadingViewGroup'", ViewGroup.class);
        }

        @Override
        public void unbind() {
            // Copying the field into a local lets the null check and the clearing below work on
            // one reference.
            T target = this.target;
            // A null target means unbind has already run, so each unbinder can be used only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.headerText = null;
            target.nameEditText = null;
            target.birthdateEditText = null;
            target.birthdateEditTextError = null;
            target.streetEditText = null;
            target.provinceField = null;
            target.cityField = null;
            target.mobileNumberEditText = null;
            target.emailAddressEditText = null;
            target.submitButton = null;
            target.howToJoinTextView = null;
            target.loadingViewGroup = null;
            // Clearing this reference last releases the view and also marks the unbinder as spent
            // for the check above.
            this.target = null;
        }
    }
}
