/*
 * Drives the tabs of the transaction history view. On attach it asks the promo manager whether
 * promos are cached to decide whether the raffle tab shows, then selects the landing tab that the
 * container asks for. With no cached promos it hides the raffle tab, subscribes to promo updates
 * and triggers a fetch, re-checking the cached list on each update. Subscriptions are collected so
 * detachView can dispose them.
 */
package ph.com.calmebex.netphone.myactivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryContainer;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryPresenter;
import ph.com.calmebex.netphone.myactivity.interfaces.ITransactionHistoryView;
import ph.com.calmebex.netphone.promo.IPromoManager;

public class MyActivityPresenter implements ITransactionHistoryPresenter {

    @Inject IPromoManager promoManager;

    private ITransactionHistoryView view;
    private ITransactionHistoryContainer container;
    private CompositeDisposable disposables;
    private boolean hasPromos;

    public MyActivityPresenter() {
        disposables = new CompositeDisposable();
        hasPromos = false;
    }

    @Override
    public void attachView(ITransactionHistoryView view) {
        this.view = view;
        container = view.getContainer();
        // Injection runs on each attach and must precede updateView, which reads promoManager.
        FreenetApplication.getApplicationComponent().inject(this);
        updateView();
    }

    @Override
    public void detachView(ITransactionHistoryView view) {
        disposables.clear();
    }

    private void updateView() {
        // change the state of the view
        hasPromos = promoManager.getPromos() != null && !promoManager.getPromos().isEmpty();
        // Promos already cached: the raffle tab is shown without subscribing or fetching.
        if (hasPromos) {
            view.showRaffleTab();
        } else {
            view.hideRaffleTab();
            // Each emission re-reads promoManager.getPromos() instead of using the emitted Promo,
            // and view updates are delivered on the main thread.
            promoManager.observePromo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseOnNextObserver<Promo>() {
                        @Override
                        public void onNext(Promo promoTag) {
                            hasPromos = promoManager.getPromos() != null && !promoManager.getPromos().isEmpty();
                            if (hasPromos) {
                                view.showRaffleTab();
                            } else {
                                view.hideRaffleTab();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept in disposables so detachView's clear() ends this subscription.
                            disposables.add(d);

                        }
                    });
            promoManager.fetchPromos();
        }

        // Landing tab 2 (raffle) is selected only if promos were cached at this moment; promos
        // that arrive later through the subscription do not move the pager. Any other value, such
        // as -1 for a missing extra, leaves the current page.
        int defaultTab = container.getLandingTab();
        switch (defaultTab) {
            case 0:
            case 1:
                view.setCurrentTab(defaultTab);
                break;
            case 2:
                if (hasPromos) {
                    view.setCurrentTab(defaultTab);
                }
                break;
            default:
                break;
        }
    }
}
