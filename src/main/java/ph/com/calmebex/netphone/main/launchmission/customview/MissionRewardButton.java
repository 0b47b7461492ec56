/*
 * A compound view that shows one mission reward, either as a package label in green or as an MB
 * amount in purple, each with its own leading tag drawable. Each constructor inflates the same
 * layout into this view and binds its two child views, so the setters work after any constructor.
 * select, deselect and reset keep a private flag in step with the view's selected state.
 */
package ph.com.calmebex.netphone.main.launchmission.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class MissionRewardButton extends RelativeLayout {

    @BindView(R.id.view_mission_reward_container)
    ViewGroup container;

    @BindView(R.id.view_mission_reward_text_reward)
    TextView textViewReward;

    /**
     * isSelected returns this flag instead of the view's own state, so a direct setSelected call
     * would leave it stale; only select, deselect and reset keep the two matched.
     */
    private boolean selected;

    public MissionRewardButton(Context context) {
        super(context);
        initView();
    }

    public MissionRewardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MissionRewardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public MissionRewardButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout as its children, and this must
        // happen before binding, because ButterKnife throws when a required id is not found.
        inflate(getContext(), R.layout.layout_mission_reward, this);
        ButterKnife.bind(this);
    }

    public void select() {
        selected = true;
        setSelected(true);
    }

    public void deselect() {
        selected = false;
        setSelected(false);
    }

    public void reset() {
        selected = false;
        setSelected(false);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setLoadPackage(String reward) {
        textViewReward.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_tag_save, 0, 0, 0);
        textViewReward.setText(reward);
        textViewReward.setTextColor(ContextCompat.getColor(getContext(), R.color.freenet_green));
    }

    public void setMb(int mbAmount) {
        textViewReward.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_tag_highlight, 0, 0, 0);
        // mbAmount both chooses the locale's plural form and is formatted into it, so 500 fills
        // the form chosen for 500 with that number.
        textViewReward.setText(getContext().getResources().getQuantityString(R.plurals.quantity_num_mb, mbAmount, mbAmount));
        textViewReward.setTextColor(ContextCompat.getColor(getContext(), R.color.freenet_purple));
    }
}
