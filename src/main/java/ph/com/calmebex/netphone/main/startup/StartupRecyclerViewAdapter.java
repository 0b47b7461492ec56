package ph.com.calmebex.netphone.main.startup;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvarex.addisplay.ad.AdRequest;
import com.selvarex.addisplay.ad.AdSize;
import com.selvarex.addisplay.ad.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

import timber.log.Timber;

/**
 * Horizontal list of startup cards. Ordinary cards use view type 0, and ad cards (ids 1 and 4) use
 * view type 1. Items stay sorted by ascending id, and the id also serves as the stable item id.
 */
public class StartupRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	@Inject
	Context context;
	@Inject
	IImageLoader imageLoader;

	private RecyclerView recyclerView;
	private OnStartUpItemClick itemClickListener;
	private AdEventListener adEventListener;

	private ArrayList<StartupItem> items = new ArrayList<>();
	private HashMap<String, AdView> adViews = new HashMap<>();

	public StartupRecyclerViewAdapter(final OnStartUpItemClick itemClickListener,
									  final AdEventListener adEventListener) {

		this.itemClickListener = itemClickListener;
		this.adEventListener = adEventListener;
		// Injection fills context and imageLoader, so it must stay in the constructor; loadAd and
		// onBindViewHolder read both.
		FreenetApplication.getApplicationComponent().inject(this);
	}

	/**
	 * Offsets depend on whether a card is first or last, so every insert or removal recomputes
	 * them. When a card is appended, for example, the old last card swaps its wide right margin
	 * for the narrow one.
	 */
	private void invalidateDecorations() {
		if (this.recyclerView != null) {
			this.recyclerView.invalidateItemDecorations();
		}
	}

	public void performAdClick(int adId) {

		if (recyclerView == null) {
			return;
		}

		// Lookup by item id only returns a holder while stable ids are enabled and the ad card is
		// laid out; otherwise nothing is clicked.
		RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForItemId(adId);
		if (viewHolder != null && viewHolder instanceof StartUpAdViewHolder) {
			StartUpAdViewHolder adViewHolder = (StartUpAdViewHolder) viewHolder;
			View itemView = adViewHolder.adContainerView.findViewById(R.id.article_main_image);

			if (itemView == null) {
				// No main image view: click the first image child of the ad container instead
				for (int j = 0; j < adViewHolder.adContainerView.getChildCount(); j++) {
					View fallbackItemView = adViewHolder.adContainerView.getChildAt(j);
					if (fallbackItemView != null && fallbackItemView instanceof ImageView) {
						fallbackItemView.performClick();
						break;
					}
				}
			} else {
				itemView.performClick();
			}
		}
	}

	/**
	 * Each call creates a new AdView. The item joins the list only after the ad loads, and a
	 * failure is only reported, so a failed ad never shows up as a card. Below API 16 no request
	 * is sent and failure is reported at once.
	 */
	public void loadAd(final StartupItem item) {
		final AdView adView = new AdView(this.context);
		adView.setAdSize(AdSize.SIZE_15);
		adView.setPropertyId(item.propertyId);
		adView.setAdListener(new AdView.AdListener() {

			@Override
			public void onAdLoaded() {
				Timber.d("onLoadSuccess of adView");
				// Stored before addItem so the binding that follows the insertion finds the view
				// by propertyId.
				StartupRecyclerViewAdapter.this.adViews.put(item.propertyId, adView);
				StartupRecyclerViewAdapter.this.addItem(item);
				if (StartupRecyclerViewAdapter.this.adEventListener != null) {
					StartupRecyclerViewAdapter.this.adEventListener.onAdLoaded(item.id);
				}
			}

			@Override
			public void onAdFailed(String errorCode) {
				Timber.d("onLoadFailed of adView with error code: " + errorCode);
				if (StartupRecyclerViewAdapter.this.adEventListener != null) {
					StartupRecyclerViewAdapter.this.adEventListener.onAdLoadFailed(item.id, errorCode);
				}
			}

			@Override
			public void onAdClicked() {
				Timber.d("onAdOpened of adView");
				if (StartupRecyclerViewAdapter.this.adEventListener != null) {
					StartupRecyclerViewAdapter.this.adEventListener.onAdOpened(item.id);
				}
			}
		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			adView.loadAd(new AdRequest.Builder()
					.build());
		} else {
			if (adEventListener != null) {
				adEventListener.onAdLoadFailed(item.id, "Unsupported Android version");
			}
		}
	}

	/**
	 * Removes only the first item with this id; an id not in the list changes nothing.
	 */
	public void removeItem(int id) {
		for (int i = 0; i < items.size(); ++i) {
			if (items.get(i).id == id) {
				items.remove(i);
				notifyItemRemoved(i);
				invalidateDecorations();
				break;
			}
		}
	}

	/**
	 * Keeps ascending id order and drops duplicates. With ids [0, 2, 3], adding 5 appends, adding
	 * 1 goes to index 1, and adding 2 does nothing.
	 */
	public void addItem(final StartupItem item) {
		if (items.isEmpty() || item.id > items.get(items.size() - 1).id) {
			items.add(item);
			notifyItemInserted(items.size() - 1);
			invalidateDecorations();
			return;
		}

		for (int i = 0; i < items.size(); ++i) {
			if (item.id == items.get(i).id) {
				break;
			} else if (item.id < items.get(i).id) {
				items.add(i, item);
				notifyItemInserted(i);
				invalidateDecorations();
				break;
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int i) {
		return items.get(i).id;
	}

	/**
	 * Ids 1 and 4 are the ad slots. This must match the ids for which StartupView calls loadAd,
	 * since only those items have a stored AdView.
	 */
	@Override
	public int getItemViewType(int position) {
		int itemId = items.get(position).id;
		if (itemId == 1 || itemId == 4) {
			return 1;
		}
		return 0;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		StartupItem item = items.get(i);
		int viewType = getItemViewType(i);

		if (viewType == 1) {
			StartUpAdViewHolder holder = (StartUpAdViewHolder) viewHolder;
			// Holders keep the item id and pass it to the listeners.
			holder.itemId = item.id;
			holder.setAdView(this.adViews.get(item.propertyId));
		} else {
			StartUpItemViewHolder holder = (StartUpItemViewHolder) viewHolder;
			imageLoader.loadImageWithOption(holder.banner, item.imageUrl, true);
			((StartUpItemViewHolder) viewHolder).content.setText(item.title);
			if (item.subtitle != null && !item.subtitle.isEmpty()) {
				holder.subcontent.setText(item.subtitle);
				holder.subcontent.setVisibility(View.VISIBLE);
			} else {
				holder.subcontent.setVisibility(View.GONE);
			}
			holder.itemId = item.id;
			holder.launchButton.setText(item.buttonText);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		if (type == 1) {
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.card_startup_item_ad, viewGroup, false);
			return new StartUpAdViewHolder(view, this.adEventListener);
		}

		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.card_startup_item, viewGroup, false);
		return new StartUpItemViewHolder(view, this.itemClickListener);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		// Once the reference is cleared, performAdClick returns without doing anything.
		this.recyclerView = null;
		super.onDetachedFromRecyclerView(recyclerView);
	}

	class StartUpAdViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.layoutAdContainer) FrameLayout adContainerView;
		@BindView(R.id.viewBlockAdClick) View blockView;

		int itemId;

		StartUpAdViewHolder(View view, final AdEventListener listener) {
			super(view);
			ButterKnife.bind(this, view);

			blockView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						listener.onBlockClicked(itemId);
					}
				}
			});
		}

		void setAdView(AdView adView) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// Clearing first keeps at most one ad view in the container when a holder is bound
			// again.
			adContainerView.removeAllViews();
			adContainerView.addView(adView, layoutParams);
		}
	}

	class StartUpItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.imgStartupBanner) ImageView banner;
		@BindView(R.id.txvStartupContent) TextView content;
		@BindView(R.id.txvStartupSubcontent) TextView subcontent;
		@BindView(R.id.buttonStartupPositive) Button launchButton;

		int itemId;

		StartUpItemViewHolder(View itemView, final OnStartUpItemClick listener) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			launchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(itemId);
					}
					Timber.d("StartUpItemViewHolderClicked");
				}
			});
		}
	}

	public interface OnStartUpItemClick {

		void onItemClick(int id);
	}

	public interface AdEventListener {

		void onAdLoaded(int id);

		void onAdLoadFailed(int id, String reason);

		void onAdOpened(int id);

		void onBlockClicked(int id);
	}
}
