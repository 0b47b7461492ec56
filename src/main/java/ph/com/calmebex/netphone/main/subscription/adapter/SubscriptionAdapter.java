/*
 * RecyclerView adapter that shows one row per package with its name and remaining volume. The
 * context used for formatting is taken when the adapter is attached to a RecyclerView, and
 * setPackages swaps the whole list and redraws every row.
 */
package ph.com.calmebex.netphone.main.subscription.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; SubscriptionView passes a sublist of the model's packages.
     */
    private List<MinPackages.Package> packages;
    private Listener listener;
    /**
     * Set in onAttachedToRecyclerView, which RecyclerView calls from setAdapter before any row is
     * bound.
     */
    private Context context;

    public SubscriptionAdapter(List<MinPackages.Package> packages, Listener listener) {
        this.packages = packages;
        this.listener = listener;
    }

    @Override
    public SubscriptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(2131558457, parent, false);

        return new SubscriptionAdapter.ViewHolder(v);
    }

    public void setPackages(List<MinPackages.Package> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SubscriptionAdapter.ViewHolder holder, int position) {
        MinPackages.Package pkg = packages.get(position);

        holder.textViewPackage.setText(pkg.getName());

        String volume;
        // Examples: balance "100" with unit "MB" goes through a two-argument format string; no
        // unit with balance "unli" in any case gives a fixed string; no unit with "50" shows "50"
        // unchanged.
        if(!TextUtils.isEmpty(pkg.getUnit())) {
            volume = context.getString(2131821092, pkg.getBalance(), pkg.getUnit());
        }else{
            volume = pkg.getBalance().equalsIgnoreCase("Unli") ? context.getString(2131821095) : pkg.getBalance();
        }

        holder.textViewVolumeRemaining.setText(volume);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.context = recyclerView.getContext();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_package)
        TextView textViewPackage;

        @BindView(R.id.text_view_volume_remaining)
        TextView textViewVolumeRemaining;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface Listener {

    }
}
