/*
 * Renders FAQ sections as cards with a colored header, an optional graphic and a nested list of
 * items. Each bind rebuilds the nested RecyclerView with a fresh layout manager, FaqsItemAdapter
 * and animator, so nothing from a recycled holder's previous section carries over. FaqsView sets
 * the sections and then notifies this adapter.
 */
package ph.com.calmebex.netphone.faqs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.FreenetItemAnimator;
import ph.com.calmebex.netphone.source.faqs.model.FaqsSection;

/**
 * A {@link android.support.v7.widget.RecyclerView.Adapter} used for {@link android.support.v7.widget.RecyclerView}
 * needing a list of {@link ph.com.calmebex.netphone.source.faqs.model.FaqsSection}
 */
public class FaqsSectionAdapter
    extends RecyclerView.Adapter<FaqsSectionAdapter.FaqsSectionViewHolder> {

  private List<FaqsSection> sections;

  private LayoutInflater inflater;
  /**
   * Used for Picasso, color and drawable lookups, and the nested layout managers.
   */
  private Context context;

  public FaqsSectionAdapter(Context context) {
    this.context = context;
    this.sections = new ArrayList<>();
    this.inflater = LayoutInflater.from(context);
  }

  @Override public FaqsSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createSectionViewHolder(parent, viewType);
  }

  public FaqsSectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.layout_item_faqs_section, parent, false);
    return new FaqsSectionViewHolder(view);
  }

  @Override public void onBindViewHolder(FaqsSectionViewHolder holder, int position) {
    bindSectionViewHolder(holder, position);
  }

  public void bindSectionViewHolder(FaqsSectionViewHolder holder, int position) {
    FaqsSection section = sections.get(position);

    holder.textViewSectionTitle.setText(section.getSectionName());

    int color;

    // An unparsable header color, such as "#12", falls back to the transparent color resource
    // instead of failing the bind.
    try {
      color = Color.parseColor(section.getHeaderColorHex());
    } catch (IllegalArgumentException e) {
      color = ContextCompat.getColor(context, R.color.freenet_transparent);
    }

    holder.frameLayoutHeader.setBackgroundColor(color);

    // Cancels any image still loading into this recycled view and clears the old one, so an
    // earlier section's graphic cannot appear or arrive late.
    Picasso.with(context).cancelRequest(holder.imageViewGraphic);
    holder.imageViewGraphic.setImageDrawable(null);
    // A header URL wins; otherwise a non-zero index is used as a drawable resource id, and zero
    // leaves the graphic empty.
    if (!TextUtils.isEmpty(section.getImageHeaderUrl())) {
      Picasso.with(context).load(section.getImageHeaderUrl()).into(holder.imageViewGraphic);
    } else if (section.getIndex() != 0) {
      try {
        holder.imageViewGraphic.setImageDrawable(ContextCompat.getDrawable(context, section.getIndex()));
      } catch (Resources.NotFoundException exception) {
        // A missing drawable only prints the stack trace and leaves the graphic cleared.
        exception.printStackTrace();
      }
    }

    holder.recyclerViewContents.setLayoutManager(new LinearLayoutManager(context));

    // Items are handed over before setAdapter, so the new adapter needs no notify.
    FaqsItemAdapter adapter = new FaqsItemAdapter();
    adapter.setItems(section.getItems());

    holder.recyclerViewContents.setAdapter(adapter);
    // Each section's nested list gets its own animator instance.
    holder.recyclerViewContents.setItemAnimator(new FreenetItemAnimator());
    // Keeps the inner list from dispatching nested scroll events, which leaves scrolling to the
    // outer list.
    holder.recyclerViewContents.setNestedScrollingEnabled(false);
  }

  @Override public int getItemCount() {
    return sections.size();
  }

  /**
   * Sets the items to render
   */
  public void setSections(List<FaqsSection> sections) {
    // Stores the reference without notifying; FaqsView.setFaqs calls notifyDataSetChanged right
    // after.
    this.sections = sections;
  }

  /**
   * A {@link RecyclerView.ViewHolder} class for a {@link FaqsSection}
   */
  public static class FaqsSectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_view_graphic) ImageView imageViewGraphic;
    @BindView(R.id.frame_layout_header) FrameLayout frameLayoutHeader;
    @BindView(R.id.text_view_section_title) TextView textViewSectionTitle;
    @BindView(R.id.recycler_view_contents) RecyclerView recyclerViewContents;

    FaqsSectionViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
