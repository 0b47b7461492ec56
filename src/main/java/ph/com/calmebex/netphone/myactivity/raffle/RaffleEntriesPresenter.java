/*
 * Drives the raffle entries screen. When a view is attached, it injects its dependencies and
 * subscribes to the API's entries and error streams and to the view's four gesture streams. It
 * then asks the API to fetch entries. Results arrive through the API observables rather than from
 * the fetch call, are delivered on the main thread, and decide which of the entries, zero and
 * error panels is visible. All subscriptions are collected in one CompositeDisposable, which
 * detachView clears.
 */
package ph.com.calmebex.netphone.myactivity.raffle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.myactivity.raffle.interfaces.IRaffleEntriesPresenter;
import ph.com.calmebex.netphone.myactivity.raffle.interfaces.IRaffleEntriesView;
import ph.com.calmebex.netphone.promo.IPromoManager;

import timber.log.Timber;

public class RaffleEntriesPresenter implements IRaffleEntriesPresenter {
    private IRaffleEntriesView view ;
    private ITransactionHistoryContainer container;

    /**
     * clear() in detachView disposes every subscription held here but keeps the container usable,
     * so a later attachView can add fresh ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    IConsumerApi consumerApi;

    @Inject
    IProfileSource profileSource;

    @Inject
    IPromoManager promoManager;

    /**
     * Subscriptions are bound before the fetch is issued, so the entries and error observers are
     * already listening when fetchEntries triggers a response.
     */
    private void start() {
        bindEvents();
        fetchEntries();
    }

    private void bindEvents() {
        // subscribeOn(io) moves subscription work off the caller, and observeOn(mainThread) makes
        // the view calls below run on the UI thread.
        consumerApi.getRaffleEntriesObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnNextObserver<RaffleEntry>() {
            public void handleEntries(RaffleEntry entries) {
                // A total of zero or less shows the zero screen. For example, a total of 3 fills
                // the count text and shows the list, while 0 hides the list; both branches stop
                // the refresh spinner.
                if(entries.getTotalEntries() > 0) {
                    view.setRaffleEntry(entries);
                    view.showRaffleEntries();
                    view.stopRefreshing();
                    view.hideZeroScreen();
                    view.hideErrorScreen();
                }else {
                    view.showZeroScreen();
                    view.stopRefreshing();
                    view.hideErrorScreen();
                    view.hideRaffleEntries();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RaffleEntry entries) {
                handleEntries(entries);
            }
        });



        consumerApi.getRaffleEntriesErrorObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseOnNextObserver<BaseError>() {
            // Any emitted error hides both the list and the zero panel and shows the error screen,
            // whose tap comes back here as a retry that calls fetchEntries.
            public void handleError(BaseError error) {
                Timber.e(error.toString());
                view.showErrorScreen();
                view.stopRefreshing();
                view.hideZeroScreen();
                view.hideRaffleEntries();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseError baseError) {
                handleError(baseError);
            }
        });


        // The gesture streams carry only a signal; each Consumer ignores its argument. The
        // container comes from view.getContainer() in attachView.
        disposables.add(view.getEarnButtonClickedObservable().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                container.returnToFreeAccessTab();
            }
        }));

        disposables.add(view.getRetryButtonClickedObservable().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                fetchEntries();
            }
        }));


        disposables.add(view.getRegisterButtonClickedObservable().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                container.openPromoRegister("");
            }
        }));

        // A swipe refetches; the spinner keeps running until one of the two result handlers calls
        // stopRefreshing.
        disposables.add(view.getSwipeRefreshObservable().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                fetchEntries();
            }
        }));
    }

    private void fetchEntries() {
        // Needs a cached profile and an access token. Nothing is returned here; the outcome
        // arrives through the two API observables bound in bindEvents.
        consumerApi.fetchRaffleEntries(profileSource.getCachedProfile().getSsoId(),promoManager.getPromoNameCode(),consumerApi.getAccessToken().getAccessToken());
    }

    /**
     * Order matters: view and container are set and the fields are injected before start(),
     * because bindEvents and fetchEntries dereference view, consumerApi, profileSource and
     * promoManager.
     */
    public void attachView(IRaffleEntriesView view) {
        this.view = view;
        container = this.view.getContainer();
        FreenetApplication.getApplicationComponent().inject(this);
        start();
    }

    /**
     * The view argument is not used. Only the subscriptions are released, which stops further view
     * calls from this presenter's streams.
     */
    public void detachView(IRaffleEntriesView view) {
        disposables.clear();
    }
}
