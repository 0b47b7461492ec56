/*
 * Loads the user's purchase history and drives the purchases view through its list, empty, error
 * and refreshing states. attachView stores the view, injects the API, profile and analytics
 * dependencies, and subscribes to the view's retry and swipe events and to the API's history and
 * error streams, in that order. Only then does it request a first sync. Sync outcomes reach the
 * view only through the two stream observers, which run on the main thread.
 */
package ph.com.calmebex.netphone.myactivity.purchases;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;
import ph.com.calmebex.netphone.myactivity.purchases.interfaces.IPurchasesHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.purchases.interfaces.IPurchasesHistoryView;
import ph.com.calmebex.netphone.myactivity.purchases.model.DisplayTransactionHistory;

/**
 * Presenter for the purchases history list. Each attachView adds a new set of view and API
 * subscriptions to one CompositeDisposable, which detachView hands to disposables.clear().
 */
public class PurchasesHistoryPresenter implements IPurchasesHistoryPresenter {

    @Inject IConsumerApi consumerApi;
    @Inject IProfileSource profileSource;
    @Inject IAnalyticsManager analyticsManager;

    private IPurchasesHistoryView view;
    /**
     * Created once in the constructor and never replaced, so each attach adds to the same
     * composite.
     */
    private CompositeDisposable disposables;

    public PurchasesHistoryPresenter() {
        disposables = new CompositeDisposable();
    }

    private void bindObservables() {
        // Retry and swipe events carry no data that is read; each one simply asks for a new sync.
        disposables.add(view.getRetryButtonClickedObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                loadHistory();
            }
        }));

        disposables.add(view.getSwipeRefreshObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                loadHistory();
            }
        }));

        // The fetch is subscribed on the io scheduler and delivered on the Android main thread,
        // because every callback below touches views.
        consumerApi.getTransactionHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the stream's Disposable here lets the clear in detachView
                        // cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        // Unchecked cast: the stream is expected to emit a List of
                        // TransactionHistory, and any other value throws ClassCastException here.
                        List<TransactionHistory> resultSet = (List<TransactionHistory>) value;
                        handleHistory(resultSet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This handles a failure of the stream itself. Errors emitted as items of
                        // getTransactionHistoryErrors go to the second observer instead.
                        view.showError();
                    }

                    public void handleHistory(List<TransactionHistory> resultSet) {
                        // Maps each TransactionHistory one to one and keeps the order, e.g. three
                        // purchases yield three display rows, while an empty input yields an empty
                        // list.
                        List<DisplayTransactionHistory> displaySet = new ArrayList<>();

                        for (TransactionHistory purchase : resultSet) {
                            DisplayTransactionHistory history = DisplayTransactionHistory.fromTransactionHistory(purchase);
                            displaySet.add(history);
                        }

                        // showEmptyScreen makes the empty screen visible and hides the error
                        // screen.
                        if (displaySet.isEmpty()) {
                            view.stopRefreshing();
                            view.showEmptyScreen();
                        } else {
                            // The list is set before the overlays are hidden, so the recycler
                            // already holds the new rows when the empty and error screens go away.
                            view.setPurchasesHistory(displaySet);
                            view.stopRefreshing();
                            view.hideError();
                            view.hideEmptyScreen();
                        }

                    }
                });

        consumerApi.getTransactionHistoryErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        BaseError consumerApiError = (BaseError) value;
                        handleError(consumerApiError);
                    }

                    public void handleError(BaseError consumerApiError) {

                        // error code 4045 shows the empty screen instead of the error screen
                        if (consumerApiError.errorCode == 4045) {
                            view.showEmptyScreen();
                        } else {
                            view.showError();
                        }

                        // Refreshing is stopped in both branches, so the swipe spinner ends
                        // whatever the error code.
                        view.stopRefreshing();

                        trackError(consumerApiError.errorCode, consumerApiError.errorDescription);
                    }
                });
    }

    private void trackError(int errorCode, String description) {
        analyticsManager.trackEventWithError("my_activity_page_error", errorCode, description);
    }

    /**
     * Asks the API to sync history for the cached profile's SSO id with the current access token.
     * loadHistory returns nothing; the results arrive through the streams subscribed in
     * bindObservables.
     */
    private void loadHistory() {
        consumerApi.syncTransactionHistory(profileSource.getCachedProfile().getSsoId(),
                consumerApi.getAccessToken().getAccessToken());
    }

    @Override
    public void attachView(IPurchasesHistoryView view) {
        this.view = view;
        // Injection runs on every attach and must come before bindObservables, which dereferences
        // consumerApi.
        FreenetApplication.getApplicationComponent().inject(this);
        bindObservables();

        // The first sync is requested only after the streams are subscribed, so an observer is
        // already waiting for its results.
        loadHistory();
    }

    @Override
    public void detachView(IPurchasesHistoryView view) {
        // The view argument is ignored. Clearing cancels all view and API subscriptions, so no
        // further callback reaches the detached view.
        disposables.clear();
    }
}
