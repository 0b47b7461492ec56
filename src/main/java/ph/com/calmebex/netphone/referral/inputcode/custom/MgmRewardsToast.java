/*
 * Builds a small view that shows a formatted entries count inside a card and pops the card in with
 * a scale animation. The constructor does all the work, so the view is ready to add to a parent as
 * soon as it is created.
 */
package ph.com.calmebex.netphone.referral.inputcode.custom;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class MgmRewardsToast extends FrameLayout {

    @BindView(R.id.container)
    CardView container;
    @BindView(R.id.text_view_entries)
    TextView textViewEntries;

    public MgmRewardsToast(Context context, int entries) {
        super(context);
        showEntryCount(entries);
    }

    private void showEntryCount(int entries) {
        inflate(getContext(), R.layout.view_reward_entries, this);
        ButterKnife.bind(this);

        String entriesText = getContext().getResources().getString(R.string.entries_notification_with_placeholders, entries);
        textViewEntries.setText(entriesText);

        // Starting at scale 0 hides the card until the animation grows it to full size, 500 ms
        // after start is called, over 200 ms.
        container.setScaleX(0.0f);
        container.setScaleY(0.0f);
        container.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setStartDelay(500)
                .setDuration(200)
                .start();

    }
}
