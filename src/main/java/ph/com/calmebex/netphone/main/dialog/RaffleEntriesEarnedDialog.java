/*
 * Full-width dialog with no title that reports how many raffle entries were earned and closes when
 * its OK button is tapped.
 */
package ph.com.calmebex.netphone.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ph.com.calmebex.netphone.R;

public class RaffleEntriesEarnedDialog extends Dialog {

    @BindView(R.id.text_view_points)
    TextView textViewPoints;

    @BindView(R.id.button_ok)
    Button buttonOk;

    public RaffleEntriesEarnedDialog(Context context, int numRaffleEntries) {
        super(context);
        setupViews(numRaffleEntries);
    }

    private void setupViews(int quantity) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_raffle_entries_earned);
        // Touches outside the dialog do not close it; the OK button below dismisses it.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        // Chooses the plural form for quantity and fills it with the same number, so 1 and 3 may
        // use different wording while each shows its own count.
        String points = getContext().getResources().getQuantityString(
                R.plurals.dialog_raffle_recieved_message, quantity, quantity);
        textViewPoints.setText(points);

        if (getWindow() != null) {
            // Only the width is changed; the other window attributes are written back as they were
            // read.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        }

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
