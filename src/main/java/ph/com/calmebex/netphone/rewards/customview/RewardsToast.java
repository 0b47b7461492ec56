/*
 * Custom FrameLayout that inflates a rewards card, fills it from a reward value and type, and pops
 * the card into view with a scale animation. The constructor runs the whole setup, so the bound
 * views exist by the time setFooterText is called. Depending on the reward type and size, the text
 * goes into the header, the MB entry or the load entry.
 */
package ph.com.calmebex.netphone.rewards.customview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.utils.NumberUtility;

public class RewardsToast extends FrameLayout {
    /**
     * These ids must match the ones the view binder looks up.
     */
    @BindView(2131362139)
    CardView container;
    @BindView(2131362146)
    TextView textViewHeader;

    @BindView(2131362143)
    ViewGroup viewGroupReward;
    @BindView(2131362142)
    TextView textViewEntriesMb;
    @BindView(2131362141)
    TextView textViewEntriesLoad;
    @BindView(2131362145)
    TextView textViewFooter;

    /**
     * rewardType must not be null, since setupReward calls equals on it.
     */
    public RewardsToast(Context context, String rewardValue, String rewardType) {
        super(context);
        setupReward(rewardValue, rewardType);
    }

    private void setupReward(String rewardValue, String rewardType) {
        // Inflation must come before ButterKnife.bind, because bind looks up views that exist only
        // after the layout is added to this view.
        inflate(getContext(), R.layout.rewards_toast, this);
        ButterKnife.bind(this);

        // Types other than "pts" and "package" leave all texts and visibilities as the layout
        // defines them and only run the animation.
        if (rewardType.equals("pts")) {
            try {
                int rewardValueMb = Integer.parseInt(rewardValue);

                // Small rewards are shown as a bonus line in the header instead of the reward box
                if (rewardValueMb < 1000) {
                    // Every value below 1000 takes this path, including 0 and negatives; e.g.
                    // "500" gives a header of the bonus text, an image and the 500 MB plural.
                    viewGroupReward.setVisibility(GONE);

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    builder.append(getContext().getString(R.string.smart_prepaid_bonus));

                    // Four spaces make room for the image span, which covers only index 2, so one
                    // space is left after the icon and two before it.
                    SpannableString isBonus = new SpannableString("    ");
                    isBonus.setSpan(new ImageSpan(getContext(), 2131689540), 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.append(isBonus);

                    // The count is passed both to pick the plural form and as the format argument.
                    String mb = getResources().getQuantityString(R.plurals.smart_prepaid_mb, rewardValueMb, rewardValueMb);
                    SpannableString prepaidMb = new SpannableString(mb);
                    prepaidMb.setSpan(new TextAppearanceSpan(getContext(), R.style.SmartPrepaidBonusMB), 0, prepaidMb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.append(prepaidMb);

                    textViewHeader.setText(builder);
                } else {
                    // e.g. "1500" is formatted by NumberUtility and shown in the MB entry. The
                    // load entry is set INVISIBLE, so it still takes its space in the layout.
                    String mbText = NumberUtility.formatInt(rewardValueMb);
                    textViewEntriesMb.setText(getContext().getString(R.string.smart_prepaid_x_mb, mbText));
                    viewGroupReward.setVisibility(VISIBLE);
                    textViewEntriesMb.setVisibility(VISIBLE);
                    textViewEntriesLoad.setVisibility(INVISIBLE);
                }
            } catch (NumberFormatException e) {
                // Reached when a "pts" value is not an integer, such as "Free SMS" or "1,500"; the
                // raw value is inserted into the bonus-others label in the MB entry.
                String label = getContext().getString(R.string.smart_prepaid_bonus_others, rewardValue);
                viewGroupReward.setVisibility(VISIBLE);
                textViewEntriesMb.setText(label);
                textViewEntriesMb.setVisibility(VISIBLE);
                textViewEntriesLoad.setVisibility(INVISIBLE);
            }
        } else if (rewardType.equals("package")) {
            //Type Package
            viewGroupReward.setVisibility(VISIBLE);
            // The package value is shown verbatim in the load entry.
            textViewEntriesLoad.setText(rewardValue);
            textViewEntriesLoad.setVisibility(VISIBLE);
            textViewEntriesMb.setVisibility(INVISIBLE);
        }

        // Starting at scale 0 hides the card until the animation starts 500 ms later and grows it
        // to full size over 200 ms.
        container.setScaleX(0);
        container.setScaleY(0);

        container.animate().scaleX(1).scaleY(1)
                .setStartDelay(500)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    /**
     * Valid only after construction, because textViewFooter is bound in setupReward.
     */
    public void setFooterText(String footer) {
        textViewFooter.setText(footer);
    }
}
