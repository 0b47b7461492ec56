package ph.com.calmebex.netphone.main.startup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;

/**
 * Startup overlay of swipeable cards. User and ad events are exposed as PublishSubjects, so a
 * subscriber sees only events emitted after it subscribes.
 */
public class StartupView extends RelativeLayout implements IStartUpView {

	@BindView(R.id.recyclerViewStartup) RecyclerView recyclerView;
	@BindView(R.id.buttonStartupCloseAll) View closeView;

	private IStartUpPresenter presenter;
	private IStartUpContainer container;

	private PublishSubject<Integer> startupItemClicks;
	private PublishSubject<String> refreshRequests;
	private PublishSubject<Object> closeClicks;
	private PublishSubject<Object> privacyDialogDismissed;
	private PublishSubject<Object> viewHidden;
	private PublishSubject<Object> updaterDialogOkClicked;
	private PublishSubject<Object> updaterDialogDismissed;
	private PublishSubject<Integer> loadAdSuccess;
	private PublishSubject<Integer> loadAdFailed;
	private PublishSubject<Integer> adClicks;
	private PublishSubject<Integer> adClickContinue;
	private PublishSubject<Integer> adOpened;

	private StartupRecyclerViewAdapter adapter;
	private LinearLayoutManager layoutManager;

	private boolean shown = false;
	private boolean shouldShow = true;

	public StartupView(final Context context) {
		super(context);
		init(context);
	}

	public StartupView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StartupView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public StartupView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		// The hosting context must implement IStartUpContainer, or construction fails with
		// ClassCastException.
		this.container = (IStartUpContainer) context;

		// Inflation and binding come before setupRecyclerView, which uses recyclerView and
		// closeView.
		inflate(getContext(), R.layout.view_startup, this);
		ButterKnife.bind(this);
		initSubjects();
		setupRecyclerView(getContext());

		this.presenter = new StartupPresenter();
	}

	private void setupRecyclerView(Context context) {
		// Disable view recycling for both item view types
		recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
		recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

		StartupRecyclerViewAdapter.OnStartUpItemClick itemClickListener = new StartupRecyclerViewAdapter.OnStartUpItemClick() {

			@Override
			public void onItemClick(int id) {
				startupItemClicks.onNext(id);
			}
		};

		StartupRecyclerViewAdapter.AdEventListener adEventListener = new StartupRecyclerViewAdapter.AdEventListener() {

			@Override
			public void onAdLoaded(int id) {
				loadAdSuccess.onNext(id);
			}

			@Override
			public void onAdLoadFailed(int id, String reason) {
				loadAdFailed.onNext(id);
			}

			@Override
			public void onAdOpened(int id) {
				StartupView.this.adOpened.onNext(id);
			}

			@Override
			public void onBlockClicked(int id) {
				StartupView.this.adClicks.onNext(id);
			}
		};

		adapter = new StartupRecyclerViewAdapter(itemClickListener, adEventListener);
		// Must be set before setAdapter, because RecyclerView refuses to change stable ids once
		// the adapter has observers. performAdClick depends on it to find holders by item id.
		adapter.setHasStableIds(true);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(layoutManager);

		// Snapping leaves one card fully visible after a swipe, and the decoration uses that card
		// to pick the highlighted dot.
		new PagerSnapHelper().attachToRecyclerView(recyclerView);
		recyclerView.addItemDecoration(new StartupRecyclerViewDecoration(getContext()));

		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				closeClicks.onNext("banana");
			}
		});
	}

	private String getString(final int id) {
		return getContext().getString(id);
	}

	private void initSubjects() {
		startupItemClicks = PublishSubject.create();
		refreshRequests = PublishSubject.create();
		closeClicks = PublishSubject.create();
		privacyDialogDismissed = PublishSubject.create();
		viewHidden = PublishSubject.create();
		updaterDialogOkClicked = PublishSubject.create();
		updaterDialogDismissed = PublishSubject.create();
		loadAdSuccess = PublishSubject.create();
		loadAdFailed = PublishSubject.create();
		adClicks = PublishSubject.create();
		adClickContinue = PublishSubject.create();
		adOpened = PublishSubject.create();
	}

	@Override
	public void hideStartup() {
		// Both end and cancel hide the view and emit viewHidden, so subscribers hear of the hide
		// even if the fade is cut short. shown stays true here; only dismissStartup resets it.
		setAlpha(1f);
		animate().alpha(0f)
				.setDuration(250)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(final Animator animation) {
						StartupView.this.setVisibility(GONE);
						viewHidden.onNext("banana");
					}

					@Override
					public void onAnimationCancel(final Animator animation) {
						StartupView.this.setVisibility(GONE);
						viewHidden.onNext("banana");
					}
				})
				.start();
	}

	@Override
	public void showCardById(int id) {
		StartupItem item = new StartupItem();
		item.id = id ;
		// Ids 1 and 4 carry only an ad propertyId, and the other known ids carry card text. An
		// unknown id yields an item with only its id set, which is still added as a plain card.
		switch (id) {
			case 0:
				item.imageUrl = getString(R.string.URL_120_smart_blast);
				item.title = getString(R.string.startup_text_120smartblast);
				item.buttonText = getString(R.string.startup_text_120smartblast_button);

				break;
			case 1:
				item.propertyId = getString(R.string.ADDISPLAY_FULL_SCREEN_AD_ID);
				break;
			case 2:
				item.imageUrl = getString(R.string.URL_all_netphone);
				item.title = getString(R.string.startup_text_allnetphone);
				item.buttonText = getString(R.string.startup_text_allnetphone_button);

				break;
			case 3:
				item.imageUrl = getString(R.string.URL_netsurf_free_browsing);
				item.title = getString(R.string.startup_text_freenetfreebrowsing);
				item.subtitle = getString(R.string.startup_text_freenetextendsuverage);
				item.buttonText = getString(R.string.startup_text_button_continuetogeneric);

				break;
			case 4:
				item.propertyId = getString(R.string.ADDISPLAY_FULL_SCREEN_AD_COUNTDOWN_ID);
				break;
			default:
				break;
		}

		// An ad never makes the overlay visible by itself; it becomes visible only when a non-ad
		// card is shown.
		if (id != 1 && id!=4) {
			showStartup();
		}

		// Read before the insertion. Id 0 sorts before ids 1 to 4, so when the first card was in
		// view the list scrolls back to show the new card 0 instead of the card it pushed aside.
		int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
		if (id == 1 || id == 4) {
			adapter.loadAd(item);
		} else {
			adapter.addItem(item);
		}

		if (pos == 0 && id == 0) {
			layoutManager.scrollToPosition(0);
		}
	}

	@Override
	public void showPromoCard(int id,
								String imageUrl,
								String mainText,
								int buttonTextId) {
		addItemText(id, imageUrl, mainText, getString(buttonTextId));
	}

	/**
	 * Shows the overlay, inserts the card in id order and scrolls to the first card, whatever was
	 * in view.
	 */
	public void addItemText(int id, String imageUrl, String mainText, String buttonText) {
		StartupItem tempItem = new StartupItem();
		tempItem.id = id;
		tempItem.imageUrl = imageUrl;
		tempItem.title = mainText;
		tempItem.buttonText = buttonText;

		showStartup();
		adapter.addItem(tempItem);
		layoutManager.scrollToPosition(0);
	}

	@Override
	public void performAdClick(Integer adId) {
		adapter.performAdClick(adId);
	}

	@Override
	public void showStartup() {
		// Fades in only once until dismissStartup clears shown, and never while shouldShow is
		// false.
		if (!shown && shouldShow) {
			shown = true;
			setAlpha(0f);
			setVisibility(VISIBLE);
			animate().alpha(1f).setDuration(250).setListener(null).start();
		}
	}

	@Override
	public void removeFailedAd(int id) {
		// removeItem ignores ids not in the list, which covers an ad that failed before it was
		// added. If the list is then empty, the overlay is hidden.
		adapter.removeItem(id);
		if (adapter.getItemCount() == 0) {
			hideStartup();
		}
	}

	@Override
	public void dismissStartup() {
		// Clearing shown lets showStartup fade in again, which happens only if cards remain.
		shown = false;
		if (adapter.getItemCount() > 0) {
			showStartup();
		}
	}

	@Override
	public void showAdExitConfirmation(final int adId) {
		FreenetOkCancelDialog dialog = new FreenetOkCancelDialog(getContext(),
				getContext().getString(R.string.startup_ad_exit_text),
				getContext().getString(R.string.generic_note),
				getContext().getString(R.string.generic_continue),
				getContext().getString(R.string.dialog_btn_cancel));

		dialog.setOkClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ad id goes to adClickContinue; nothing is emitted on cancel.
				adClickContinue.onNext(adId);
			}
		});

		dialog.setCancelClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		dialog.show();
	}

	@Override
	public boolean isStartupShowing() {
		return this.getVisibility() == VISIBLE;
	}

	@Override
	public boolean shouldShow() {
		return this.shouldShow;
	}

	@Override
	public void setShouldShow(boolean shouldShow) {
		// Every call emits a refresh, even when the value is unchanged.
		this.shouldShow = shouldShow;
		emitRefresh();
	}

	public void emitRefresh() {
		refreshRequests.onNext("banana");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The presenter is attached here, so it receives this view only when the view is inflated
		// from a layout. onDetachedFromWindow detaches it again.
		this.presenter.attachView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.presenter.detachView(this);
	}

	@Override
	public Observable<Integer> getAdClickContinueObservable() {
		return adClickContinue;
	}

	@Override
	public Observable<Integer> getAdClickedObservable() {
		return adClicks;
	}

	@Override
	public Observable<Integer> getAdOpenedObservable() {
		return adOpened;
	}

	@Override
	public Observable<Object> getCloseClickedObservable() {
		return closeClicks;
	}

	@Override
	public IStartUpContainer getContainer() {
		return container;
	}

	@Override
	public Observable<Integer> getLoadAdFailedObservable() {
		return loadAdFailed;
	}

	@Override
	public Observable<Integer> getLoadAdSuccessObservable() {
		return loadAdSuccess;
	}

	@Override
	public Observable<Object> getOnViewHiddenObservable() {
		return viewHidden;
	}

	public Observable<Object> getPrivacyDialogDismissedObservable() {
		return privacyDialogDismissed;
	}

	@Override
	public Observable<String> getRefreshObservable() {
		return refreshRequests;
	}

	@Override
	public Observable<Integer> getStartupItemClickedObservable() {
		return startupItemClicks;
	}

	@Override
	public Observable<Object> getUpdaterDialogDismissedObservable() {
		return updaterDialogDismissed;
	}

	public Observable<Object> getUpdaterDialogOkClickedObservable() {
		return updaterDialogOkClicked;
	}
}
