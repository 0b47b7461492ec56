/*
 * Dialog with a dismiss image button and a click-to-win button, both filled by its $$ViewBinder
 * class.
 */
package ph.com.calmebex.netphone.main.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import ph.com.calmebex.netphone.R;

public class PromoReminderDialog extends Dialog {

    @BindView(R.id.dismiss_button)
    ImageButton dismissButton;

    @BindView(R.id.click_to_win_button)
    Button clickToWinButton;

    protected PromoReminderDialog() {
        super(null);
    }
}
