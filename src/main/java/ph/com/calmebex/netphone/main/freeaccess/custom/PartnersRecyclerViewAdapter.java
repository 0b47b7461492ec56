/*
 * Shows Partner items as RecyclerView cells with a logo, a company name and an optional badge, and
 * reports taps through a Listener. setPartners swaps the list and redraws every cell. The
 * RecyclerView callbacks delegate to the typed create and bind methods, and the constructor
 * injects the image loader before any bind.
 */
package ph.com.calmebex.netphone.main.freeaccess.custom;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.main.freeaccess.constants.CategoryConstants;

public class PartnersRecyclerViewAdapter extends RecyclerView.Adapter {

    @Inject
    IImageLoader imageLoader;

    private Listener listener;
    /**
     * The list starts empty, so the count is 0 before setPartners. setPartners keeps the caller's
     * list itself, and a null list makes getItemCount throw.
     */
    private List<Partner> partners = new ArrayList<>();

    public PartnersRecyclerViewAdapter() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    public PartnersRecyclerViewHolder createPartnersViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself, while passing parent
        // still resolves the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_partners_item, parent, false);
        return new PartnersRecyclerViewHolder(itemView);
    }

    public void setPartners(List<Partner> partners) {
        this.partners = partners;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bindPartnersViewHolder(PartnersRecyclerViewHolder viewHolder, int i) {
        final Partner partner = partners.get(i);
        viewHolder.companyNameView.setText(partner.getCompany());
        // LIMITED takes priority, so a limited partner with rewards 1 still shows the limited
        // badge. A partner with neither gets GONE, which also clears a badge left on a recycled
        // cell.
        if (partner.getCategory().equals(CategoryConstants.LIMITED.getKey())) {
            viewHolder.badgeView.setImageResource(R.drawable.freenet_limited);
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else if (partner.getRewards() == 1) {
            viewHolder.badgeView.setImageResource(R.drawable.freenet_rewards);
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }

        // Only the scheme is prepended, so the icon string must itself begin with the // and host
        // part.
        imageLoader.loadImage(viewHolder.logoView, "http:" + partner.getIcon(), R.drawable.freenet_default_image_banner);

        // The click listener is reattached on every bind so a recycled cell reports the partner it
        // now shows. listener is read at click time, so a later setListener still applies.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPartnerSelected(partner);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns PartnersRecyclerViewHolder.
        bindPartnersViewHolder((PartnersRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPartnersViewHolder(parent, viewType);
    }

    public interface Listener {

        void onPartnerSelected(Partner partner);
    }

    class PartnersRecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        ImageView badgeView;
        TextView companyNameView;

        PartnersRecyclerViewHolder(View itemView) {
            super(itemView);

            logoView = (ImageView) itemView.findViewById(R.id.logo_image);
            badgeView = (ImageView) itemView.findViewById(R.id.icon_image);
            companyNameView = (TextView) itemView.findViewById(R.id.company_name_text);
        }
    }
}
