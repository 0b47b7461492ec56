/*
 * Banner carousel widget. It inflates its layout, binds its children, shows banners in a
 * ViewPager, and forwards user actions to a BannerPresenter through PublishSubjects that the
 * presenter subscribes to. The presenter is attached and detached with the window. A
 * CountDownTimer advances the pager every ten seconds, wrapping from the last page to the first.
 * Manual swipes are blocked, so pages move only by the timer and the arrow buttons, while the
 * presenter calls back into setBanners and the show/hide methods to update the pages and panels.
 */
package ph.com.calmebex.netphone.main.banner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.banner.adapter.BannerPagerAdapter;
import ph.com.calmebex.netphone.main.banner.interfaces.IBannerPresenter;
import ph.com.calmebex.netphone.main.banner.interfaces.IBannerView;

public class BannerView extends FrameLayout implements IBannerView {

    @Inject
    IImageLoader imageLoader;

    @BindView(R.id.bannerViewBannersLoading)
    View bannerViewBannersLoading;

    @BindView(R.id.bannerViewBannersError)
    View bannerViewBannersError;

    @BindView(R.id.viewPagerBanners)
    ViewPager viewPagerBanners;

    @BindView(R.id.imageViewLeftArrow)
    ImageView imageViewLeftArrow;

    @BindView(R.id.imageViewRightArrow)
    ImageView imageViewRightArrow;

    /**
     * Created in initialize and kept for the view's lifetime, so each window attach re-attaches
     * the same presenter.
     */
    private IBannerPresenter bannerPresenter;
    private CountDownTimer autoScrollTimer;
    private BannerPagerAdapter bannerAdapter;
    private IMainContainer mainContainer;
    private PublishSubject<String> playstoreClickSubject;
    private PublishSubject<Banner> bannerClickSubject;
    private PublishSubject<String> externalPageSubject;
    private PublishSubject<Integer> errorClickSubject;
    private int scrollInterval;
    private int points;

    public BannerView(Context context) {
        super(context);
        initialize();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // getActivity unwraps the context; a non-null Activity that does not implement
        // IMainContainer makes this cast throw.
        mainContainer = (IMainContainer) getActivity();
        // Created now but attached only in onAttachedToWindow, after initSubjects has made the
        // subjects it subscribes to.
        bannerPresenter = new BannerPresenter();
        FreenetApplication.getApplicationComponent().inject(this);

        scrollInterval = getResources().getInteger(2131427338);

        // The listener uses bannerClickSubject, which initSubjects creates later in this method;
        // that order works because a click can only happen after initialize returns.
        bannerAdapter = new BannerPagerAdapter(getContext(), new BannerPagerAdapter.BannerClickedListener() {
            @Override
            public void onBannerClicked(Banner item) {
                bannerClickSubject.onNext(item);
            }
        });

        // onFinish moves one page on and restarts the timer, so it repeats every ten seconds; the
        // first finish comes long after setupViews binds viewPagerBanners below.
        autoScrollTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onFinish() {
                viewPagerBanners.setCurrentItem(getNextPosition(1));
                autoScrollTimer.start();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        };
        autoScrollTimer.start();

        initSubjects();
        setupViews();
    }

    private void initSubjects() {
        playstoreClickSubject = PublishSubject.create();
        bannerClickSubject = PublishSubject.create();
        errorClickSubject = PublishSubject.create();
        externalPageSubject = PublishSubject.create();
    }

    private void setupViews() {
        // Inflates the layout into this FrameLayout first, because ButterKnife.bind looks the
        // child views up in it.
        inflate(getContext(), 2131558528, this);
        ButterKnife.bind(this);

        SpannableString content = new SpannableString(getResources().getString(2131820667));
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        content.setSpan(new StyleSpan(Typeface.BOLD), 10, 18, 0);

        // Left and right arrows step one page, with wraparound at both ends.
        imageViewLeftArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerBanners.setCurrentItem(getNextPosition(-1));
            }
        });

        imageViewRightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerBanners.setCurrentItem(getNextPosition(1));
            }
        });

        // Consuming touches that reach the pager itself stops manual swiping; pages move only
        // through the arrows and the timer.
        viewPagerBanners.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        viewPagerBanners.setAdapter(bannerAdapter);

        bannerViewBannersError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error panel sends the reload code 0 to the presenter.
                errorClickSubject.onNext(0);
            }
        });
    }

    /**
     * Adds the offset to the current page and wraps at the ends. With 3 banners, page 2 plus 1
     * gives 3, which equals the count, so it becomes 0; page 0 minus 1 gives -1, so it becomes 3.
     */
    private int getNextPosition(int offset) {
        int count = bannerAdapter.getCount();
        int position = offset + viewPagerBanners.getCurrentItem();
        if (position == -1) {
            // before the first page; the pager clamps this to the last page
            position = count;
        } else {
            if (position == count) {
                position = 0;
            }
        }

        return position;
    }

    @Override
    public void showError() {
        bannerViewBannersError.setVisibility(View.VISIBLE);
    }

    /**
     * OK emits the package name for the presenter to open.
     */
    @Override
    public void showDownloadConfirmation(String packageName) {
        // Builds an OK/Cancel dialog from string resources, with the package name formatted into
        // the message.
        FreenetOkCancelDialog dialog = new FreenetOkCancelDialog(
                getContext(),
                getContext().getString(2131820756),
                getContext().getString(2131820749, packageName),
                getContext().getString(2131820751),
                getContext().getString(2131820750));
        dialog.setOkClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playstoreClickSubject.onNext(packageName);
            }
        });
        dialog.show();
    }

    @Override
    public void hideError() {
        bannerViewBannersError.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        bannerViewBannersLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        bannerViewBannersLoading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorDialog() {
        final FreenetDialog errorDialog = new FreenetDialog(
                getContext(),
                getContext().getString(2131820701),
                getContext().getString(2131820703),
                getContext().getString(2131820702));
        // Outside taps cannot close it; the single button dismisses it.
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity. If the chain ends first, for
     * example for a view built with the application context, it returns null.
     */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Observable<Banner> getBannerClickObservable() {
        return bannerClickSubject;
    }

    @Override
    public Observable<Integer> getBannerErrorClickObservable() {
        return errorClickSubject;
    }

    @Override
    public IMainContainer getContainer() {
        return mainContainer;
    }

    @Override
    public Observable<String> getOpenPlaystoreClickObservable() {
        return playstoreClickSubject;
    }

    public int getPoints() { return points; }

    /**
     * Attaching the presenter starts its subscriptions and banner load. Cancelling and then
     * starting the timer restarts the countdown at a full ten seconds instead of continuing the
     * one begun in initialize.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bannerPresenter.attachView(this);
        autoScrollTimer.cancel();
        autoScrollTimer.start();
    }

    /**
     * Disposes the presenter's subscriptions and halts auto-scroll, so no page change is attempted
     * while detached; reattaching restarts both.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bannerPresenter.detachView(this);
        autoScrollTimer.cancel();
    }

    /**
     * Keeps every page alive offscreen by setting the limit to the banner count, and shows the
     * arrows only for more than one banner. With one banner the arrows are hidden, and the timer's
     * wrap keeps it on page 0.
     */
    @Override
    public void setBanners(List<Banner> banners) {
        bannerAdapter.setBanners(banners);
        viewPagerBanners.setOffscreenPageLimit(banners.size());

        imageViewLeftArrow.setVisibility(banners.size() > 1 ? VISIBLE : GONE);
        imageViewRightArrow.setVisibility(banners.size() > 1 ? VISIBLE : GONE);
    }
}
