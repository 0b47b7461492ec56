/*
 * Wires a MyProfileView to the views of its inflated layout. bind returns an InnerUnbinder whose
 * constructor looks up each required view id in source, casts it to the field's type and stores it
 * on the target. It then adds a click listener that forwards taps on the interests edit control to
 * the target's handler. unbind reverses all of this and drops the target, so one unbinder can be
 * cleared only once.
 */
package ph.com.calmebex.netphone.myprofile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.myprofile.custom.ProfileInfoAutoCompleteField;
import ph.com.calmebex.netphone.myprofile.custom.ProfileInfoField;

@SuppressWarnings("unchecked")
public class MyProfileView$$ViewBinder<T extends MyProfileView> implements ViewBinder<T> {

    /**
     * All lookup work happens in the InnerUnbinder constructor, so the returned object is both the
     * result of binding and the handle that later releases it.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyProfileView> implements Unbinder {
        /**
         * Kept so unbind can null the target's fields; unbind sets it to null at the end, and that
         * is how a second call is detected.
         */
        protected T target;
        /**
         * Only the view that got a click listener is kept, because unbind has to detach that
         * listener again.
         */
        private View view;

        protected InnerUnbinder(final T target, final Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if source has no view with that id or the view is not of the
            // requested class, and the quoted text names the field in that error. A layout missing
            // any of these ids therefore stops binding at the first gap, leaving later fields
            // unset.
            target.photo = finder.findRequiredViewAsType(source, R.id.myProfilePhoto, "field 'photo'", ImageView.class);
            target.editPhoto = finder.findRequiredViewAsType(source, R.id.myProfileEditPhoto, "field 'editPhoto'", ImageView.class);
            target.imageViewEditProfileInfo = finder.findRequiredViewAsType(source, R.id.imageViewEditProfileInfo, "field 'imageViewEditProfileInfo'", ImageView.class);
            target.displayProfileInfoViewGroup = finder.findRequiredViewAsType(source, R.id.displayProfileInfoViewGroup, "field 'displayProfileInfoViewGroup'", ViewGroup.class);
            target.editProfileInfoViewGroup = finder.findRequiredViewAsType(source, R.id.editProfileInfoViewGroup, "field 'editProfileInfoViewGroup'", ViewGroup.class);
            target.displayName = finder.findRequiredViewAsType(source, R.id.displayName, "field 'displayName'", TextView.class);
            target.displayGender = finder.findRequiredViewAsType(source, R.id.displayGender, "field 'displayGender'", TextView.class);
            target.displayBirthday = finder.findRequiredViewAsType(source, R.id.displayBirthday, "field 'displayBirthday'", TextView.class);
            target.displayAddress = finder.findRequiredViewAsType(source, R.id.displayAddress, "field 'displayAddress'", TextView.class);
            target.displayMobile = finder.findRequiredViewAsType(source, R.id.displayMobile, "field 'displayMobile'", TextView.class);
            target.editFirstName = finder.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", ProfileInfoField.class);
            target.editLastName = finder.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", ProfileInfoField.class);
            target.editGender = finder.findRequiredViewAsType(source, R.id.editGender, "field 'editGender'", RadioGroup.class);
            target.femaleRadio = finder.findRequiredViewAsType(source, R.id.rdbFemale, "field 'femaleRadio'", RadioButton.class);
            target.maleRadio = finder.findRequiredViewAsType(source, R.id.rdbMale, "field 'maleRadio'", RadioButton.class);
            target.editGenderError = finder.findRequiredViewAsType(source, R.id.editGenderError, "field 'editGenderError'", TextView.class);
            target.editBirthday = finder.findRequiredViewAsType(source, R.id.editBirthday, "field 'editBirthday'", TextView.class);
            target.editBirthdayError = finder.findRequiredViewAsType(source, R.id.editBirthdayError, "field 'editBirthdayError'", TextView.class);
            target.editProvince = finder.findRequiredViewAsType(source, R.id.editProvince, "field 'editProvince'", ProfileInfoAutoCompleteField.class);
            target.editCity = finder.findRequiredViewAsType(source, R.id.editCity, "field 'editCity'", ProfileInfoAutoCompleteField.class);
            target.editMobile = finder.findRequiredViewAsType(source, R.id.editMobile, "field 'editMobile'", TextView.class);
            target.buttonSaveProfile = finder.findRequiredViewAsType(source, R.id.btnSaveProfileInfo, "field 'buttonSaveProfile'", Button.class);
            target.profileInterestsViewGroup = finder.findRequiredViewAsType(source, R.id.profileInterestsViewGroup, "field 'profileInterestsViewGroup'", ViewGroup.class);
            target.recyclerViewMyInterests = finder.findRequiredViewAsType(source, R.id.recyclerViewMyInterests, "field 'recyclerViewMyInterests'", RecyclerView.class);

            // The description names the handler method rather than a field, because this view is
            // kept only to carry the click listener.
            view = finder.findRequiredView(source, R.id.editMyInterests, "method 'onEditInterestsClicked'");
            // The debouncing listener drops a further click that arrives before the main thread
            // has run the re-enable step it posts after each click, so rapid taps do not call
            // onEditInterestsClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View v
                ) {
                    // The clicked view arrives as a plain View and is cast to TextView to match
                    // the handler's parameter; the extra arguments only name the methods and
                    // positions for the error raised if that cast fails.
                    target.onEditInterestsClicked((android.widget.TextView) finder.castParam(v, "doClick", 0, "onEditInterestsClicked", 0));
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Because this.target is nulled at the end, a repeated call stops here instead of
            // writing to a stale target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.photo = null;
            target.editPhoto = null;
            target.imageViewEditProfileInfo = null;
            target.displayProfileInfoViewGroup = null;
            target.editProfileInfoViewGroup = null;
            target.displayName = null;
            target.displayGender = null;
            target.displayBirthday = null;
            target.displayAddress = null;
            target.displayMobile = null;
            target.editFirstName = null;
            target.editLastName = null;
            target.editGender = null;
            target.femaleRadio = null;
            target.maleRadio = null;
            target.editGenderError = null;
            target.editBirthday = null;
            target.editBirthdayError = null;
            target.editProvince = null;
            target.editCity = null;
            target.editMobile = null;
            target.buttonSaveProfile = null;
            target.profileInterestsViewGroup = null;
            target.recyclerViewMyInterests = null;

            // The anonymous listener holds target and finder, so leaving it on the view would keep
            // the target reachable through the view tree.
            view.setOnClickListener(null);
            view = null;


            this.target = null;
        }
    }
}
