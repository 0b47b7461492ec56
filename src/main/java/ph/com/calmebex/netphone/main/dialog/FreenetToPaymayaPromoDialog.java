/*
 * Promo dialog with no title and a transparent window background; the caller supplies the action
 * for its join button.
 */
package ph.com.calmebex.netphone.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import ph.com.calmebex.netphone.R;

public class FreenetToPaymayaPromoDialog extends Dialog {

    @BindView(R.id.join_button)
    Button joinButton;

    public FreenetToPaymayaPromoDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_freenet_to_paymaya_promo);
        // Binds after the layout is set so joinButton can be found; setJoinClickListener relies on
        // this having run in the constructor.
        ButterKnife.bind(this);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setJoinClickListener(View.OnClickListener clickListener) {
        joinButton.setOnClickListener(clickListener);
    }
}
