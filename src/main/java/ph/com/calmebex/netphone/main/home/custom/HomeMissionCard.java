/*
 * Shows one mission as a card, or a "no mission" state in the same space. setMission first
 * switches to the content state through setNoMission(false), then fills the badge, company,
 * action, logo, package name and points from the Mission, hiding optional lines that have no
 * value. setNoMission(true) clears the stored mission, disables clicks and shows the empty text
 * instead. The views must be bound and the image loader injected before setMission runs, since it
 * uses both.
 */
package ph.com.calmebex.netphone.main.home.custom;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;

public class HomeMissionCard extends FrameLayout {

    public interface MissionClickListener {
    }

    /**
     * Holds the mission on display; setMission sets it and the empty state clears it to null.
     */
    private Mission mission;

    private MissionClickListener listener;
    @BindView(R.id.image_view_premium_badge)
    ImageView imageViewPremiumBadge;
    @BindView(R.id.mission_view_group)
    ViewGroup missionViewGroup;
    /**
     * Filled by HomeMissionCard_MembersInjector; until then it is null and setMission fails at the
     * image load.
     */
    @Inject
    IImageLoader imageLoader;
    @BindView(R.id.image_view_logo)
    ImageView imageViewLogo;
    @BindView(R.id.text_view_name)
    TextView textViewName;
    @BindView(R.id.text_view_action)
    TextView textViewAction;
    @BindView(R.id.text_view_mb)
    TextView textViewMb;
    @BindView(R.id.text_view_load)
    TextView textViewLoad;
    @BindView(R.id.no_mission_text_view)
    TextView noMissionTextView;

    /**
     * The content group goes INVISIBLE rather than GONE, so it still takes up its space and the
     * card keeps its size. The badge is hidden only in the empty branch; the content branch leaves
     * it for setMission to decide.
     */
    public void setNoMission(boolean noMission) {
        if (noMission) {
            mission = null;
            setClickable(false);
            noMissionTextView.setVisibility(VISIBLE);
            missionViewGroup.setVisibility(INVISIBLE);
            imageViewPremiumBadge.setVisibility(GONE);
        } else {
            setClickable(true);
            noMissionTextView.setVisibility(GONE);
            missionViewGroup.setVisibility(VISIBLE);
        }
    }

    public void setListener(MissionClickListener listener) {
        this.listener = listener;
    }


    public void setMission(final Mission mission) {

        // Leaving the empty state first restores clickability and the content group, so a card
        // reused after setNoMission(true) shows the new mission.
        setNoMission(false);

        this.mission = mission;

        // Only a premium value of exactly 1 shows the badge; any other number, 2 included, hides
        // it.
        if (mission.getPremium() == 1) {
            imageViewPremiumBadge.setVisibility(VISIBLE);
        } else {
            imageViewPremiumBadge.setVisibility(GONE);
        }

        textViewName.setText(mission.getCompany());
        textViewAction.setText(mission.getAction());

        // Icons without an "http:" or "https:" prefix get an "http:" prefix before loading
        String icon = mission.getIcon();
        if (icon != null && !icon.isEmpty() && !icon.startsWith("http:") && !icon.startsWith("https:")) {
            icon = "http:" + icon;
        }
        // A null or empty icon is passed as null, so the loader shows the placeholder in place of
        // the previous mission's logo.
        imageLoader.loadImage(imageViewLogo, TextUtils.isEmpty(icon) ? null : icon, 2131689484);

        // A null or empty package name hides the line instead of leaving a blank TextView.
        if (!TextUtils.isEmpty(mission.getPackageDisplayName())) {
            textViewLoad.setVisibility(VISIBLE);
            textViewLoad.setText(mission.getPackageDisplayName());
        } else {
            textViewLoad.setVisibility(GONE);
        }

        if (mission.getPoints() > 0) {
            textViewMb.setVisibility(VISIBLE);
            // The points count both selects the plural form and fills the format argument, so 1
            // point and 5 points can get different wordings; zero or negative points take the
            // branch below and hide the line.
            textViewMb.setText(getContext().getResources().getQuantityString(2131755009, mission.getPoints(), mission.getPoints()));
        } else {
            textViewMb.setVisibility(GONE);
        }

    }


    protected HomeMissionCard() {
        super(null);
    }
}
