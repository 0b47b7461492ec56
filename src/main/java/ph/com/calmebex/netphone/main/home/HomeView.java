/*
 * Renders the home screen as a FrameLayout: a subscription section, a three-column grid of
 * partners, a list of missions, a banner and pull-to-refresh. It creates its own HomePresenter.
 * Every user action (mission or partner tap, retry on each error screen, the view-more links,
 * swipe refresh) becomes an emission on a PublishSubject, exposed through the Observable getters.
 * Show and hide methods switch each section between content, empty and error states. The presenter
 * is attached when the view joins a window and detached when it leaves, so its hold on the view
 * follows the window lifetime.
 */
package ph.com.calmebex.netphone.main.home;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.FreenetItemAnimator;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.freeaccess.custom.PartnersRecyclerViewAdapter;
import ph.com.calmebex.netphone.main.home.freenetToPaymaya.PaymayaBannerView;
import ph.com.calmebex.netphone.main.home.interfaces.IHomePresenter;
import ph.com.calmebex.netphone.main.home.interfaces.IHomeView;
import ph.com.calmebex.netphone.main.missions.adapter.MissionsAdapter;
import ph.com.calmebex.netphone.main.subscription.SubscriptionView;

public class HomeView extends FrameLayout implements IHomeView {
    @BindView(R.id.grid_recycler_view)
    RecyclerView freeAccessRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView missionsRecyclerView;
    @BindView(R.id.paymaya_banner_view)
    PaymayaBannerView paymayaBannerView;
    @BindView(R.id.subscription_view)
    SubscriptionView subscriptionView;
    @BindView(R.id.error_screen_subscription)
    ErrorScreen errorScreenSubscription;
    @BindView(R.id.error_screen_partners)
    ErrorScreen errorScreenPartners;
    @BindView(R.id.retry_mission_button)
    Button retryMissionButton;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mission_error)
    View missionErrorView;
    @BindView(R.id.no_mission_view_group)
    ViewGroup noMissionViewGroup;
    @BindView(R.id.text_view_view_free_access)
    TextView viewFreeAccessTextView;
    @BindView(R.id.text_view_view_more)
    TextView viewMoreMissionTextView;
    @BindView(R.id.text_view_subscription_details)
    TextView textViewSubscriptionDetails;
    @BindView(R.id.subscription_header_view_group)
    ViewGroup subscriptionHeaderViewGroup;

    /**
     * Each user action has its own subject, created once in initSubjects. A PublishSubject hands
     * an event only to observers subscribed at that moment, so a click before anyone subscribes is
     * lost.
     */
    private PublishSubject<String> retryMissionClickSubject;
    private PublishSubject<Object> retryPartnersClickSubject;
    private PublishSubject<Object> retrySubscriptionsClickSubject;
    private PublishSubject<Object> swipeRefreshSubject;
    private PublishSubject<Mission> missionClickSubject;

    private PublishSubject<Object> viewMoreMissionsClickSubject;
    private PublishSubject<Object> viewPartnersClickSubject;
    private PublishSubject<Object> viewSubscriptionDetailsClickSubject;

    private PublishSubject<Partner> partnerClickSubject;

    /**
     * Created in the constructor and never reassigned, so one HomeView keeps the same presenter
     * across repeated attach and detach cycles.
     */
    private IHomePresenter presenter;
    private MissionsAdapter missionsAdapter;
    private PartnersRecyclerViewAdapter partnersAdapter;

    /**
     * Construction runs presenter creation, subject creation and view setup in that order, so the
     * subjects the listeners push into already exist once initViews has installed them.
     */
    public HomeView(Context context) {
        super(context);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new HomePresenter();
        initSubjects();
        initViews();
    }

    private void initSubjects() {
        retryMissionClickSubject = PublishSubject.create();
        retryPartnersClickSubject = PublishSubject.create();
        retrySubscriptionsClickSubject = PublishSubject.create();
        missionClickSubject = PublishSubject.create();
        partnerClickSubject = PublishSubject.create();
        swipeRefreshSubject = PublishSubject.create();
        viewPartnersClickSubject = PublishSubject.create();
        viewMoreMissionsClickSubject = PublishSubject.create();
        viewSubscriptionDetailsClickSubject = PublishSubject.create();
    }

    private void initViews() {
        // Inflates the layout resource with this view as parent. ButterKnife.bind must come right
        // after: the @BindView fields can only be filled once those children exist, and every line
        // below dereferences them.
        inflate(getContext(), 2131558538, this);
        ButterKnife.bind(this);

        // With three columns, partners fill rows of three; for example seven partners take three
        // rows, with a single cell in the last.
        GridLayoutManager freeAccessGridLayoutManager = new GridLayoutManager(getContext(), 3);

        partnersAdapter = new PartnersRecyclerViewAdapter();
        // Item taps in both adapters are forwarded as the tapped Partner or Mission onto the
        // matching subject, so item clicks reach subscribers the same way as button clicks.
        partnersAdapter.setListener(new PartnersRecyclerViewAdapter.Listener() {
            @Override
            public void onPartnerSelected(Partner partner) {
                partnerClickSubject.onNext(partner);
            }
        });

        freeAccessRecyclerView.setLayoutManager(freeAccessGridLayoutManager);
        freeAccessRecyclerView.setAdapter(partnersAdapter);

        missionsAdapter = new MissionsAdapter(getContext());
        missionsAdapter.setMissionClickListener(new MissionsAdapter.MissionClickListener() {
            @Override
            public void onMissionClicked(Mission mission) {
                missionClickSubject.onNext(mission);
            }
        });

        missionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        missionsRecyclerView.setItemAnimator(new FreenetItemAnimator());
        missionsRecyclerView.setAdapter(missionsAdapter);

        // Every click and refresh handler below pushes the same constant string. Subscribers tell
        // the actions apart by which subject fired, not by the value.
        errorScreenPartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryPartnersClickSubject.onNext("banana");
            }
        });

        errorScreenSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retrySubscriptionsClickSubject.onNext("banana");
            }
        });

        retryMissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryMissionClickSubject.onNext("banana");
            }
        });

        viewFreeAccessTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPartnersClickSubject.onNext("banana");
            }
        });

        viewMoreMissionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewMoreMissionsClickSubject.onNext("banana");
            }
        });

        textViewSubscriptionDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewSubscriptionDetailsClickSubject.onNext("banana");
            }
        });

        // The spinner colour comes from a colour resource id. The refresh listener fires when the
        // user pulls down, and the spinner keeps turning until hideRefreshing sets refreshing back
        // to false.
        swipeRefreshLayout.setColorSchemeResources(2131099743);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshSubject.onNext("banana");
            }
        });
    }

    //PRESENTER AS VIEW METHODS
    @Override
    public void showPartners() {
        // showPartners and showPartnersError flip the grid and its error screen in opposite
        // directions, so exactly one of the two is visible after either call.
        freeAccessRecyclerView.setVisibility(VISIBLE);
        errorScreenPartners.setVisibility(GONE);
    }

    @Override
    public void showPartnersError() {
        freeAccessRecyclerView.setVisibility(GONE);
        errorScreenPartners.setVisibility(VISIBLE);
    }

    @Override
    public void showSubscription() {
        // The section header stays visible for both content and error; only hideSubscription
        // removes the header along with both children.
        subscriptionHeaderViewGroup.setVisibility(VISIBLE);
        subscriptionView.setVisibility(VISIBLE);
        errorScreenSubscription.setVisibility(GONE);
    }

    @Override
    public void showSubscriptionError() {
        subscriptionHeaderViewGroup.setVisibility(VISIBLE);
        subscriptionView.setVisibility(GONE);
        errorScreenSubscription.setVisibility(VISIBLE);
    }

    @Override
    public void showNoMission() {
        // Only the empty-missions group changes. The list and the error view keep whatever
        // visibility they had, so separate hide calls decide those.
        noMissionViewGroup.setVisibility(VISIBLE);
    }

    @Override
    public void showMissionError() {
        missionErrorView.setVisibility(VISIBLE);
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public IMainContainer getContainer() {
        Context context = this.getContext();
        // Walks the chain of wrapped contexts inward from the view's own context and returns the
        // first that implements IMainContainer. An Activity that implements it is found even if
        // the view was inflated through a theme wrapper, because each getBaseContext step unwraps
        // one layer. The loop stops at the first context that is not a ContextWrapper, and null is
        // returned when none matched, so callers must handle a missing container.
        while (context instanceof ContextWrapper) {
            if (context instanceof IMainContainer) {
                return (IMainContainer) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Observable<Mission> getMissionClickObservable() {
        // Each getter returns the subject itself typed as an Observable, so all subscribers share
        // the same stream of live events.
        return missionClickSubject;
    }

    @Override
    public Observable<Partner> getPartnerClickObservable() {
        return partnerClickSubject;
    }

    @Override
    public Observable<String> getRetryGetMissionClickObservable() {
        return retryMissionClickSubject;
    }

    @Override
    public Observable<Object> getRetryGetPartnersClickObservable() {
        return retryPartnersClickSubject;
    }

    @Override
    public Observable<Object> getRetryGetSubscriptionsClickObservable() {
        return retrySubscriptionsClickSubject;
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable() {
        return swipeRefreshSubject;
    }

    @Override
    public Observable<Object> getViewMoreMissionsClickObservable() {
        return viewMoreMissionsClickSubject;
    }

    @Override
    public Observable<Object> getViewPartnersClickObservable() {
        return viewPartnersClickSubject;
    }

    @Override
    public Observable<Object> getViewSubscriptionDetailsClickObservable() {
        return viewSubscriptionDetailsClickSubject;
    }

    @Override
    public void showViewMoreMissions() {
        viewMoreMissionTextView.setVisibility(VISIBLE);
    }

    @Override
    public void showViewFreeAccess() {
        viewFreeAccessTextView.setVisibility(VISIBLE);
    }

    @Override
    public void hideNoMission() {
        noMissionViewGroup.setVisibility(GONE);
    }

    @Override
    public void hideMissionError() {
        missionErrorView.setVisibility(GONE);
    }

    @Override
    public void hideSubscription() {
        subscriptionHeaderViewGroup.setVisibility(GONE);
        subscriptionView.setVisibility(GONE);
        errorScreenSubscription.setVisibility(GONE);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideViewMoreMissions() {
        viewMoreMissionTextView.setVisibility(GONE);
    }

    @Override
    public void hideViewFreeAccess() {
        viewFreeAccessTextView.setVisibility(GONE);
    }

    /**
     * Attach happens after the superclass has finished its own attach work. On detach the
     * presenter is released before the superclass tears down, so the presenter holds the view only
     * while it is in a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void hideMissions() {
        missionsRecyclerView.setVisibility(GONE);
    }

    @Override
    public void showMissions() {
        missionsRecyclerView.setVisibility(VISIBLE);
    }

    @Override
    public void hidePaymayaBanner() {
        paymayaBannerView.setVisibility(GONE);
    }

    @Override
    public void showPaymayaBanner() {
        paymayaBannerView.setVisibility(VISIBLE);
    }

    @Override
    public void setMissions(List<Mission> missions) {
        // Only passes the list to the adapter and changes no empty or error state, so an empty
        // list needs a separate showNoMission call to reveal the empty group.
        missionsAdapter.setMissions(missions);
    }

    @Override
    public void setPartners(List<Partner> partners) {
        // New partners also hide the partner error screen but leave the grid's own visibility
        // unchanged; after an error, showPartners is what makes the grid visible again.
        partnersAdapter.setPartners(partners);
        errorScreenPartners.setVisibility(GONE);
    }
}
