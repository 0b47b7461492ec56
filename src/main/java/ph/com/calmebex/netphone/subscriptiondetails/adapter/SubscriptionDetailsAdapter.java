/*
 * Shows subscription packages in a RecyclerView, one row per package with its name, its remaining
 * volume and a longer info line. The adapter captures a Context when it is attached to a
 * RecyclerView and uses that Context later to format strings while binding rows. setPackages
 * replaces the list and redraws every row.
 */
package ph.com.calmebex.netphone.subscriptiondetails.adapter;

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

public class SubscriptionDetailsAdapter extends RecyclerView.Adapter<SubscriptionDetailsAdapter.ViewHolder> {

    /**
     * Set only in onAttachedToRecyclerView and read in bindItemViewHolder, so it stays null until
     * the adapter has been attached.
     */
    private Context context;
    /**
     * The caller's list is stored as given, and getItemCount assumes it is non-null.
     */
    private List<MinPackages.Package> packages;
    private Listener listener;

    public SubscriptionDetailsAdapter(final List<MinPackages.Package> packages, final Listener listener) {
        this.packages = packages;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindItemViewHolder(holder, position);
    }

    public void setPackages(List<MinPackages.Package> packages) {
        this.packages = packages;
        // Every row is marked changed, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(2131558458, parent, false);
        return new ViewHolder(v);
    }

    public void bindItemViewHolder(final ViewHolder holder, final int position) {
        final MinPackages.Package pack = packages.get(position);

        holder.textViewPackage.setText(pack.getName());
        String balanceInfo;
        // A package with a unit gets its balance formatted together with the unit. A package with
        // an empty or null unit shows the balance alone, so balance "Unli" with no unit takes the
        // else branch.
        if (!TextUtils.isEmpty(pack.getUnit())) {
            holder.textViewVolumeRemaining.setText(context.getString(2131821092,
                    pack.getBalance(),
                    pack.getUnit()));
            balanceInfo = context.getString(2131821093, pack.getBalance(),
                    pack.getUnit(), pack.getName(),
                    pack.getExpiry());

        } else {
            String balance = pack.getBalance();

            // getBalance must be non-null here. The match ignores case, so "UNLI" or "unli" also
            // show the replacement string.
            if (pack.getBalance().equalsIgnoreCase("Unli")) {
                balance = context.getString(2131821095);
            }

            holder.textViewVolumeRemaining.setText(balance);
            // The info format takes three arguments in this branch and four in the unit branch,
            // because there is no unit to pass.
            balanceInfo = context.getString(2131821094, balance, pack.getName(),
                    pack.getExpiry());
        }

        holder.textViewInfo.setText(balanceInfo);
    }

    public interface Listener {

    }

    /**
     * Row holder whose three TextViews ButterKnife fills in the constructor, so they are ready
     * before onBindViewHolder writes to them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_subscription_detail_package)
        TextView textViewPackage;
        @BindView(R.id.textView_subscription_detail_volume_remaining)
        TextView textViewVolumeRemaining;
        @BindView(R.id.textView_subscription_detail_info)
        TextView textViewInfo;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
