/*
 * A RecyclerView adapter that lists interest names, each shown with its name capitalized and an
 * icon chosen from a fixed map of six lowercase names. setInterests replaces the list and
 * refreshes every row. onBindViewHolder casts the holder and hands it to bindViewHolder, which
 * looks up the icon and falls back to a default for unknown names.
 */
package ph.com.calmebex.netphone.myprofile.custom;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ph.com.calmebex.netphone.R;

public class ProfileInterestsDisplayAdapter extends RecyclerView.Adapter {

    private Map<String, Integer> iconResources = new HashMap<>();

    private List<String> interests = new ArrayList<>();

    /**
     * Keys are lowercase because bindViewHolder lowercases each interest before the lookup.
     */
    public ProfileInterestsDisplayAdapter() {
        iconResources = new HashMap<>();
        iconResources.put("banking", 2131689550);
        iconResources.put("shopping", 2131689554);
        iconResources.put("travel", 2131689555);
        iconResources.put("gaming", 2131689551);
        iconResources.put("news", 2131689553);
        iconResources.put("lifestyle", 2131689552);
    }

    /**
     * Keeps the first character as it is and lowercases the rest. Worked example: "SHOPPING" gives
     * "Shopping", "tRAVEL" gives "travel". A null or empty input gives "".
     */
    private String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text.charAt(0) + text.substring(1, text.length()).toLowerCase();
        }
    }

    @Override
    public ProfileInterestsDisplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558454, parent, false);

        return new ProfileInterestsDisplayViewHolder(view);
    }

    /**
     * Keeps the given list itself rather than a copy, so it must not be null; getItemCount would
     * throw on null.
     */
    public void setInterests(List<String> interests) {
        this.interests = interests;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // ProfileInterestsDisplayViewHolder instances.
        bindViewHolder((ProfileInterestsDisplayViewHolder) holder, position);
    }

    public void bindViewHolder(ProfileInterestsDisplayViewHolder holder, int position) {
        String interest = interests.get(position);
        holder.textViewName.setText(capitalize(interest));

        // Worked example: "Travel" lowercases to "travel" and finds its icon, while "cooking"
        // finds nothing and gives null.
        Integer id = iconResources.get(interest.toLowerCase());

        // An unknown name falls back to the same icon as the "banking" entry.
        holder.imageViewIcon.setImageResource(id == null ? 2131689550 : id);
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    /**
     * The constructor binds the icon and name views from the inflated item view, ready for
     * bindViewHolder.
     */
    static class ProfileInterestsDisplayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewIcon)
        ImageView imageViewIcon;

        @BindView(R.id.textViewName)
        TextView textViewName;

        ProfileInterestsDisplayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
