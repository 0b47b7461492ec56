package ph.com.calmebex.netphone.main.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

/**
 * Dialog with a dismiss image and an OK button, both filled by its view binder.
 */
public class HowToEarnDialog extends Dialog {

    @BindView
    ImageView dismissButton;

    @BindView
    Button okButton;

    protected HowToEarnDialog() {
        super(null);
    }
}
