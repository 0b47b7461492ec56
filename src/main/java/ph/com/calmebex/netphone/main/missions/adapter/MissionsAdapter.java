/*
 * Shows a list of Mission rewards in a RecyclerView using two row kinds. Missions whose event is
 * "REFER" get a compact refer row; all others get a full row with points and load rewards.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it. A row tap calls the optional MissionClickListener with that row's
 * mission. The image loader is injected in the constructor, before any binding can use it.
 */
package ph.com.calmebex.netphone.main.missions.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;

public class MissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by the application component inside the constructor, and used to load every row's logo.
     */
    @Inject
    IImageLoader imageLoader;

    private Context context;
    private MissionClickListener clickListener;
    /**
     * Starts as an empty list so getItemCount is zero before the first setMissions. After that it
     * is the caller's own list, stored without copying.
     */
    private List<Mission> missions;

    public MissionsAdapter(Context context) {
        this.context = context;
        this.missions = new ArrayList<>();
        FreenetApplication.getApplicationComponent().inject(this);
    }


    private Mission getMission(int position) {
        return missions.get(position);
    }

    /**
     * The first non-empty load is announced as an insertion of every row, for example
     * notifyItemRangeInserted(0, 5) for five missions. Any later call replaces the list and asks
     * for a full refresh. A list set while the old one is still empty always takes the insertion
     * path.
     */
    public void setMissions(List<Mission> missions) {
        if (this.missions.isEmpty()) {
            this.missions = missions;
            notifyItemRangeInserted(0, getItemCount());
        } else {
            this.missions = missions;
            notifyDataSetChanged();
        }
    }

    public void setMissionClickListener(MissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    /**
     * The id is the hash of company, action and source concatenated, so a null field contributes
     * the text "null". Two missions whose fields join to the same text, such as "ab"+"c" and
     * "a"+"bc", get the same id.
     */
    @Override
    public long getItemId(int position) {
        Mission mission = missions.get(position);
        String idSource = mission.getCompany() + mission.getAction() + mission.getSource();
        return idSource.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing from the constant keeps a null event from throwing; such a mission falls to
        // type 1.
        if("REFER".equals(getMission(position).getEvent())) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The view type decides which holder class the cast expects. onCreateViewHolder creates
        // holders by the same mapping, so the casts match.
        int viewType = getItemViewType(position);
        if(viewType == 1) {
            MissionViewHolder holder = (MissionViewHolder) viewHolder;
            Mission item = getMission(position);
            // Only a premium value of exactly 1 shows the flag. Setting GONE otherwise also clears
            // a flag left over from a recycled row.
            holder.premiumFlag.setVisibility(item.getPremium() == 1 ? View.VISIBLE : View.GONE);

            holder.enterprise.setText(item.getCompany());
            holder.mission.setText(item.getAction());

            String icon = item.getIcon();

            // Prefix icon URLs that lack the http: or https: scheme
            if(icon != null && !icon.isEmpty() && !icon.startsWith("http:") && !icon.startsWith("https:")) {
                // A value starting with two slashes gets "http:" in front. Null, empty, or values
                // already starting with http: or https: pass through unchanged.
                icon = "http:" + icon;
            }

            // Here an empty icon string is passed to the loader as it is. The refer branch instead
            // turns null and empty into null.
            imageLoader.loadImage(holder.logo, icon, 2131689484);

            // The load reward label shows only for a non-empty display name, with that name as its
            // text.
            if(!TextUtils.isEmpty(item.getPackageDisplayName())) {
                holder.loadReward.setVisibility(View.VISIBLE);
                holder.loadReward.setText(item.getPackageDisplayName());
            } else {
                holder.loadReward.setVisibility(View.GONE);
            }

            if(item.getPoints() > 0) {
                holder.ptsReward.setVisibility(View.VISIBLE);
                // The quantity string picks its singular or plural form from the points count, and
                // the same count fills the format argument. For example, 1 selects the singular
                // form and 5 the plural.
                holder.ptsReward.setText(context.getResources().getQuantityString(2131755009, item.getPoints(), item.getPoints()));
            } else {
                holder.ptsReward.setVisibility(View.GONE);
            }

            // This must come after both reward visibilities are set, because layoutRewards reads
            // them to choose constraints.
            holder.layoutRewards();

            // A new listener replaces the recycled one on each bind and captures this row's
            // mission. The null check runs at click time, so a listener set after binding still
            // receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null) clickListener.onMissionClicked(item);
                }
            });
        } else if (getItemViewType(position) == 2) {
            ReferMissionViewHolder holder = (ReferMissionViewHolder) viewHolder;
            Mission item = getMission(position);
            holder.imageViewPremiumBadge.setVisibility(item.getPremium() == 1 ? View.VISIBLE : View.GONE);

            holder.textViewName.setText(item.getCompany());
            holder.textViewAction.setText(item.getAction());

            String icon = item.getIcon();

            // Same scheme rule as for the full mission row.
            if(icon != null && !icon.isEmpty() && !icon.startsWith("http:") && !icon.startsWith("https:")) {
                icon = "http:" + icon;
            }

            // A null or empty icon is passed as null, so the loader shows the placeholder in place
            // of the previous logo.
            imageLoader.loadImage(holder.imageViewLogo, TextUtils.isEmpty(icon) ? null : icon, 2131689484);

            // In refer rows the click is taken by the inner container rather than by itemView.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null) clickListener.onMissionClicked(item);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type except 2 gets the full mission layout, so unknown types fall back to
        // MissionViewHolder.
        if(viewType != 2) {
            View view = LayoutInflater.from(context).inflate(2131558450, parent, false);
            return new MissionViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(2131558452, parent, false);
            return new ReferMissionViewHolder(view);
        }
    }

    /**
     * Receives the Mission of the tapped row, from either row kind.
     */
    public interface MissionClickListener {
        void onMissionClicked(Mission mission);
    }

    static class MissionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_premium_flag)
        ImageView premiumFlag;

        @BindView(R.id.constraint_layout)
        ConstraintLayout constraintLayout;

        @BindView(R.id.guideline_half)
        Guideline middleGuide;

        @BindView(R.id.logo)
        ImageView logo;

        @BindView(R.id.enterprise)
        TextView enterprise;

        @BindView(R.id.mission)
        TextView mission;

        @BindView(R.id.pts_reward)
        TextView ptsReward;

        @BindView(R.id.load_reward)
        TextView loadReward;

        /**
         * ButterKnife.bind fills the annotated fields from itemView. They are usable only after
         * this line.
         */
        MissionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // Places the reward labels around the middle guideline depending on which are shown
        void layoutRewards() {
            // Cloning copies the layout's current constraints, so only the reward label anchors
            // below change.
            ConstraintSet cSet = new ConstraintSet();
            cSet.clone(constraintLayout);

            // Holders are recycled, so earlier guideline anchors are cleared first. Without this,
            // a row that goes from two labels to one would stay pinned to the middle guideline.
            cSet.clear(ptsReward.getId(), ConstraintSet.BOTTOM);
            cSet.clear(loadReward.getId(), ConstraintSet.TOP);

            if(ptsReward.getVisibility() == View.VISIBLE && loadReward.getVisibility() == View.VISIBLE) {
                // With both labels shown, points sits just above the middle guideline and the load
                // reward just below it.
                cSet.connect(ptsReward.getId(), ConstraintSet.BOTTOM, middleGuide.getId(), ConstraintSet.TOP);
                cSet.connect(loadReward.getId(), ConstraintSet.TOP, middleGuide.getId(), ConstraintSet.BOTTOM);
            } else if(ptsReward.getVisibility() == View.VISIBLE && loadReward.getVisibility() == View.GONE) {
                // 0 is ConstraintSet.PARENT_ID, so the lone points label is centred vertically in
                // the parent.
                cSet.centerVertically(ptsReward.getId(), 0);
            } else if (ptsReward.getVisibility() == View.GONE && loadReward.getVisibility() == View.VISIBLE) {
                // When both labels are GONE, no branch matches and only the cleared anchors
                // change.
                cSet.centerVertically(loadReward.getId(), 0);
            }

            // Writes the edited constraints back onto the row's layout.
            cSet.applyTo(constraintLayout);
        }

    }

    /**
     * Holder for REFER missions. It has no reward labels and no layout adjustment.
     */
    static class ReferMissionViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.image_view_premium_flag)
        ImageView imageViewPremiumBadge;

        @BindView(R.id.viewGroupContainer)
        ViewGroup container;

        @BindView(R.id.logo)
        ImageView imageViewLogo;

        @BindView(R.id.enterprise)
        TextView textViewName;

        @BindView(R.id.mission)
        TextView textViewAction;

        ReferMissionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
