/*
 * Wraps a Google Mobile Ads PublisherAdView in a frame whose layout supplies an ad container and a
 * close button, and hands itself to an AdPresenter while attached to a window. Callers set an ad
 * unit id, which builds a fresh PublisherAdView inside the container, and then call loadAd. The
 * whole view stays hidden until the ad listener's a() callback makes it visible. Closing runs
 * through hideAd and an Observable that fires on close-button clicks.
 */
package ph.com.calmebex.netphone.commons.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.ads.AdPresenter;
import ph.com.calmebex.netphone.ads.IAdPresenter;
import ph.com.calmebex.netphone.commons.base.IBaseContainer;

import timber.log.Timber;

public class DfpAdView extends FrameLayout implements FreenetAdView {

    @BindView(R.id.ad_container) ViewGroup adContainer;
    @BindView(R.id.close_button) View closeButton;

    private PublisherAdView adView;
    private IAdPresenter presenter;

    /**
     * Built once in initView; nothing listens to the close button until something subscribes.
     */
    private Observable<String> closeButtonClicks;
    /**
     * Only stored and returned here, for the presenter; defaults to 0 until set.
     */
    private int adCategory;

    public DfpAdView(Context context) {
        super(context);
        initView();
    }

    public DfpAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DfpAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public DfpAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Children and padding areas are not clipped, so children may draw outside this frame's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        inflate(getContext(), R.layout.view_dfp_ad, this);

        // Binding must follow inflation because the bound fields come from the inflated layout.
        ButterKnife.bind(this);

        presenter = new AdPresenter();
        setupCloseButtonClicks();
    }

    private void setupCloseButtonClicks() {
        // The click listener is installed only when a subscriber arrives, and each new
        // subscription replaces the previous listener, so only the latest subscriber receives
        // clicks; before any subscription a click does nothing.
        closeButtonClicks = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                closeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideAd(); //Hide the ad.
                        emitter.onNext("Close ad."); //notify subscribers so they can react.
                    }
                });
            }
        });
    }

    /**
     * Loads an actual ad asynchronously.
     * Requires that you have already called {@link #setAdUnitId(String)}.
     */
    @Override
    public void loadAd() {
        // Hidden up front so a stale or failed ad is not shown; only the listener's a() callback
        // makes it visible again.
        setVisibility(GONE);

        // Without a prior setAdUnitId there is no ad view, and the call just leaves this view
        // hidden.
        if(adView != null) {
            PublisherAdRequest adRequest =
                    new PublisherAdRequest.Builder()
                            .a("B3EEABB8EE11C2BE770B684D95219ECB")
                            .a("CCB5BFC58B7B544C63B9FCE5E9D60C85")
                            .a();

            // A new listener is set on every load, replacing the previous one.
            adView.setAdListener(new AdListener() {
                @Override
                public void a() {
                    super.a();
                    Timber.d("Ad loaded.");
                    setVisibility(VISIBLE);
                    closeButton.setVisibility(VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // The error code is only logged; both the frame and the close button are
                    // hidden.
                    super.onAdFailedToLoad(i);
                    Timber.d("Ad failed to load w/ error code: %d", i);
                    setVisibility(GONE);
                    closeButton.setVisibility(GONE);
                }
            });

            adView.loadAd(adRequest);
        }
    }

    /**
     * Hides an ad and removes it from the container.
     */
    @Override
    public void hideAd() {
        // Works before any ad unit id is set: the ad view step is skipped, but the container and
        // visibility are still cleared.
        if(adView != null) {
            adView.a(); //destroy the ad.
        }

        adContainer.removeAllViews(); //remove ad if present.
        closeButton.setVisibility(GONE);
        setVisibility(GONE);
    }

    @Override
    public int getAdCategory() {
        return adCategory;
    }

    @Override
    public Observable<String> getCloseButtonClickObservable() {
        return closeButtonClicks;
    }

    @Override
    public IBaseContainer getContainer() {
        // A context that does not implement IBaseContainer makes this cast throw
        // ClassCastException.
        return (IBaseContainer) getContext();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Timber.d("ADS VIEW ATTACHED");
        // The presenter follows window attachment, so it can be attached and detached repeatedly
        // as the view enters and leaves the hierarchy.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    /**
     * Sets the ad category that this ad view will use.
     * @param adCategory The ad category.
     */
    @Override
    public void setAdCategory(int adCategory) {
        this.adCategory = adCategory;
    }

    /**
     * The DFP ad unit id for this ad.
     * @param adUnitId ad unit id.
     */
    @Override
    public void setAdUnitId(String adUnitId) {
        // Any earlier ad view is dropped from the container before the new one is added, so the
        // container holds a single ad view.
        adContainer.removeAllViews();
        closeButton.setVisibility(GONE);
        adView = new PublisherAdView(getContext());
        adView.setAdUnitId(adUnitId);
        adView.setAdSizes(AdSize.g);
        Timber.d("Setting ad unit id: %s", adUnitId);
        adContainer.addView(adView);
    }
}
