/*
 * Custom FrameLayout that shows the purchase history list with swipe-to-refresh, an error screen
 * and an empty screen, and owns its presenter. Construction inflates the layout, binds the child
 * views, creates the event subjects and wires the listeners. Attaching to a window hands the view
 * to the presenter, which subscribes to the retry and refresh subjects and calls back the show,
 * hide and set methods. Detaching cancels those subscriptions.
 */
package ph.com.calmebex.netphone.myactivity.purchases;

import android.content.Context;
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
import ph.com.calmebex.netphone.commons.view.EmptyScreen;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.myactivity.purchases.adapter.PurchasesHistoryAdapter;
import ph.com.calmebex.netphone.myactivity.purchases.interfaces.IPurchasesHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.purchases.interfaces.IPurchasesHistoryView;
import ph.com.calmebex.netphone.myactivity.purchases.model.DisplayTransactionHistory;

public class PurchasesHistoryView extends FrameLayout implements IPurchasesHistoryView {

    PurchasesHistoryAdapter adapter;
    IPurchasesHistoryPresenter presenter;

    PublishSubject<Object> loadSubject;
    /**
     * PublishSubjects deliver only to current subscribers, so taps or swipes made before the
     * presenter subscribes in attachView are dropped.
     */
    PublishSubject<Object> retrySubject;
    PublishSubject<Object> refreshSubject;

    @BindView(R.id.empty_screen) EmptyScreen emptyScreen;
    @BindView(R.id.error_screen) ErrorScreen errorScreen;
    @BindView(R.id.transactions_history_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;

    public PurchasesHistoryView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating into this must come before ButterKnife.bind, which looks up the child ids in
        // the inflated layout and fails if any is missing.
        inflate(getContext(), R.layout.view_purchases_history, this);

        presenter = new PurchasesHistoryPresenter();
        ButterKnife.bind(this);

        // The subjects are created before setupViews, so the click and refresh listeners never
        // push into a null subject.
        loadSubject = PublishSubject.create();
        retrySubject = PublishSubject.create();
        refreshSubject = PublishSubject.create();

        setupViews();
    }

    private void setupViews() {
        adapter = new PurchasesHistoryAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        errorScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emitted value is never read; the presenter reacts only to the event itself.
                retrySubject.onNext("banana");
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshSubject.onNext("banana");
            }
        });
    }


    @Override
    public void showEmptyScreen() {
        // Empty and error screens are kept mutually exclusive: showing one hides the other, while
        // the recycler's content is left untouched.
        emptyScreen.setVisibility(VISIBLE);
        if (errorScreen.getVisibility() == VISIBLE) {
            errorScreen.setVisibility(GONE);
        }
    }

    @Override
    public void hideEmptyScreen() {
        emptyScreen.setVisibility(GONE);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        // Mirror of showEmptyScreen: the error screen is shown and the empty screen is hidden.
        errorScreen.setVisibility(VISIBLE);
        if (emptyScreen.getVisibility() == VISIBLE) {
            emptyScreen.setVisibility(GONE);
        }
    }

    @Override
    public void hideError() {
        errorScreen.setVisibility(GONE);
    }

    @Override
    public Observable<Object> getRetryButtonClickedObservable() {
        return retrySubject;
    }

    @Override
    public Observable<Object> getSwipeRefreshObservable() {
        return refreshSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach calls attachView again, which re-injects and re-subscribes. Detach clears
        // those subscriptions first, so the view can be removed and added again.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    @Override
    public void setPurchasesHistory(List<DisplayTransactionHistory> resultSet) {
        adapter.setTransactions(resultSet);
    }
}
