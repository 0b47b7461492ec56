/*
 * Shows reward items in a RecyclerView, grouped by brand with a brand label row heading each
 * group. setItems sorts the given items by brand and then by name, puts a brand String before each
 * brand's run, and stores the mixed list. getItemViewType tells the rows apart by element class,
 * and onCreateViewHolder and onBindViewHolder pick the matching holder and fill it. Clicks on item
 * rows go to the Listener set through setListener. The image loader is injected in the constructor
 * and used when item rows are bound.
 */
package ph.com.calmebex.netphone.main.shop.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static class DataPackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_logo)
        ImageView imageViewLogo;
        @BindView(R.id.text_view_name)
        TextView textViewName;
        @BindView(R.id.text_view_description)
        TextView textViewDescription;
        @BindView(R.id.button_redeem_text)
        TextView buttonRedeemText;

        DataPackageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_label)
        TextView label;

        LabelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Inject
    IImageLoader imageLoader;
    /**
     * A mixed list in which String entries are brand labels and Rewards.Item entries are reward
     * rows; the view types are derived from it.
     */
    private List<Object> items;
    private Listener listener;

    public ShopAdapter() {
        // Injection fills imageLoader here, before any row is bound.
        FreenetApplication.getApplicationComponent().inject(this);
        items = new ArrayList<>();
    }


    /**
     * Sorts the passed list in place and returns that same list, ordered by brand and then by name
     * within a brand. Both getters must return non-null values, because compareTo is called on
     * them.
     */
    private List<Rewards.Item> sortItems(List<Rewards.Item> rewardItems) {
        Collections.sort(rewardItems, new Comparator<Rewards.Item>() {
            @Override
            public int compare(Rewards.Item rewardItem1, Rewards.Item rewardItem2) {
                int result = rewardItem1.getBrand().compareTo(rewardItem2.getBrand());

                if (result == 0) {
                    result = rewardItem1.getName().compareTo(rewardItem2.getName());
                }

                return result;
            }
        });

        return rewardItems;
    }

    // Inserts the brand name as a label entry before each run of items of that brand
    private List<Object> groupByBrand(List<Rewards.Item> rewardItems) {

        List<Object> groupedRewardItems = new ArrayList<>();

        String brandName = "";

        for (int i = 0; i < rewardItems.size(); i++) {
            String currentBrandName = rewardItems.get(i).getBrand();

            // The input must already be sorted by brand, because a label is added whenever the
            // brand changes. For example, [GLOBE a, GLOBE b, SMART c] becomes [GLOBE, a, b, SMART,
            // c].
            if (!brandName.equals(currentBrandName)) {
                groupedRewardItems.add(currentBrandName);
                brandName = currentBrandName;
            }

            groupedRewardItems.add(rewardItems.get(i));
        }

        return groupedRewardItems;
    }

    public void setItems(List<Rewards.Item> rewardItems) {
        // When nothing has been shown yet, the whole new list is reported as an insertion from
        // position 0, which lets RecyclerView run insert animations. Otherwise the old contents
        // are replaced wholesale and a full refresh is signalled.
        if (items.isEmpty()) {
            items = groupByBrand(sortItems(rewardItems));
            notifyItemRangeInserted(0, items.size());
        } else {
            items = groupByBrand(sortItems(rewardItems));
            notifyDataSetChanged();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // Reward rows get type 1 and brand labels get type 2; onCreateViewHolder and
        // onBindViewHolder rely on these same two values.
        if (items.get(position) instanceof Rewards.Item) {
            viewType = 1;
        } else {
            viewType = 2;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (getItemViewType(position) == 1) {
            DataPackageViewHolder vh = (DataPackageViewHolder) holder;
            final Rewards.Item item = (Rewards.Item) items.get(position);

            int logoResource;
            String brand = item.getBrand();
            // Unknown brands fall back to a placeholder drawable. The chosen resource goes to the
            // image loader together with the icon URL.
            switch (brand) {
                case "SMART":
                    logoResource = R.drawable.ord_smart_logo_pq;
                    break;
                case "GLOBE":
                    logoResource = R.drawable.ord_globe_logo_pq;
                    break;
                case "SUN":
                    logoResource = R.drawable.ord_sun_logo_pq;
                    break;
                case "TNT":
                    logoResource = R.drawable.ord_tnt_logo_pq;
                    break;
                default:
                    logoResource = R.drawable.ord_placeholder;
            }
            imageLoader.loadImage(vh.imageViewLogo, "http:" + item.getIcon(), logoResource);
            vh.textViewName.setText(item.getName());

            vh.textViewDescription.setText(item.getDesc());

            // Only an out-of-stock value of 0 counts as in stock. The points value both selects
            // the plural form and fills the text, so 50 points gives the plural string formatted
            // with 50. Any nonzero value shows the sold-out text and disables the control.
            if (item.getOutOfStock() == 0) {
                vh.buttonRedeemText.setText(context.getResources().getQuantityString(R.plurals.button_points, item.getPoints(), item.getPoints()));
                vh.buttonRedeemText.setEnabled(true);
            } else {
                vh.buttonRedeemText.setText(context.getString(R.string.shop_sold_out));
                vh.buttonRedeemText.setEnabled(false);
            }

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener is read when the click happens, not at bind time, so a listener set
                    // after binding still receives clicks. If none is set, the click is ignored.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        } else if (getItemViewType(position) == 2) {
            LabelViewHolder vh = (LabelViewHolder) holder;
            vh.label.setText((String) items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets a label row, which matches the two values from
        // getItemViewType.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shop_data_package, parent, false);
            return new DataPackageViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shop_label, parent, false);
            return new LabelViewHolder(itemView);
        }
    }

    /**
     * Receives the reward item of the tapped row.
     */
    public interface Listener {
        void onItemClick(Rewards.Item rewardItem);
    }
}
