/*
 * Connects AboutView's click streams to navigation and analytics. attachView takes the container
 * from the view, injects the analytics manager, and then subscribes to four observables;
 * detachView disposes those subscriptions and drops its references. Terms and privacy clicks
 * navigate through the container and log an event. A social icon click first asks the view for a
 * confirmation dialog, whose OK stream then opens the link through the container.
 */
package ph.com.calmebex.netphone.about;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.about.interfaces.IAboutContainer;
import ph.com.calmebex.netphone.about.interfaces.IAboutPresenter;
import ph.com.calmebex.netphone.about.interfaces.IAboutView;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;

/**
 * Presenter class for AboutView
 */
public class AboutPresenter implements IAboutPresenter {
    private IAboutView view;
    private IAboutContainer container;
    /**
     * Holds every subscription made in bindViewEvents, so detachView can cancel them all together.
     */
    private CompositeDisposable disposables;

    @Inject IAnalyticsManager analyticsManager;

    public void attachView(IAboutView view) {
        this.view = view;
        this.container = this.view.getContainer();

        // Injection happens before binding because the terms and privacy handlers call
        // analyticsManager.
        FreenetApplication.getApplicationComponent().inject(this);

        // A new set is needed on each attach: a disposed CompositeDisposable immediately disposes
        // anything added to it, so reusing the old one after detachView would leave the view
        // unbound.
        disposables = new CompositeDisposable();

        bindViewEvents();
    }

    public void detachView(IAboutView view) {
        // The view argument is ignored; whichever view was last attached is the one released.
        this.disposables.dispose();
        this.container = null;
        this.view = null;
    }

    private void bindViewEvents() {
        this.disposables.add(
                this.view.getTermsAndConditionsClickObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        // The payload from the view is ignored; only the fact of the click
                        // matters.
                        container.showTermsAndConditions();
                        analyticsManager.trackEvent("about_page_terms_and_condidition_click");
                    }
                })
        );

        this.disposables.add(
                this.view.getPrivacyClickObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        container.showPrivacy();
                        analyticsManager.trackEvent("about_page_privacy_click");
                    }
                })
        );

        this.disposables.add(
                this.view.getSocialMediaIconClickObservable()
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String externalLink) throws Exception {
                            // Does not open the link yet; the view's dialog emits it on the
                            // proceed stream only when the user taps OK.
                            view.showExternalLinkDialog(externalLink);
                        }
                    })
        );

        this.disposables.add(
                this.view.getProceedExternalLinkClickObservable()
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String externalLink) throws Exception {
                            container.openExternalLink(externalLink);
                        }
                    })
        );
    }
}
