/*
 * Custom layout that shows partner tabs with pull to refresh and an error screen, and forwards
 * user actions to a FreeAccessPresenter it creates itself. Taps, tab changes, swipes and error
 * retries are pushed into PublishSubjects that the presenter subscribes to through the getters,
 * and the presenter answers with setPartners and the error and refresh commands. The presenter is
 * attached on every window attach and detached on every detach.
 */
package ph.com.calmebex.netphone.main.freeaccess;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.freeaccess.custom.PartnersRecyclerViewAdapter;
import ph.com.calmebex.netphone.main.freeaccess.custom.PartnersTabbedViewPager;
import ph.com.calmebex.netphone.main.freeaccess.interfaces.IFreeAccessPresenter;
import ph.com.calmebex.netphone.main.freeaccess.interfaces.IFreeAccessView;
import ph.com.calmebex.netphone.main.freeaccess.model.Category;
import ph.com.calmebex.netphone.main.freeaccess.model.PartnerTab;

public class FreeAccessView extends FrameLayout implements IFreeAccessView {
    /**
     * Created in the constructor, one per view, and kept across detach and reattach.
     */
    private IFreeAccessPresenter presenter;

    /**
     * Bound fields are package-visible so the view binder can assign and clear them.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.partnersTabbedRecyclerView)
    PartnersTabbedViewPager partnersTabbedRecyclerView;

    @BindView(R.id.errorScreen)
    ErrorScreen errorScreen;

    /**
     * PublishSubjects drop events that arrive while the presenter is detached, since nothing is
     * subscribed then.
     */
    private PublishSubject<Category> tabSelectedSubject;
    private PublishSubject<String> errorRetrySubject;
    private PublishSubject<Partner> partnerClickSubject;
    private PublishSubject<Object> swipeRefreshSubject;

    /**
     * Writes only on a real change and does nothing while the layout is not bound.
     */
    private void setRefreshEnabled(boolean enabled) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled() != enabled) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * 0 is ViewPager's idle scroll state; together with a zero app bar offset it is the only
     * combination that enables refresh.
     */
    private int pageScrollState = 0;
    private int verticalOffset = 0;

    public FreeAccessView(Context context) {
        super(context);

        initPresenter();
    }

    private void initPresenter() {
        presenter = new FreeAccessPresenter();
        // initSubjects must run before initViews, because the listeners wired there emit into the
        // subjects.
        initSubjects();
        initViews();
    }

    private void initSubjects() {
        partnerClickSubject = PublishSubject.create();
        tabSelectedSubject = PublishSubject.create();
        errorRetrySubject = PublishSubject.create();
        swipeRefreshSubject = PublishSubject.create();
    }

    private void initViews() {
        inflate(getContext(), R.layout.fragment_free_access, this);
        ButterKnife.bind(this);

        partnersTabbedRecyclerView.setListener(new PartnersRecyclerViewAdapter.Listener() {
            @Override
            public void onPartnerSelected(Partner partner) {
                partnerClickSubject.onNext(partner);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // Pull to refresh only while the pager is idle and the app bar is fully expanded.
        partnersTabbedRecyclerView
                .getViewPager()
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        pageScrollState = state;
                        // Both listeners recompute from the two saved values, so whichever changes
                        // last decides.
                        setRefreshEnabled(pageScrollState == 0 && verticalOffset == 0);
                    }
                });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                FreeAccessView.this.verticalOffset = verticalOffset;
                setRefreshEnabled(pageScrollState == 0 && FreeAccessView.this.verticalOffset == 0);
            }
        });

        bindTabListener();
        bindRefreshListener();
        bindErrorListener();
    }

    private void bindTabListener() {
        partnersTabbedRecyclerView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs tagged with a Category are reported; untagged tabs emit nothing.
                if (tab.getTag() instanceof Category) {
                    tabSelectedSubject.onNext((Category) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void bindRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter's swipe handler ignores this payload; only the event matters.
                swipeRefreshSubject.onNext("banana");
            }
        });
    }

    private void bindErrorListener() {
        errorScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter's retry handler ignores this value as well.
                errorRetrySubject.onNext("banana");
            }
        });
    }

    @Override
    public void showErrorScreen() {
        errorScreen.setVisibility(VISIBLE);
    }

    @Override
    public void hideErrorScreen() {
        errorScreen.setVisibility(GONE);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public IMainContainer getContainer() {
        // Walks the ContextWrapper chain until it finds an IMainContainer. Example: a theme
        // wrapper around the activity is unwrapped once. Returns null when no context in the chain
        // implements it.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof IMainContainer) {
                return (IMainContainer) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    @Override
    public Observable<String> getOnErrorScreenRetryObservable() {
        return errorRetrySubject;
    }

    @Override
    public Observable<Partner> getPartnerClickedObservable() {
        return partnerClickSubject;
    }

    @Override
    public Observable<Object> getSwipeRefreshedObservable() {
        return swipeRefreshSubject;
    }

    @Override
    public Observable<Category> getTabSelectedObservable() {
        return tabSelectedSubject;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each window attach makes the presenter inject, subscribe and fetch partners again.
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching disposes the presenter's subscriptions, but the presenter and the subjects
        // stay for a later reattach.
        presenter.detachView(this);
    }

    @Override
    public void setPartners(List<PartnerTab> partnerTabs) {
        // Replaces all tabs with the given list; the presenter sends the full set on each rebuild.
        partnersTabbedRecyclerView.setPartnerTabs(partnerTabs);
    }
}
