/*
 * Builds a card announcing a raffle count. The constructor inflates a layout into this
 * LinearLayout, looks up its child views, fills the count text from a plural resource, and starts
 * a delayed pop-in animation of the card.
 */
package ph.com.calmebex.netphone.promo.customview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.com.calmebex.netphone.R;

public class RaffleToast extends LinearLayout {

    CardView cardView;
    ViewGroup viewGroup;
    ImageView imageView;
    TextView titleView, countView, subtitleView;

    public RaffleToast(Context context, int raffleCount) {
        super(context);
        setUp(raffleCount);
    }

    private void setUp(int raffleCount){
        inflate(getContext(), R.layout.toast_raffle, this);

        cardView = findViewById(R.id.cardview);
        imageView = findViewById(R.id.imageview);
        viewGroup = findViewById(R.id.container);
        titleView = findViewById(R.id.tvHeader);
        countView = findViewById(R.id.tvCount);
        subtitleView = findViewById(R.id.tvBody);

        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 and 3 can get different wordings.
        String body = getContext().getResources().getQuantityString(R.plurals.notif_toast_raffle_success,
                raffleCount, raffleCount);

        countView.setText(body);

        // Starting at zero scale lets the animation grow the card to full size, after a 500 ms
        // wait over 200 ms.
        cardView.setScaleX(0);
        cardView.setScaleY(0);

        cardView.animate()
                .scaleX(1)
                .scaleY(1)
                .setStartDelay(500)
                .setDuration(200)
                .start();
    }
}
