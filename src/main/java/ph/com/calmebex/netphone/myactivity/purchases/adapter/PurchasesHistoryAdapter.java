/*
 * Shows a list of purchase transactions as rows that can expand to reveal a coupon code and a
 * reference number. setTransactions swaps the whole list in, and onBindViewHolder fills a row from
 * its transaction. A click on an expandable row flips that transaction's expanded flag and asks
 * for a partial rebind with the expand payload. The three-argument onBindViewHolder turns that
 * payload into a show or hide plus a 250 ms icon rotation. The expanded state lives in the
 * transaction objects, so it survives row recycling.
 */
package ph.com.calmebex.netphone.myactivity.purchases.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.myactivity.purchases.model.DisplayTransactionHistory;

public class PurchasesHistoryAdapter extends RecyclerView.Adapter<PurchasesHistoryAdapter.PurchasesViewHolder> {

    /**
     * Marker payload: a partial rebind that carries it updates only the expand area, and the rest
     * of the row is not redrawn.
     */
    private static final String PAYLOAD_EXPAND = "PAYLOAD_EXPAND";

    private String quantitySuffix;
    /**
     * Starts empty, so getItemCount is zero before the first setTransactions call.
     */
    private List<DisplayTransactionHistory> transactions = new ArrayList<>();

    @Inject
    IImageLoader imageLoader;

    public PurchasesHistoryAdapter(Context context) {
        // Injection runs first, so imageLoader is set before any row can be bound.
        FreenetApplication.getApplicationComponent().inject(this);
        // The suffix is read once from a string resource, and formatQuantity compares each payment
        // against it.
        quantitySuffix = context.getString(2131820867);
    }

    // Payments ending with the quantity suffix are shown as a localized plural of their number
    public String formatQuantity(String payment, Context context) {
        if (payment.endsWith(quantitySuffix)) {
            // Every run of non-digits is dropped, so digits from anywhere in the text are joined:
            // "1,200" followed by the suffix yields "1200".
            String digits = payment.replaceAll("\\D+", "");
            try {
                // parseInt fails when no digits remain or the number is beyond int range; the
                // fallback string then shows the raw digit text, which may be empty.
                int quantity = Integer.parseInt(digits);
                // The count picks the plural form and is also passed as the format argument.
                return context.getResources().getQuantityString(2131755009, quantity, quantity);
            } catch (NumberFormatException e) {
                return context.getString(2131821091, digits);
            }
        }
        return payment;
    }

    @Override
    public PurchasesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558459, parent, false);
        return new PurchasesViewHolder(itemView);
    }

    public void setTransactions(List<DisplayTransactionHistory> history) {
        // On a load into an empty list the rows are announced as inserted, so the list can animate
        // them in; any later load redraws everything. The caller's list object itself is stored,
        // so later changes to it change what the adapter shows.
        if (transactions.isEmpty()) {
            transactions = history;
            notifyItemRangeInserted(0, transactions.size());
        } else {
            transactions = history;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(PurchasesViewHolder holder, int position) {
        DisplayTransactionHistory transaction = transactions.get(position);
        holder.name.setText(transaction.getName());
        holder.cost.setText(formatQuantity(transaction.getPayment(), holder.itemView.getContext()));
        if (!TextUtils.isEmpty(transaction.getLogo())){
            // The stored logo gets an http: prefix before loading. The same drawable resource id
            // is handed to the loader and is also set directly when there is no logo.
            imageLoader.loadImage(holder.logo, "http:" + transaction.getLogo(), 2131689484);
        }else {
            holder.logo.setImageResource(2131689484);
        }
        // A full bind sets the end state without animation: -180 degrees when expanded, 0 when
        // collapsed, the same angles the payload path animates to.
        holder.expandIcon.setRotation(transaction.isExpanded() ? -180f : 0f);
        holder.expandContainer.setVisibility(transaction.isExpanded() ? View.VISIBLE : View.GONE);
        // The click reads getAdapterPosition at click time instead of capturing position, because
        // the row may have moved since it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction.setExpanded(!transaction.isExpanded());
                notifyItemChanged(holder.getAdapterPosition(), PAYLOAD_EXPAND);
            }
        });

        Context context = holder.itemView.getContext();

        // Any other status clears the icon and date text.
        switch (transaction.getStatus()) {
            // Matches are exact and case-sensitive. Success shows the formatted transaction time,
            // while pending and failed show fixed strings.
            case "SUCCESS":
                holder.status.setImageResource(2131689575);
                holder.rewardDate.setText(transaction.getTransactionDateTime());
                break;
            case "PENDING":
                holder.status.setImageResource(2131689574);
                holder.rewardDate.setText(context.getString(2131820842));
                break;
            case "FAILED":
                holder.status.setImageResource(2131689573);
                holder.rewardDate.setText(context.getString(2131820837));
                break;
            default:
                holder.status.setImageDrawable(null);
                holder.rewardDate.setText("");
                break;
        }

        // Rows with neither a coupon nor a reference cannot expand. setOnClickListener above makes
        // the view clickable again, so this setClickable call must come after it to turn clicks
        // off.
        if (TextUtils.isEmpty(transaction.getCouponCode()) && TextUtils.isEmpty(transaction.getReferenceId())) {
            holder.expandIcon.setVisibility(View.GONE);
            holder.itemView.setClickable(false);
        } else {
            holder.expandIcon.setVisibility(View.VISIBLE);
            holder.itemView.setClickable(true);
        }

        // Both detail lines are reset in their else branches because a recycled holder may still
        // carry text from an earlier row.
        if (!TextUtils.isEmpty(transaction.getReferenceId())) {
            holder.referenceId.setVisibility(View.VISIBLE);
            holder.referenceId.setText(context.getString(2131820845, transaction.getReferenceId()));
        } else {
            holder.referenceId.setText("");
            holder.referenceId.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(transaction.getCouponCode())) {
            holder.couponCode.setVisibility(View.VISIBLE);
            holder.couponCode.setText(context.getString(2131820843, transaction.getCouponCode()));
        } else {
            holder.couponCode.setText("");
            holder.couponCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(PurchasesViewHolder holder, int position, List<Object> payloads) {
        // The payload list may hold several merged entries; any list that contains the expand
        // marker takes this short path.
        if (!payloads.isEmpty() && payloads.contains(PAYLOAD_EXPAND)) {
            if (transactions.get(position).isExpanded()) {
                holder.expandContainer.setVisibility(View.VISIBLE);
                holder.expandIcon.animate().rotation(-180f).setDuration(250L).start();
            } else {
                holder.expandContainer.setVisibility(View.GONE);
                holder.expandIcon.animate().rotation(0f).setDuration(250L).start();
            }
        } else {
            // The base implementation falls back to the two-argument bind, so any other payload
            // gets a full rebind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Its fields are package-visible so the generated binder can assign them directly.
     */
    class PurchasesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status)
        ImageView status;

        @BindView(R.id.logo)
        ImageView logo;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.cost)
        TextView cost;

        @BindView(R.id.expand_icon)
        ImageView expandIcon;

        @BindView(R.id.expand_container)
        LinearLayout expandContainer;

        @BindView(R.id.reward_date)
        TextView rewardDate;

        @BindView(R.id.coupon_code)
        TextView couponCode;

        @BindView(R.id.reference_id)
        TextView referenceId;

        PurchasesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
