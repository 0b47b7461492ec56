/*
 * A title-less dialog that shows a date picker capped at the moment of construction, with an OK
 * button that reports the chosen date to a listener. initViews sets the content and binds the
 * views inside the constructor. The listener is stored afterwards, which works because the click
 * handler reads the field only when OK is pressed. Pressing OK does not dismiss the dialog in this
 * code.
 */
package ph.com.calmebex.netphone.main.promoregister.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;

import ph.com.calmebex.netphone.R;

public class DatePickerSpinnerDialog extends Dialog {
    @BindView(R.id.dialog_date_picker_date_picker)
    DatePicker datePicker;

    @BindView(R.id.dialog_date_picker_button_ok)
    Button okButton;

    public interface OnDateSelectedListener {
        void onDateSelected(DialogInterface dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSelectedListener listener;

    public DatePickerSpinnerDialog(Context context, OnDateSelectedListener listener) {
        super(context);
        initViews();
        this.listener = listener;
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558480);
        ButterKnife.bind(this);

        Calendar calendar = Calendar.getInstance();

        // Do not allow future dates
        datePicker.setMaxDate(calendar.getTimeInMillis());

        // Stops the picker's child views from taking focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The month passed on is DatePicker's zero-based one, while setDate takes a
                    // one-based month.
                    listener.onDateSelected(DatePickerSpinnerDialog.this,
                            datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                }
            }
        });
    }

    public void setDate(int year, int month, int dayOfMonth) {
        // Java Calendar month starts with 0
        datePicker.updateDate(year, month - 1, dayOfMonth);
    }
}
