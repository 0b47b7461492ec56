/*
 * Custom view for the referral screen. It inflates a tab layout over a two-page pager, builds its
 * own presenter, and passes user events to it through two subjects. Attaching to a window attaches
 * the presenter, which reads the starting tab and subscribes; detaching tears that down. Selecting
 * a page both reports to the presenter and switches which of the two ads is shown. The presenter
 * shows or hides the error screen, and a tap on it emits a retry event.
 */
package ph.com.calmebex.netphone.referral;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.commons.view.ViewPagerAdapter;
import ph.com.calmebex.netphone.referral.inputcode.InputCodeView;
import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;
import ph.com.calmebex.netphone.referral.interfaces.IReferralPresenter;
import ph.com.calmebex.netphone.referral.interfaces.IReferralView;
import ph.com.calmebex.netphone.referral.referfriend.ReferFriendView;
import ph.com.calmebex.netphone.voyagerads.VoyagerAdsView;

public class ReferralView extends LinearLayout implements IReferralView {

    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.error_screen) ErrorScreen errorScreen;
    @BindView(R.id.adview_refer) VoyagerAdsView referAdView;
    @BindView(R.id.adview_input_code) VoyagerAdsView inputCodeAdView;

    private IReferralPresenter presenter;
    /**
     * These subjects are hot: events sent while no presenter is subscribed are dropped.
     */
    private PublishSubject<Integer> pageChangeSubject;
    private PublishSubject<Object> retryClickSubject;

    public ReferralView(Context context) {
        super(context);
        init();
    }

    public ReferralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ReferralView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Position 0 shows the refer ad; every other position, here only 1, shows the input-code ad.
     * The ad that is not shown is set to gone.
     */
    private void updateAdVisibility(int position) {
        if (position == 0) {
            referAdView.setVisibility(VISIBLE);
            inputCodeAdView.setVisibility(GONE);
        }
        else {
            inputCodeAdView.setVisibility(VISIBLE);
            referAdView.setVisibility(GONE);
        }
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        // With no layout transition, the error screen and ad visibility changes happen at once,
        // without animation.
        setLayoutTransition(null);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        inflate(getContext(), R.layout.view_referral, this);
        // Binding must follow inflate, because the bound ids live in the inflated layout; the
        // fields stay null until then.
        ButterKnife.bind(this);

        pageChangeSubject = PublishSubject.create();
        retryClickSubject = PublishSubject.create();

        // One presenter is created per view and reused across every attach and detach.
        presenter = new ReferralPresenter();

        setupViews();
    }

    private void setupViews(){
        ViewPagerAdapter adapter = new ViewPagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position){
                    case 0:
                        return getContext().getString(R.string.tab_refer_friend);
                    case 1:
                        return getContext().getString(R.string.tab_input_referral_code);
                }
                // Positions other than 0 and 1 get an empty title; getCount of 2 keeps the pager
                // from asking for them.
                return "";
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NestedScrollView view;

                switch (position){
                    case 0:
                        view = new ReferFriendView(getContext());
                        break;
                    case 1:
                        view = new InputCodeView(getContext());
                        break;
                    default:
                        return null;
                }

                // Under the PagerAdapter contract, instantiateItem is the one that adds the page
                // view to the container.
                container.addView(view);
                return view;
            }
        };

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends the new position to the presenter for tab analytics, then swaps the ads to
                // match.
                pageChangeSubject.onNext(position);
                updateAdVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        errorScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emitted value is ignored; the presenter only reacts to the fact that an
                // event arrived.
                retryClickSubject.onNext("banana");
            }
        });
    }

    @Override
    public void showError(){
        errorScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorScreen.setVisibility(View.GONE);
    }

    @Override
    public IReferralContainer getContainer() {
        // Requires that the view's context is an activity implementing IReferralContainer;
        // otherwise this cast throws ClassCastException.
        return (IReferralContainer) getContext();
    }

    @Override
    public Observable<Integer> getPageChangeObservable(){
        return pageChangeSubject;
    }

    @Override
    public Observable<Object> getRetryClickObservable(){
        return retryClickSubject;
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Runs on every attach, so the presenter re-injects and subscribes again each time the
        // view returns to a window.
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow(){
        // Clears the presenter's subscriptions so that no further events reach this view once it
        // leaves the window.
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void setActiveTab(int position){
        // setCurrentItem fires onPageSelected only when the position actually changes, so
        // updateAdVisibility is also called directly to cover the starting position 0.
        viewPager.setCurrentItem(position);
        updateAdVisibility(position);
    }
}
