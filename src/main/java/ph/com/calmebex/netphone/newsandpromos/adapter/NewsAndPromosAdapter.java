/*
 * Feeds a RecyclerView with a list of articles, each shown as an optional banner image, a title
 * and a formatted publish date. The constructor injects the image loader through the application
 * component and sets up an empty list and two date formats. setArticles replaces the list and
 * redraws everything. onCreateViewHolder inflates the item layout, whose views NewsViewHolder
 * binds, and onBindViewHolder fills them through populateItem, which also routes taps to the
 * Listener when one is set.
 */
package ph.com.calmebex.netphone.newsandpromos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.consumerapi.article.model.Article;

public class NewsAndPromosAdapter extends RecyclerView.Adapter<NewsAndPromosAdapter.NewsViewHolder> {

  @Inject
  IImageLoader imageLoader;

  private List<Article> articles;
  private SimpleDateFormat isoDateFormat;
  private SimpleDateFormat displayDateFormat;
  private Listener listener;

  public interface Listener {

    void onArticleClick(Article article);
  }

  public NewsAndPromosAdapter() {
    // Injection has to run here because the adapter is built with new; until it does, imageLoader
    // is null and binding any article with a banner would throw.
    FreenetApplication.getApplicationComponent().inject(NewsAndPromosAdapter.this);
    articles = new ArrayList<>();
    isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    displayDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
  }

  /**
   * Populate the views of each item.
   *
   * @param holder   ViewHolder
   * @param position int
   */
  private void populateItem(final NewsViewHolder holder, int position) {

    final Article article = articles.get(position);
    // The publish date goes to convertDate together with the yyyy-MM-dd source pattern and the
    // long month-name display pattern.
    String date = DateTimeUtility.convertDate(article.getPublishDate(), isoDateFormat, displayDateFormat);

    // An article without a banner URL hides the image and clears its drawable, so a recycled
    // holder cannot keep showing the previous article's banner.
    if (article.getBannerUrl() != null && !article.getBannerUrl().isEmpty()) {
      holder.imageViewBanner.setVisibility(View.VISIBLE);
      // The http: scheme is prepended to the stored URL, which suits values that begin with //.
      imageLoader.loadImageWithOption(holder.imageViewBanner, "http:"+article.getBannerUrl(), true);
    } else {
      holder.imageViewBanner.setVisibility(View.GONE);
      holder.imageViewBanner.setImageDrawable(null);
    }

    holder.textViewTitle.setText(article.getTitle());
    holder.textViewDate.setText(date);

    // A fresh click listener is set on every bind and captures this position's article; listener
    // is read only at click time, so a later setListener call still takes effect.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onArticleClick(article);
        }
      }
    });
  }

  /**
   * Sets the list of articles to be displayed by the adapter.
   *
   * @param articles {@code List<Article>}
   */
  public void setArticles(List<Article> articles) {
    // The caller's list is kept by reference, not copied, and it must not be null because
    // getItemCount calls size on it.
    this.articles = articles;
    notifyDataSetChanged();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public NewsAndPromosAdapter.NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_and_promos, parent, false);
    return new NewsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(NewsAndPromosAdapter.NewsViewHolder holder, int position) {
    populateItem(holder, position);
  }

  @Override
  public int getItemCount() {
    return articles.size();
  }

  @Override
  public long getItemId(int position) {
    Article article = articles.get(position);
    // The item id is the hash of the article id, so getId must not return null, and two distinct
    // ids that hash alike share one item id.
    return article.getId().hashCode();
  }

  static class NewsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewBanner)
    ImageView imageViewBanner;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewDate)
    TextView textViewDate;

    NewsViewHolder(View view) {
      super(view);
      // ButterKnife fills the @BindView fields from this item view through the matching
      // ViewBinder.
      ButterKnife.bind(NewsViewHolder.this, view);
    }
  }
}
