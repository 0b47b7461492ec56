/*
 * Android view for the missions history tab that owns its presenter and forwards user input to it.
 * The constructor inflates the layout, binds the views, creates the retry and swipe subjects, and
 * sets up the list. Attaching to a window attaches the presenter, which subscribes and fetches,
 * and detaching releases it. The presenter pushes back lists and refresh state, and it toggles the
 * empty and error screens, which this view keeps from showing together.
 */
package ph.com.calmebex.netphone.myactivity.missions;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.FreenetItemAnimator;
import ph.com.calmebex.netphone.commons.view.EmptyScreen;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.myactivity.missions.adapter.MissionsHistoryAdapter;
import ph.com.calmebex.netphone.myactivity.missions.interfaces.IMissionsHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.missions.interfaces.IMissionsHistoryView;
import ph.com.calmebex.netphone.myactivity.missions.model.DisplayAccomplishedMission;

public class MissionsHistoryView extends FrameLayout implements IMissionsHistoryView {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_screen)
    ErrorScreen errorScreen;
    @BindView(R.id.empty_screen)
    EmptyScreen emptyScreen;

    private MissionsHistoryAdapter adapter;
    private PublishSubject<Object> retryClickSubject;
    private PublishSubject<Object> swipeRefreshSubject;

    private IMissionsHistoryPresenter presenter;

    public MissionsHistoryView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The presenter is created here but attached only in onAttachedToWindow, so it does no
        // work until the view is in a window.
        presenter = new MissionsHistoryPresenter();
        inflate(getContext(), R.layout.view_mission_history, this);
        ButterKnife.bind(this);
        // Both subjects exist before any attach, so the presenter always has something to
        // subscribe to. A PublishSubject drops events sent while no presenter is subscribed.
        retryClickSubject = PublishSubject.create();
        swipeRefreshSubject = PublishSubject.create();
        setupViews();
    }

    private void setupViews() {
        adapter = new MissionsHistoryAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new FreenetItemAnimator());
        errorScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers ignore the emitted value; only the event counts.
                retryClickSubject.onNext("banana");
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.sapphire_medium);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshSubject.onNext("banana");
            }
        });
    }

    /**
     * Showing the empty screen hides the error screen, and showError does the reverse, so at most
     * one is visible.
     */
    @Override
    public void showEmpty() {
        emptyScreen.setVisibility(VISIBLE);
        if (errorScreen.getVisibility() == VISIBLE) {
            errorScreen.setVisibility(GONE);
        }
    }

    @Override
    public void hideEmpty() {
        emptyScreen.setVisibility(GONE);
    }

    @Override
    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        errorScreen.setVisibility(VISIBLE);
        if (emptyScreen.getVisibility() == VISIBLE) {
            emptyScreen.setVisibility(GONE);
        }
    }

    public void hideErrorScreen() {
        errorScreen.setVisibility(GONE);
    }

    /**
     * Walks the ContextWrapper chain from the view's context until it finds a context implementing
     * the container interface. Returns null when the chain ends without a match.
     */
    @Override
    public ITransactionHistoryContainer getContainer() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ITransactionHistoryContainer) {
                return (ITransactionHistoryContainer) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public Observable<Object> getRetryButtonClickedObservable() {
        return retryClickSubject;
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable() {
        return swipeRefreshSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    @Override
    public void setMgmHistory(List<DisplayAccomplishedMission> items) {
        // Referral history goes to the adapter's referral section and missions to its normal
        // section. Content arriving also hides both the error and empty screens.
        adapter.setReferralMissions(items);
        hideErrorScreen();
        hideEmpty();
    }

    /**
     * Like setMgmHistory, but fills the adapter's normal missions section.
     */
    @Override
    public void setMissions(List<DisplayAccomplishedMission> items) {
        adapter.setNormalMissions(items);
        hideErrorScreen();
        hideEmpty();
    }

}
