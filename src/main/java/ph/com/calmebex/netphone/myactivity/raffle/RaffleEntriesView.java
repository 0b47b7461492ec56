/*
 * Custom LinearLayout that shows a user's raffle entry count and turns user gestures into Rx
 * streams for a presenter it creates itself. Construction inflates the layout, binds the view
 * fields, creates four PublishSubjects and wires each click or refresh listener to one of them.
 * Attaching to a window hands this view to the presenter, which subscribes to those streams and
 * calls back the show, hide and stopRefreshing methods. Detaching tells the presenter to drop its
 * subscriptions.
 */
package ph.com.calmebex.netphone.myactivity.raffle;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.myactivity.raffle.interfaces.IRaffleEntriesPresenter;
import ph.com.calmebex.netphone.myactivity.raffle.interfaces.IRaffleEntriesView;

public class RaffleEntriesView extends LinearLayout implements IRaffleEntriesView {

    @BindView(2131362443)
    ViewGroup raffleEntriesViewGroup;

    @BindView(2131362447)
    ViewGroup zeroScreen;

    @BindView(2131362445)
    ErrorScreen errorScreen;

    @BindView(2131362448)
    Button earnButton;

    @BindView(2131362442)
    Button registerButton;

    @BindView(2131362444)
    TextView textViewRaffleEntriesCount ;

    @BindView(2131362446)
    SwipeRefreshLayout swipeRefreshLayout;

    private IRaffleEntriesPresenter presenter;

    /**
     * PublishSubjects deliver only to current subscribers, so gestures made before the presenter
     * subscribes in onAttachedToWindow are dropped.
     */
    private PublishSubject<Object> earnClickSubject;

    private PublishSubject<Object> registerClickSubject;

    private PublishSubject<Object> retryClickSubject;

    private PublishSubject<Object> refreshSubject;

    public RaffleEntriesView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Order matters: the layout must be inflated and bound before setListeners touches the
        // bound fields, and the subjects must exist before any listener can fire.
        presenter = new RaffleEntriesPresenter();
        inflate(getContext(), R.layout.ns_raffle_entries_view, this);
        ButterKnife.bind(this);
        createSubjects();
        setListeners();
    }

    private void setListeners() {
        earnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emitted value is only a signal; the presenter ignores it.
                earnClickSubject.onNext("banana");
            }
        });

        // A tap anywhere on the error screen counts as a retry.
        errorScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryClickSubject.onNext("banana");
            }
        });


        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                registerClickSubject.onNext("banana");
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays visible until the presenter calls stopRefreshing after an
                // entries or error result.
                refreshSubject.onNext("banana");
            }
        });

    }


    private void createSubjects() {
        registerClickSubject = PublishSubject.create();
        earnClickSubject = PublishSubject.create();
        retryClickSubject = PublishSubject.create();
        refreshSubject = PublishSubject.create();
    }

    @Override
    public void showRaffleEntries() {
        raffleEntriesViewGroup.setVisibility(VISIBLE);
    }

    @Override
    public void hideRaffleEntries() {
        raffleEntriesViewGroup.setVisibility(GONE);

    }

    @Override
    public void showZeroScreen() {
        zeroScreen.setVisibility(VISIBLE);

    }

    @Override
    public void hideZeroScreen() {
        zeroScreen.setVisibility(GONE);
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

    // Walks the wrapped context chain to find the hosting container.
    @Override
    public ITransactionHistoryContainer getContainer() {
        // Returns the first context in the chain that implements the container interface, starting
        // with this view's own context. For example, if the Activity implements it, a wrapper
        // around that Activity yields the Activity. The method returns null once a context that is
        // not a ContextWrapper is reached.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ITransactionHistoryContainer) {
                return (ITransactionHistoryContainer) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Observable<Object> getEarnButtonClickedObservable() {
        // Each subject is exposed only as an Observable, so callers are meant to subscribe rather
        // than emit.
        return earnClickSubject;
    }

    @Override
    public Observable<Object> getRegisterButtonClickedObservable() {
        return registerClickSubject;
    }

    @Override
    public Observable<Object> getRetryButtonClickedObservable() {
        return retryClickSubject;
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable() {
        return refreshSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attachView runs on every window attach, so the bindings and the fetch are redone each
        // time the view returns to a window.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    @Override
    public void setRaffleEntry(RaffleEntry entries) {
        // The total both selects the plural form and fills the format argument. In English, for
        // example, 1 picks the singular text and 5 the plural text, each formatted with the
        // number.
        textViewRaffleEntriesCount.setText(getContext().getResources().getQuantityString(R.plurals.activity_raffle_entries_count, entries.getTotalEntries(), entries.getTotalEntries()));
    }
}
