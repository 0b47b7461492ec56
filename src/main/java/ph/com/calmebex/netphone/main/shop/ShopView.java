/*
 * Displays a shop of reward items in a tabbed pager with pull-to-refresh and an error screen, and
 * reports user actions to a presenter as RxJava streams. Construction inflates the layout, binds
 * the child views and wires their listeners to eleven PublishSubjects. The presenter reads these
 * through the Observable getters and calls back into the show, hide and dialog methods. It is
 * attached when the view enters a window and detached when it leaves, and because the subjects do
 * not replay, events emitted while nothing is subscribed are lost. The dialogs are built anew on
 * each call and route their buttons into the same subjects.
 */
package ph.com.calmebex.netphone.main.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.dialog.FreenetLinkedDialog;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.shop.custom.ShopAdapter;
import ph.com.calmebex.netphone.main.shop.custom.ShopPagerLayout;
import ph.com.calmebex.netphone.main.shop.interfaces.IShopPresenter;
import ph.com.calmebex.netphone.main.shop.interfaces.IShopView;
import ph.com.calmebex.netphone.main.shop.model.ShopPage;
import ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemDialog;
import ph.com.calmebex.netphone.main.shop.redeem.ShopRedeemSuccessDialog;

public class ShopView extends FrameLayout implements ShopAdapter.Listener, IShopView {

    /**
     * Each subject is exposed through a getter typed as Observable, and a value pushed here
     * reaches only the subscribers present at that moment.
     */
    private PublishSubject<String> categoryTabSubject;
    private PublishSubject<Rewards.Item> redeemClickedSubject;
    private PublishSubject<Rewards.Item> redeemSuccessOkSubject;
    private PublishSubject<Rewards.Item> redeemSuccessDismissedSubject;
    private PublishSubject<String> redeemCancelledSubject;
    private PublishSubject<Rewards.Item> proceedClickedSubject;
    private PublishSubject<String> swipeRefreshedSubject;
    private PublishSubject<String> errorClickedSubject;
    /**
     * Carries 0, 1 or 2 depending on which dialog's check-transaction action was used: the redeem,
     * redeem success or daily limit dialog respectively.
     */
    private PublishSubject<Integer> checkTransactionSubject;
    private PublishSubject<Integer> checkFaqsSubject;
    private PublishSubject<String> updateProfileSubject;

    private IMainContainer container;
    private IShopPresenter presenter;
    /**
     * The last ViewPager scroll state and app bar vertical offset together decide whether
     * pull-to-refresh is enabled. Both start at 0, which is the idle state and a fully expanded
     * bar.
     */
    private int pageScrollState = 0;
    private int appBarOffset = 0;

    /**
     * Filled by ButterKnife.bind in setupViews and set back to null by the binder's unbind.
     */
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.pagerLayout) ShopPagerLayout pagerLayout;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.errorScreen) ErrorScreen errorScreen;

    public ShopView(Context context) {
        super(context);
        initialize();
    }

    private String getResString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * The null check lets scroll and offset callbacks that arrive after the bindings are cleared
     * do nothing instead of failing.
     */
    private void setSwipeRefreshEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * The hosting Context must implement IMainContainer, or the cast throws ClassCastException.
     * Subjects are created before setupViews so that the listeners registered there never push
     * into a null subject.
     */
    private void initialize() {
        container = (IMainContainer) getContext();
        presenter = new ShopPresenter();
        createSubjects();
        setupViews();
    }

    private void createSubjects() {
        categoryTabSubject = PublishSubject.create();
        redeemClickedSubject = PublishSubject.create();
        redeemSuccessOkSubject = PublishSubject.create();
        redeemCancelledSubject = PublishSubject.create();
        redeemSuccessDismissedSubject = PublishSubject.create();
        proceedClickedSubject = PublishSubject.create();
        swipeRefreshedSubject = PublishSubject.create();
        errorClickedSubject = PublishSubject.create();
        checkTransactionSubject = PublishSubject.create();
        checkFaqsSubject = PublishSubject.create();
        updateProfileSubject = PublishSubject.create();
    }

    private void setupViews() {
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // the child views up inside it.
        inflate(getContext(), 2131558574, this);
        ButterKnife.bind(this);
        pagerLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab whose tag is not a String, including a null tag, is selected without
                // emitting any event.
                if (tab.getTag() instanceof String) {
                    String tag = (String) tab.getTag();
                    categoryTabSubject.onNext(tag);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        pagerLayout.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrollState = state;
                // Refresh is allowed only while the pager is idle and the app bar is fully
                // expanded. For example, dragging a page (state 1) or collapsing the bar to offset
                // -120 disables it, and it returns once both values are back at 0.
                setSwipeRefreshEnabled(pageScrollState == ViewPager.SCROLL_STATE_IDLE && appBarOffset == 0);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                // Same rule as the pager listener, checked again with the new offset, so a change
                // in either value can turn refresh back on.
                setSwipeRefreshEnabled(pageScrollState == ViewPager.SCROLL_STATE_IDLE && appBarOffset == 0);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(2131099743);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emits the same fixed string on every pull, so the event itself carries no data.
                swipeRefreshedSubject.onNext("banana");
            }
        });
        errorScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClickedSubject.onNext("banana");
            }
        });
        // List item taps go through onItemClick, so they are reported on the redeem-clicked
        // stream.
        pagerLayout.setListItemClickListener(new ShopAdapter.Listener() {
            @Override
            public void onItemClick(Rewards.Item item) {
                ShopView.this.onItemClick(item);
            }
        });
    }

    @Override
    public void showCompleteProfileDialog() {
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                getResString(2131821049),
                getResString(2131821047),
                getResString(2131821048));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update-profile event is emitted before the dialog closes.
                updateProfileSubject.onNext("banana");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showWrongNetworkDialog(String brand) {
        // The span runs from the first occurrence of brand to the end of the text. For example, a
        // brand found at index 10 in a 30-character string styles characters 10 to 30. The
        // formatted text must contain brand, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start.
        String fullText = getContext().getString(2131821030, brand);
        Spannable str = new SpannableString(fullText);
        // SPAN_EXCLUSIVE_INCLUSIVE extends the style to text later appended at the span's end, but
        // not to text inserted before the brand.
        str.setSpan(new TextAppearanceSpan(getContext(), 2131886318), fullText.indexOf(brand), fullText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                getResString(2131821032),
                str,
                getResString(2131821031));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(Rewards.Item item) {
        redeemClickedSubject.onNext(item);
    }

    @Override
    public void showRedeemDialog(final Rewards.Item item) {
        final ShopRedeemDialog dialog = new ShopRedeemDialog(getContext(), item);
        dialog.setCheckTransactionClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, so redeemCancelled receives the
                // item name before checkTransaction receives 0.
                dialog.dismiss();
                checkTransactionSubject.onNext(0);
            }
        });
        dialog.setProceedClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedClickedSubject.onNext(item);
                // Clearing the dismiss listener before dismissing keeps a proceed from also being
                // reported as a cancellation.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            }
        });
        // Fires for each dismissal that still has this listener: the close button, the
        // check-transaction action, and any other dismissal of the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                redeemCancelledSubject.onNext(item.getName());
            }
        });
        dialog.setCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showNotEnoughPointsDialog() {
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                getResString(2131821029),
                getResString(2131821027),
                getResString(2131821028));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void selectCategoryTab(String category) {
        pagerLayout.selectTab(category);
    }

    @Override
    public void showRedeemSuccessDialog(final Rewards.Item item) {
        final ShopRedeemSuccessDialog dialog = new ShopRedeemSuccessDialog(getContext(), item);
        dialog.setCheckTransactionClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before emitting 1 means redeemSuccessDismissed is delivered ahead of
                // the check-transaction event.
                dialog.dismiss();
                checkTransactionSubject.onNext(1);
            }
        });
        dialog.setProceedClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemSuccessOkSubject.onNext(item);
                dialog.dismiss();
            }
        });
        dialog.setCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the redeem dialog, this cancellation carries a fixed string instead of
                // the item name.
                redeemCancelledSubject.onNext("banana");
                dialog.dismiss();
            }
        });
        // No button clears this listener, so each dismissal reaches it. A close emits
        // redeemCancelled and then redeemSuccessDismissed, and proceed emits redeemSuccessOk and
        // then redeemSuccessDismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                redeemSuccessDismissedSubject.onNext(item);
            }
        });
        dialog.show();
    }

    @Override
    public void showRedeemUnavailableDialog() {
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                getResString(2131821012),
                getResString(2131821010),
                getResString(2131821011));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showDailyLimitDialog() {
        final FreenetLinkedDialog dialog = new FreenetLinkedDialog(getContext(),
                getResString(2131821022),
                getResString(2131821020),
                getResString(2131821021),
                getResString(2131821023));
        dialog.setLinkClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The link closes the dialog and reports the check-transaction action with 2,
                // while the button only closes it.
                checkTransactionSubject.onNext(2);
            }
        });
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showRedeemErrorDialog() {
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                getResString(2131821026),
                getResString(2131821024),
                getResString(2131821025));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showOutOfStockDialog() {
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                getResString(2131821018),
                getResString(2131821016),
                getResString(2131821017));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void startRefreshing() {
        // Turning refreshing on from code does not call the OnRefreshListener, so no
        // swipe-refreshed event is emitted.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorScreen() {
        // The error screen's click listener emits on errorClicked, so showing the screen makes
        // that event reachable.
        errorScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorScreen() {
        errorScreen.setVisibility(View.GONE);
    }

    @Override
    public void showRedeemLimitDialog() {
        final FreenetLinkedDialog dialog = new FreenetLinkedDialog(getContext(),
                getResString(2131821008),
                getResString(2131821006),
                getResString(2131821007),
                getResString(2131821009));
        dialog.setLinkClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The link reports on the FAQ stream with the fixed value 13, while the plain
                // button only closes the dialog.
                checkFaqsSubject.onNext(13);
            }
        });
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is created once in initialize, so the same instance is attached again each
        // time the view returns to a window.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    @Override
    public void setShopPages(List<ShopPage> pages) {
        pagerLayout.setItems(pages);
    }

    @Override
    public IMainContainer getContainer() {
        return container;
    }

    @Override
    public Observable<String> getCategoryTabSelectedObservable() {
        // Getters return the subjects themselves, so all callers share one stream per event and
        // each subscriber receives every later event.
        return categoryTabSubject;
    }

    @Override
    public Observable<Rewards.Item> getRedeemClickedObservable() {
        return redeemClickedSubject;
    }

    @Override
    public Observable<Rewards.Item> getRedeemSuccessOkClickedObservable() {
        return redeemSuccessOkSubject;
    }

    @Override
    public Observable<String> getRedeemCancelledObservable() {
        return redeemCancelledSubject;
    }

    @Override
    public Observable<Rewards.Item> getRedeemSuccessDialogDismissedObservable() {
        return redeemSuccessDismissedSubject;
    }

    @Override
    public Observable<Rewards.Item> getProceedClickedObservable() {
        return proceedClickedSubject;
    }

    @Override
    public Observable<String> getSwipeRefreshedObservable() {
        return swipeRefreshedSubject;
    }

    @Override
    public Observable<String> getErrorClickedObservable() {
        return errorClickedSubject;
    }

    @Override
    public Observable<String> getUpdateProfileClickedObservable() {
        return updateProfileSubject;
    }

    @Override
    public Observable<Integer> getCheckTransactionClickedObservable() {
        // Subscribers must read the emitted value to know which dialog the request came from.
        return checkTransactionSubject;
    }

    @Override
    public Observable<Integer> getCheckFaqsClickedObservable() {
        return checkFaqsSubject;
    }
}
