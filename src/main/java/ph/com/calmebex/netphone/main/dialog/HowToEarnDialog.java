/*
 * Dialog with a dismiss image and an OK button; both fields are filled by its $$ViewBinder class.
 */
package ph.com.calmebex.netphone.main.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import ph.com.calmebex.netphone.R;

public class HowToEarnDialog extends Dialog {

    @BindView(R.id.dismiss_button)
    ImageView dismissButton;

    @BindView(R.id.ok_button)
    Button okButton;

    protected HowToEarnDialog() {
        super(null);
    }
}
