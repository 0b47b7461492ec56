package ph.com.calmebex.netphone.main.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

/**
 * Dialog with a dismiss image button and a click-to-win button, filled by its view binder.
 */
public class PromoReminderDialog extends Dialog {

    @BindView
    ImageButton dismissButton;

    @BindView
    Button clickToWinButton;

    protected PromoReminderDialog() {
        super(null);
    }
}
