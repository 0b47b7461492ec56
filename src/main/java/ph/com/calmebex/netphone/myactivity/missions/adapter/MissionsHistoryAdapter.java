/*
 * Merges two lists of accomplished missions into one date-sorted RecyclerView list and fills each
 * row according to the mission's type, status and action. The two setters copy their input,
 * rewrite each mission's date from its source pattern into displayDateFormat, and then call
 * refreshMissions. refreshMissions sorts by parsing dates with that same display pattern, so dates
 * must be converted before the merge. displayedMissions is the state shared by getItemCount and
 * bindMission. The imageLoader used during binding is injected at the end of the constructor.
 */
package ph.com.calmebex.netphone.myactivity.missions.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.myactivity.missions.model.DisplayAccomplishedMission;

import timber.log.Timber;

/**
 * Shows normal and referral missions as one list, newest first. Call setNormalMissions and
 * setReferralMissions to fill it; each call rebuilds the whole list.
 */
public class MissionsHistoryAdapter extends RecyclerView.Adapter  {

    /**
     * Assigned by the inject call at the end of the constructor and used by every type 0 and type
     * 1 bind.
     */
    @Inject IImageLoader imageLoader;

    private Context context;
    /**
     * The merged, sorted list that getItemCount and bindMission read. refreshMissions replaces it
     * with a fresh list each time.
     */
    private List<DisplayAccomplishedMission> displayedMissions;
    /**
     * Both source lists are copies of the caller's lists, but they hold the same mission objects,
     * whose dates the setters rewrite in place.
     */
    private List<DisplayAccomplishedMission> normalMissions;
    private List<DisplayAccomplishedMission> referralMissions;
    private Comparator<DisplayAccomplishedMission> missionComparator;

    //strings
    private String rewardSuffix;
    /**
     * Used as the row name for both GUEST and MEMBER referral actions.
     */
    private String memberName;
    private String promoName;
    private String guestAction;
    private String memberAction;

    /**
     * The one pattern every list entry is converted into and the pattern the comparator parses. It
     * uses the full month name and has no space before the am/pm marker.
     */
    private DateFormat displayDateFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mma", Locale.getDefault());
    /**
     * Source pattern of the dates passed to setNormalMissions.
     */
    private DateFormat shortDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
    /**
     * Referral missions arrive in this timestamp format.
     */
    private DateFormat timestampDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());

    public MissionsHistoryAdapter(Context context) {
        this.context = context;
        displayedMissions = new ArrayList<>();
        normalMissions = new ArrayList<>();
        referralMissions = new ArrayList<>();
        rewardSuffix = context.getString(R.string.activity_missions_reward_freecs);
        memberName = context.getString(R.string.activity_missions_member);
        promoName = context.getString(R.string.activity_missions_promo);
        guestAction = context.getString(R.string.activity_missions_guest_action);
        memberAction = context.getString(R.string.activity_missions_member_action);

        // Later dates sort first, because an earlier A returns 1. A date that fails to parse
        // sorts after every valid date.
        missionComparator = new Comparator<DisplayAccomplishedMission>() {

            // Orders dates newest first. An unparseable date goes last: if A fails and B parses,
            // the result is 1, so A follows B. If B fails and A parses, the result is -1. If both
            // fail, the result is 0, and the stable sort keeps their merge order.
            public int compareMissionDates(DisplayAccomplishedMission missionA, DisplayAccomplishedMission missionB) {
                Date missionADate = parseMissionDate(missionA);
                Date missionBDate = parseMissionDate(missionB);
                if (missionADate == null || missionBDate == null) {
                    return missionADate == null ? (missionBDate == null ? 0 : 1) : -1;
                }
                // Comparing B against A reverses the natural date order, so the later date comes
                // first.
                return missionBDate.compareTo(missionADate);
            }

            private Date parseMissionDate(DisplayAccomplishedMission mission) {
                try {
                    // A date the setters could not convert is still in its source form here. If
                    // the display pattern cannot read it, the error is logged and null is
                    // returned, which sends that mission to the end.
                    return displayDateFormat.parse(mission.getTransactionDate());
                } catch (ParseException e) {
                    Timber.e(e.toString());
                    return null;
                }
            }

            @Override
            public int compare(DisplayAccomplishedMission missionA, DisplayAccomplishedMission missionB) {
                return compareMissionDates(missionA, missionB);
            }
        };

        // Until this runs imageLoader is null, so no binding may happen before construction
        // finishes.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    /**
     * Normal missions are added before referral ones. The sort is stable, so on equal dates a
     * normal mission stays ahead.
     */
    private void refreshMissions() {
        List<DisplayAccomplishedMission> data = new ArrayList<>();
        data.addAll(normalMissions);
        data.addAll(referralMissions);
        Collections.sort(data, missionComparator);
        // When nothing was shown, the new rows are announced as one insertion at position 0.
        // Otherwise every position may have moved after re-sorting, so a full change is reported
        // instead.
        if (displayedMissions.isEmpty()) {
            displayedMissions = data;
            notifyItemRangeInserted(0, displayedMissions.size());
        } else {
            displayedMissions.clear();
            displayedMissions = data;
            notifyDataSetChanged();
        }
    }

    /**
     * The style span covers the whole text. The star icon marks rewards that end with the reward
     * suffix, as opposed to the money icon of setRewardTextSecondary.
     */
    private void setRewardTextPrimary(TextView rewardTextView, String reward) {
        SpannableString spannableString = new SpannableString(reward);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.MissionsRewardTextPrimary), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        rewardTextView.setText(spannableString);
        rewardTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_green, 0, 0, 0);
    }

    private void setRewardTextSecondary(TextView rewardTextView, String reward) {
        SpannableString spannableString = new SpannableString(reward);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.MissionsRewardTextSecondary), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        rewardTextView.setText(spannableString);
        rewardTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_money_green, 0, 0, 0);
    }

    /**
     * Every row uses the same layout, whatever viewType is.
     */
    public AccomplishedMissionViewHolder createMissionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_missions_accomplished, parent, false);
        return new AccomplishedMissionViewHolder(view);
    }

    /**
     * Copies the list and converts each date from shortDateFormat to displayDateFormat on the
     * caller's own mission objects. A date that fails to parse is logged at debug level and kept
     * unchanged. The rebuilt list still includes the last referral missions set.
     */
    public void setNormalMissions(List<DisplayAccomplishedMission> missions) {
        normalMissions.clear();
        normalMissions.addAll(missions);

        for (DisplayAccomplishedMission mission : normalMissions) {
            try {
                Date parsedDate = shortDateFormat.parse(mission.getTransactionDate());
                mission.setTransactionDate(displayDateFormat.format(parsedDate));
            } catch (ParseException e) {
                Timber.d(e.toString());
            }
        }

        refreshMissions();
    }

    /**
     * Type 0 and type 1 rows fill every view they show. Any other type blanks the texts and hides
     * the status icon. Because holders are reused, each branch has to reset what an earlier row
     * may have set.
     */
    public void bindMission(AccomplishedMissionViewHolder holder, int position) {
        DisplayAccomplishedMission accomplishedMission = displayedMissions.get(position);
        // This local hides the context field. Resources come from the row view's own context.
        Context context = holder.itemView.getContext();
        if (accomplishedMission.getType() == 0) {
            holder.textViewName.setText(accomplishedMission.getCompany());
            holder.textViewAction.setText(accomplishedMission.getAction());
            holder.textViewAction.setVisibility(View.VISIBLE);
            // The icon value is appended directly after the scheme, so it has to start with a
            // double slash to form a full address.
            String logoUrl = "http:" + accomplishedMission.getIcon();
            imageLoader.loadImage(holder.imageViewLogo, logoUrl, R.drawable.netabang_failover);

            if (accomplishedMission.getReward().endsWith(rewardSuffix)) {
                // Removing every run of non-digits keeps only the digits. A reward of "1,000"
                // followed by a suffix with no digits becomes "1000", and the count 1000 then
                // picks the plural form.
                String reward = accomplishedMission.getReward().replaceAll("\\D+", "");
                try {
                    int rewardValue = Integer.parseInt(reward);
                    String rewardString = context.getResources()
                            .getQuantityString(R.plurals.misc_unit_reward, rewardValue, rewardValue);
                    setRewardTextPrimary(holder.textViewReward, rewardString);
                } catch (NumberFormatException e) {
                    String rewardString = context.getString(R.string.misc_unit_reward_custom, reward);
                    setRewardTextPrimary(holder.textViewReward, rewardString);
                }
            } else {
                setRewardTextSecondary(holder.textViewReward, accomplishedMission.getReward());
            }

            //set background
            ViewCompat.setBackground(holder.viewGroup, null);
            holder.imageViewStatus.setVisibility(View.VISIBLE);

            // SUCCESS shows the converted transaction date, and PENDING shows a pending label
            // instead. Any other status clears both the icon and the date.
            switch (accomplishedMission.getStatus()) {
                case "SUCCESS":
                    holder.imageViewStatus.setImageResource(R.drawable.ic_oval_check_green);
                    holder.textViewDate.setText(accomplishedMission.getTransactionDate());
                    break;
                case "PENDING":
                    holder.imageViewStatus.setImageResource(R.drawable.ic_oval_exclamation_yellow);
                    holder.textViewDate.setText(context.getString(R.string.activity_missions_pending));
                    break;
                default:
                    holder.imageViewStatus.setImageDrawable(null);
                    holder.textViewDate.setText(null);
                    break;
            }

        } else if (accomplishedMission.getType() == 1) {
            // Only these three actions set the name, action and date. For any other action those
            // views keep whatever the recycled row last showed.
            switch (accomplishedMission.getAction()) {
                case "GUEST":
                    holder.textViewName.setText(memberName);
                    holder.textViewAction.setText(guestAction);
                    holder.textViewAction.setVisibility(View.VISIBLE);
                    // The transaction date, converted by setReferralMissions when it parsed, is
                    // passed as the format argument of the days-ago string.
                    holder.textViewDate.setText(context.getString(R.string.misc_days_ago, accomplishedMission.getTransactionDate()));
                    break;
                case "MEMBER":
                    holder.textViewName.setText(memberName);
                    holder.textViewAction.setText(memberAction);
                    holder.textViewAction.setVisibility(View.VISIBLE);
                    holder.textViewDate.setText(context.getString(R.string.misc_days_ago, accomplishedMission.getTransactionDate()));
                    break;
                case "PROMO":
                    holder.textViewName.setText(promoName);
                    holder.textViewAction.setText("");
                    holder.textViewAction.setVisibility(View.GONE);
                    holder.textViewDate.setText(context.getString(R.string.activity_missions_expire, accomplishedMission.getTransactionDate()));
                    break;
            }

            // Type 1 rewards are shown as given, without the digit extraction and plural
            // formatting used for type 0.
            if (accomplishedMission.getReward().endsWith(rewardSuffix)) {
                setRewardTextPrimary(holder.textViewReward, accomplishedMission.getReward());
            } else {
                setRewardTextSecondary(holder.textViewReward, accomplishedMission.getReward());
            }

            String logoUrl = "http:" + accomplishedMission.getIcon();
            int placeholder = R.drawable.netabang_failover;
            // PROMO rows keep the same placeholder as type 0 rows. Every other action falls back
            // to the other logo.
            if (!accomplishedMission.getAction().equals("PROMO")) {
                placeholder = R.drawable.ic_logo_smart;
            }
            imageLoader.loadImage(holder.imageViewLogo, logoUrl, placeholder);

            Drawable drawable = null;
            // The background is set to null for non-referral rows so that a reused holder loses
            // the shape.
            if (accomplishedMission.isReferral()) {
                drawable = ContextCompat.getDrawable(context, R.drawable.shape_truncated_corner);
            }

            //set background
            ViewCompat.setBackground(holder.viewGroup, drawable);

            holder.imageViewStatus.setImageResource(R.drawable.ic_oval_check_green);
            holder.imageViewStatus.setVisibility(View.VISIBLE);
        } else {
            // Resource id 0 clears the logo. The action view's visibility and the row background
            // are left as they were.
            holder.imageViewLogo.setImageResource(0);
            holder.imageViewStatus.setVisibility(View.GONE);
            holder.textViewName.setText("");
            holder.textViewAction.setText("");
            holder.textViewReward.setText("");
            holder.textViewDate.setText("");
        }
    }

    /**
     * Same steps as setNormalMissions, except that source dates are read with timestampDateFormat.
     * The rebuilt list still includes the last normal missions set.
     */
    public void setReferralMissions(List<DisplayAccomplishedMission> missions) {
        referralMissions.clear();
        referralMissions.addAll(missions);

        for (DisplayAccomplishedMission mission : referralMissions) {
            try {
                Date parsedDate = timestampDateFormat.parse(mission.getTransactionDate());
                mission.setTransactionDate(displayDateFormat.format(parsedDate));
            } catch (ParseException e) {
                Timber.d(e.toString());
            }
        }

        refreshMissions();
    }

    @Override
    public int getItemCount() {
        return displayedMissions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only produces AccomplishedMissionViewHolder
        // instances.
        bindMission((AccomplishedMissionViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMissionViewHolder(parent, viewType);
    }

    /**
     * The view fields are package-visible so the binder in the same package can assign them. All
     * seven are filled by ButterKnife.bind before the constructor returns.
     */
    static class AccomplishedMissionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_layout_history) ViewGroup viewGroup;
        @BindView(R.id.image_view_logo) ImageView imageViewLogo;
        @BindView(R.id.image_view_status) ImageView imageViewStatus;
        @BindView(R.id.text_view_name) TextView textViewName;
        @BindView(R.id.text_view_action) TextView textViewAction;
        @BindView(R.id.text_view_reward) TextView textViewReward;
        @BindView(R.id.text_view_date) TextView textViewDate;

        AccomplishedMissionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
