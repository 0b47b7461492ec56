/*
 * Renders FAQ items as expandable question rows whose answer visibility and arrow rotation follow
 * each item's selected flag. Clicks flip the flag on the item itself, so a recycled or rebound row
 * redraws the same open or closed state. FaqsSectionAdapter creates one adapter per section and
 * sets its items before attaching it.
 */
package ph.com.calmebex.netphone.faqs;

import android.support.v7.widget.RecyclerView;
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

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.source.faqs.model.FaqsItem;

/**
 * A {@link android.support.v7.widget.RecyclerView.Adapter} used for {@link android.support.v7.widget.RecyclerView}
 * needing a list of {@link FaqsItem}
 */
public class FaqsItemAdapter extends RecyclerView.Adapter<FaqsItemAdapter.FaqsItemViewHolder> {

  private List<FaqsItem> items;

  public FaqsItemAdapter() {
    this.items = new ArrayList<>();
  }

  @Override public FaqsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public FaqsItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_item_faqs_item, parent, false);
    return new FaqsItemViewHolder(view);
  }

  @Override public void onBindViewHolder(FaqsItemViewHolder holder, int position) {
    bindItemViewHolder(holder, position);
  }

  public void bindItemViewHolder(final FaqsItemViewHolder holder, int position) {

    final FaqsItem item = items.get(position);

    holder.textViewQuestion.setText(item.getQuestion());
    holder.textViewAnswer.setText(item.getAnswer());
    // Binding applies the state instantly; only clicks animate it.
    holder.textViewAnswer.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    holder.imageViewMore.setRotation(item.isSelected() ? 180 : 0);

    // Only the last row hides its divider: with 3 items, position 2 hides it while positions 0 and
    // 1 show it. Both branches are set because a recycled holder may carry the other state.
    if (position >= items.size() - 1) {
      holder.viewDivider.setVisibility(View.GONE);
    } else {
      holder.viewDivider.setVisibility(View.VISIBLE);
    }

    // Each bind replaces the previous listener, so a recycled row toggles only the item it now
    // shows.
    holder.linearLayoutContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        item.setSelected(!item.isSelected());
        holder.textViewAnswer.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // Turns the arrow to 180 when open and back to 0 when closed over 250 ms.
        holder.imageViewMore.animate()
            .rotation(item.isSelected() ? 180 : 0)
            .setDuration(250)
            .start();
      }
    });
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Sets the items to render
   */
  public void setItems(List<FaqsItem> items) {
    // Stores the list reference without notifying, so a caller changing items on an attached
    // adapter must notify it.
    this.items = items;
  }

  /**
   * A {@link RecyclerView.ViewHolder} class for an {@link FaqsItem}
   */
  static class FaqsItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.linear_layout_container) LinearLayout linearLayoutContainer;
    @BindView(R.id.image_view_more) ImageView imageViewMore;
    @BindView(R.id.view_divider) View viewDivider;
    @BindView(R.id.text_view_question) TextView textViewQuestion;
    @BindView(R.id.text_view_answer) TextView textViewAnswer;

    FaqsItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
