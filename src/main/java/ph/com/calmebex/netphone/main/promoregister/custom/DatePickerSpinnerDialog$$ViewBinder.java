/*
 * Binds a DatePickerSpinnerDialog's date picker and OK button to its fields by view id and clears
 * them on unbind. The InnerUnbinder constructor does the lookups and keeps the target; unbind
 * nulls both fields and the target.
 */
package ph.com.calmebex.netphone.main.promoregister.custom;

import android.widget.Button;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ph.com.calmebex.netphone.R;

public class DatePickerSpinnerDialog$$ViewBinder<T extends DatePickerSpinnerDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DatePickerSpinnerDialog> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // These are required lookups: if either id is missing from source, or the view is not
            // of the given class, binding fails here.
            target.datePicker = finder.findRequiredViewAsType(source, R.id.dialog_date_picker_date_picker, "field 'datePicker'", DatePicker.class);
            target.okButton = finder.findRequiredViewAsType(source, R.id.dialog_date_picker_button_ok, "field 'okButton'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind after the target has been dropped.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.datePicker = null;
            target.okButton = null;
            this.target = null;
        }
    }
}
