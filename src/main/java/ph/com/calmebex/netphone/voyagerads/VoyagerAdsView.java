/*
 * Custom FrameLayout that shows one banner ad, with a confirm step before the ad is clicked and a
 * close button. It turns Android and ad callbacks into subjects the presenter subscribes to, and
 * it carries out the commands the presenter sends back. The presenter is attached when the view
 * enters a window and detached when the view leaves it or is hidden. The ad id, taken from the XML
 * attribute or from setAdId, is kept in a BehaviorSubject so that a later subscriber still sees
 * it; the id both triggers ad loading and selects the analytics container.
 */
package ph.com.calmebex.netphone.voyagerads;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvarex.addisplay.ad.AdRequest;
import com.selvarex.addisplay.ad.AdView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;

public class VoyagerAdsView extends FrameLayout implements IVoyagerAdsView {

    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.blockingView)
    View blockingView;

    @BindView(R.id.closeButton)
    View closeButton;

    /**
     * Created once in init, and reattached each time the view is attached to a window.
     */
    private IVoyagerAdsPresenter presenter;

    /**
     * Built on the first showDialog and reused after that.
     */
    private FreenetOkCancelDialog dialog;

    /**
     * A BehaviorSubject rather than a PublishSubject, so the id set during construction, before
     * the presenter subscribes, is replayed to it; getContainer also reads its current value.
     */
    private BehaviorSubject<String> adIdSubject;
    /**
     * These emit only to current subscribers, so events that occur while no presenter is attached
     * are dropped. The presenter ignores the emitted value.
     */
    private PublishSubject<Object> adClickSubject;
    private PublishSubject<Object> adClickContinueSubject;
    private PublishSubject<Object> closeButtonSubject;
    private PublishSubject<Object> adOpenedSubject;
    private PublishSubject<Object> adLoadSuccessSubject;
    private PublishSubject<Object> adLoadFailedSubject;

    /**
     * Every constructor runs init, so each inflation path gets the layout, the bindings and the
     * presenter.
     */
    public VoyagerAdsView(Context context) {
        super(context);
        init(context, null);
    }

    public VoyagerAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoyagerAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoyagerAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private String getStringById(int resId) {
        return getContext().getString(resId);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating into this view and binding must come first, because the listeners below use
        // the bound views.
        inflate(getContext(), R.layout.voyager_ad_layout, this);

        ButterKnife.bind(this);

        presenter = new VoyagerAdsPresenter();

        // The subjects must exist before setAdId, at the end of init, pushes into adIdSubject.
        adIdSubject = BehaviorSubject.create();
        adClickSubject = PublishSubject.create();
        adClickContinueSubject = PublishSubject.create();
        closeButtonSubject = PublishSubject.create();
        adOpenedSubject = PublishSubject.create();
        adLoadSuccessSubject = PublishSubject.create();
        adLoadFailedSubject = PublishSubject.create();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeButtonSubject.onNext("banana");
            }
        });

        adView.setAdListener(new AdView.AdListener() {
            @Override
            public void onAdLoaded() {
                adLoadSuccessSubject.onNext("banana");
            }

            @Override
            public void onAdFailed(String s) {
                adLoadFailedSubject.onNext("banana");
            }

            @Override
            public void onAdClicked() {
                adOpenedSubject.onNext("banana");
            }
        });

        blockingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adClickSubject.onNext("banana");
            }
        });

        if (attrs != null) {
            // Index 0 of the VoyagerAdsView styleable is read as the ad property id; a missing
            // attribute gives null, and then no id is set.
            final TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoyagerAdsView, 0, 0);

            try {
                String propertyId = t.getString(0);

                if (propertyId != null) {
                    setAdId(propertyId);
                }
            } finally {
                // Recycled in finally, so the TypedArray is returned even if reading it throws.
                t.recycle();
            }
        }
    }

    @Override
    public void loadAd() {
        // Below Jelly Bean no request is made. A failure event is emitted instead, which makes the
        // presenter hide the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adLoadFailedSubject.onNext("Unsupported Android version");
        }
    }

    @Override
    public void hideView() {
        // Hiding also drops the presenter's subscriptions, so no further ad events are handled
        // until the view is attached to a window again.
        this.setVisibility(GONE);
        presenter.detachView(this);
    }

    @Override
    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
    }

    @Override
    public void showDialog() {
        if (dialog == null) {
            dialog = new FreenetOkCancelDialog(getContext(),
                    getContext().getString(R.string.text_burn_coins_coins_off),
                    getContext().getString(R.string.text_burn_coins_off),
                    getContext().getString(R.string.system_continue),
                    getContext().getString(R.string.system_cancel));

            // OK forwards the confirmed click. Cancel emits nothing, so the ad is not clicked.
            dialog.setOkClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    adClickContinueSubject.onNext("banana");
                }
            });

            dialog.setCancelClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        dialog.show();
    }

    @Override
    public void clickAd() {
        // Simulates a user tap on the ad image, which makes the ad report onAdClicked and so the
        // opened event. It looks the image up by id first.
        View imageView = adView.findViewById(R.id.imageView);

        if (imageView == null) {
            // Fall back to the first ImageView child of the ad
            for (int i = 0; i < adView.getChildCount(); i++) {
                View child = adView.getChildAt(i);

                if (child != null && child instanceof ImageView) {
                    child.performClick();
                    return;
                }
            }

            // With no ImageView found, the confirmed click is dropped.
            return;
        }

        imageView.performClick();
    }

    @Override
    public Observable<Object> getAdClickContinueObservable() {
        return adClickContinueSubject;
    }

    @Override
    public Observable<Object> getAdClickObservable() {
        return adClickSubject;
    }

    @Override
    public Observable<String> getAdIdSetObservable() {
        return adIdSubject;
    }

    @Override
    public Observable<Object> getAdLoadFailedObservable() {
        return adLoadFailedSubject;
    }

    @Override
    public Observable<Object> getAdLoadSuccessObservable() {
        return adLoadSuccessSubject;
    }

    @Override
    public Observable<Object> getAdOpenedObservable() {
        return adOpenedSubject;
    }

    @Override
    public Observable<Object> getCloseButtonClickObservable() {
        return closeButtonSubject;
    }

    @Override
    public String getContainer() {
        // Maps the latest ad id to a container name by comparing it with the four ad id string
        // resources. For example, an id equal to voyager_ad_id_referral_refer returns
        // CONTAINER_REFERRAL_REFER. No id yet, or an id that matches none of them, returns null.
        String adId = adIdSubject.getValue();

        if (adId == null) {
            return null;
        }

        if (adId.equals(getStringById(R.string.voyager_ad_id_launch_app))) {
            return "CONTAINER_LAUNCH_APP";
        } else if (adId.equals(getStringById(R.string.voyager_ad_id_launch_mission))) {
            return "CONTAINER_LAUNCH_MISSION";
        } else if (adId.equals(getStringById(R.string.voyager_ad_id_referral_refer))) {
            return "CONTAINER_REFERRAL_REFER";
        } else if (adId.equals(getStringById(R.string.voyager_ad_id_referral_input_code))) {
            return "CONTAINER_REFERRAL_INPUT_CODE";
        }

        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter attaches after super, so subscriptions start once the view is in a window;
        // the replayed ad id then loads the ad.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter detaches before super, so no event reaches its handlers after the view
        // leaves its window.
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }

    public void setAdId(String id) {
        // The ad view gets the id first, so the load that the presenter triggers from the emitted
        // id uses it.
        adView.setPropertyId(id);
        adIdSubject.onNext(id);
    }
}
