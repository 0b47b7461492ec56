/*
 * Custom FrameLayout for the missions list that creates and owns its MissionsPresenter. The
 * constructor creates the presenter, finds an IMainContainer by unwrapping the context, inflates
 * and binds the layout, and builds the click, swipe and retry observables. Attaching to a window
 * attaches the presenter, which subscribes to those observables and thereby installs the real
 * listeners; detaching detaches it. The presenter drives the screen back through the show/hide,
 * setMissions and tutorial methods, while setUserVisibileHint records the visibility that gates
 * the tutorial.
 */
package ph.com.calmebex.netphone.main.missions;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.EmptyScreen;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.missions.adapter.MissionsAdapter;
import ph.com.calmebex.netphone.main.missions.interfaces.IMissionsPresenter;
import ph.com.calmebex.netphone.main.missions.interfaces.IMissionsView;

public class MissionsView extends FrameLayout implements IMissionsView {

    // Injected views
    @BindView(R.id.mission_error_screen)
    ErrorScreen errorView;
    @BindView(R.id.mission_empty)
    EmptyScreen emptyView;
    @BindView(R.id.mission_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mission_recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in inflateLayout; its item count also gates postMissionSelectTutorial.
     */
    private MissionsAdapter adapter;

    /**
     * False until the host reports the view as user-visible; postMissionSelectTutorial will not
     * post while it is false.
     */
    private boolean userVisible = false;

    private IMissionsPresenter presenter;

    private Observable<Mission> missionClicks;
    private Observable<Object> swipeRefreshes;
    private Observable<Object> errorClicks;
    /**
     * Stays null if no wrapper in the context chain implements IMainContainer.
     */
    private IMainContainer container;

    public MissionsView(Context context) {
        super(context);

        initPresenter();
    }

    /**
     * The presenter is created before the container lookup but is not attached until
     * onAttachedToWindow, so it reads getContainer only after this method has finished.
     */
    private void initPresenter() {
        presenter = new MissionsPresenter();
        Context context = getContext();

        // Unwraps from the outermost context inward, so the last match wins, which is the deepest
        // IMainContainer in the chain.
        while(context instanceof ContextWrapper) {
            if(context instanceof IMainContainer) {
                container = (IMainContainer) context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        inflateLayout();
        setupObservables();
    }

    private void inflateLayout() {
        inflate(getContext(), 2131558553, this);
        // Binding must follow inflation, and recyclerView and swipeRefreshLayout are null until it
        // runs.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MissionsAdapter(getContext());
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(2131099743);
    }

    private void setupObservables() {
        // Each subscription replaces the adapter's single click listener, so only the latest
        // subscriber receives clicks.
        missionClicks = Observable.create(new ObservableOnSubscribe<Mission>() {
            @Override
            public void subscribe(final ObservableEmitter<Mission> e) throws Exception {
                adapter.setMissionClickListener(new MissionsAdapter.MissionClickListener() {
                    @Override
                    public void onMissionClicked(Mission mission) {
                        e.onNext(mission);
                    }
                });
            }
        });

        swipeRefreshes = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The emitted value is only a signal; the presenter ignores it.
                        e.onNext("hi");
                    }
                });
            }
        });

        // As with the other streams, subscribing replaces the error screen's click listener.
        errorClicks = Observable.create(new ObservableOnSubscribe<Object>() {
                                                              @Override
                                                              public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                                                                  errorView.setOnClickListener(new OnClickListener() {
                                                                      @Override
                                                                      public void onClick(View v) {
                                                                          e.onNext(new Object());
                                                                      }
                                                                  });
                                                              }
                                                          }
        );
    }

    @Override
    public boolean postMissionSelectTutorial() {
        // Posts only when the screen is user-visible and the list has items, and returns whether
        // it posted so the presenter can retry later.
        if(userVisible && adapter.getItemCount() > 0) {
            // The 500 ms delay gives the RecyclerView time to lay out children before one is
            // picked.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Picks the second visible row when there are at least two, otherwise the
                    // first; with 3 children it picks index 1, with 1 child index 0.
                    int position = recyclerView.getChildCount() <= 1 ? 0 : 1;
                    View child = recyclerView.getChildAt(position);

                    container.showMissionSelectTutorial(child);
                }
            }, 500);
            return true;
        }

        return false;
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public IMainContainer getContainer() {
        // May be null, see the context walk in initPresenter.
        return container;
    }

    @Override
    public Observable<Object> getErrorClickObservable() {
        return errorClicks;
    }

    @Override
    public Observable<Mission> getMissionClickedObservable() {
        return missionClicks;
    }

    public int getMissionsCount() {
        return adapter.getItemCount();
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable() {
        return swipeRefreshes;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscriptions exist only while the view is attached, so events fired before attachment
        // are lost.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears every presenter subscription; the presenter keeps its cached campaign and
        // tutorial flag.
        presenter.detachView(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if(visibility == VISIBLE) {
            presenter.loadMissions();
        }
    }

    @Override
    public void setMissions(List<Mission> missions) {
        // Hides the empty screen here too, so a list set directly by a caller does not stay hidden
        // behind it.
        emptyView.setVisibility(View.GONE);
        adapter.setMissions(missions);
    }

    /**
     * Only a true hint rechecks the tutorial; false only blocks later posts.
     */
    public void setUserVisibileHint(boolean isVisible) {
        // Set before recheckTutorial, because postMissionSelectTutorial reads userVisible to decide
        // whether to post the tutorial.
        userVisible = isVisible;

        // must trigger tutorial
        if(isVisible) {
            presenter.recheckTutorial();
        }
    }
}
