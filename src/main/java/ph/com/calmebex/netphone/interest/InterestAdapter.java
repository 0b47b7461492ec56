/*
 * RecyclerView adapter that shows each DisplayInterest as an icon-and-label row with a selection
 * indicator scaled to full or zero size. Tapping a row flips that item's checked flag in place and
 * animates the indicator, so getItems reflects the user's current choices. setClickable lets a
 * caller lock all rows, and setItems swaps in a copy of a new list; both rebind every row.
 */
package ph.com.calmebex.netphone.interest;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.interest.model.DisplayInterest;

public class InterestAdapter extends RecyclerView.Adapter {

    /**
     * Holds the same DisplayInterest objects that were passed to setItems, so a toggle also
     * changes those objects.
     */
    private List<DisplayInterest> items = new ArrayList<>();

    /**
     * Shared by every row's animation; the overshoot makes the indicator briefly pass its target
     * size before settling.
     */
    private Interpolator interpolator = new OvershootInterpolator();
    private boolean clickable = true;

    public List<DisplayInterest> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.v_listitem_interest, parent, false);
        return new InterestViewHolder(view);
    }

    public void setItems(List<DisplayInterest> items) {
        // Copies the list so later changes to the caller's list do not change what is shown; the
        // elements themselves are shared.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((InterestViewHolder) holder, position);
    }

    public void bindViewHolder(final InterestViewHolder holder, int position) {
        final DisplayInterest interest = items.get(position);

        holder.textView.setText(interest.getDisplayText());
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(interest.getIconRes(), 0, 0, 0);

        // Binding sets the scale directly, without animation, so a recycled row shows the current
        // state at once.
        float scale = interest.isChecked() ? 1f : 0f;
        holder.selectedView.setScaleX(scale);
        holder.selectedView.setScaleY(scale);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the live position at click time, because the bound position can be stale
                // after the data changes. NO_POSITION means the holder no longer maps to an item,
                // so the click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                items.get(position).setChecked(!items.get(position).isChecked());
                // The target scale is read after the toggle: an unchecked item becomes checked and
                // animates to 1, and a checked one animates to 0.
                float endScale = items.get(position).isChecked() ? 1f : 0f;

                holder.selectedView.animate()
                        .scaleX(endScale)
                        .scaleY(endScale)
                        .setInterpolator(interpolator)
                        .setDuration(250)
                        .start();

            }
        });

        // Applied on every bind, which is why setClickable must call notifyDataSetChanged to reach
        // rows already on screen.
        holder.itemView.setClickable(clickable);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    class InterestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.interest_selected_iv)
        View selectedView;

        @BindView(R.id.interest_tv)
        TextView textView;

        public InterestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
