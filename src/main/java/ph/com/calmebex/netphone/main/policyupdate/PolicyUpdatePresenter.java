/*
 * Reacts to the two click streams of a policy update dialog. The decline stream dismisses the
 * dialog, publishes false on the privacy state subject, then saves and sends consent for the
 * current policy. The accept stream asks the main container to show the privacy screen. attachView
 * must run first, because it sets the view, container, disposables and injected fields the
 * subscriptions use. detachView ends them.
 */
package ph.com.calmebex.netphone.main.policyupdate;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.consentapi.IConsentApi;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.policyupdate.interfaces.IPolicyUpdatePresenter;
import ph.com.calmebex.netphone.main.policyupdate.interfaces.IPolicyUpdateView;
import ph.com.calmebex.netphone.privacy.IPrivacyManager;

public class PolicyUpdatePresenter implements IPolicyUpdatePresenter {

    @Inject
    IConsentApi consentApi;

    @Inject
    IProfileSource profileSource;

    @Inject
    IPrivacyManager privacyManager;

    private CompositeDisposable disposables;

    private IPolicyUpdateView view;

    private IMainContainer mainContainer;

    /**
     * A new CompositeDisposable is made on each attach. A composite disposed at a previous detach
     * would dispose anything added to it right away.
     */
    @Override
    public void attachView(IPolicyUpdateView view) {
        this.view = view;
        // This is null when no context in the view's wrapper chain implements IMainContainer.
        this.mainContainer = view.getContainer();
        this.disposables = new CompositeDisposable();
        FreenetApplication.getApplicationComponent().inject(this);
        subscribeToEvents();
    }

    /**
     * The argument is ignored. Only this attach's subscriptions are disposed.
     */
    @Override
    public void detachView(IPolicyUpdateView view) {
        disposables.dispose();
    }

    private void subscribeToEvents() {
        subscribeToClicks();
    }

    private void subscribeToClicks() {
        disposables.add(view.getDeclineClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // The dialog closes first. The false state is published before the current policy
                // is saved and sent as consent.
                view.dismiss();
                privacyManager.getStateSubject().onNext(false);
                privacyManager.savePolicy(privacyManager.getPolicy());
                privacyManager.updateConsent(privacyManager.getPolicy());
            }
        }));

        disposables.add(view.getAcceptClickObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                mainContainer.showPrivacy();
            }
        }));
    }
}
