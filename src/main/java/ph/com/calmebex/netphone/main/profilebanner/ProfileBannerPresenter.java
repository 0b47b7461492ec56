/*
 * Presents the profile banner. On attach it injects its dependencies and shows the cached profile
 * at once. It then subscribes to profile updates, points, points errors and the banner click, and
 * finally asks the consumer API to check for changed points. The profile and points streams
 * subscribe on the IO scheduler and deliver to the main thread, where they update the view. Every
 * subscription goes into one CompositeDisposable, which detachView disposes.
 */
package ph.com.calmebex.netphone.main.profilebanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnErrorObserver;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.main.IMainContainer;

public class ProfileBannerPresenter implements IProfileBannerPresenter {

    /**
     * The injected fields are package-visible so the members injector can set them; they stay null
     * until attachView runs injection.
     */
    @Inject
    IConsumerApi consumerApi;

    @Inject
    IProfileSource profileSource;

    @Inject
    IAnalyticsManager analyticsManager;

    private IProfileBannerView view;
    /**
     * A new composite is created on every attach, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private CompositeDisposable disposables;
    private IMainContainer container;
    /**
     * Holds the last known profile: first the cached one, then each observeProfile emission.
     * requestPoints reads its SSO id.
     */
    private Profile profile;

    /**
     * Must run after view and disposables are set, since every onSubscribe adds to the composite
     * and every callback touches the view.
     */
    private void subscribeToData() {
        profileSource
                .observeProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Profile>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription here lets detachView cancel this stream.
                        disposables.add(d);
                    }

                    public void handleProfile(Profile profile) {
                        // Keeps the presenter's profile in step with what the view shows, so later
                        // reads of the SSO id match the banner.
                        ProfileBannerPresenter.this.profile = profile;
                        view.setProfile(profile);
                    }

                    @Override
                    public void onNext(Profile profile) {
                        handleProfile(profile);
                    }
                });
        consumerApi
                .getPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<Points>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    public void handlePoints(Points points) {
                        view.setPoints(points);
                        // A successful points value clears any error state left by an earlier
                        // failure.
                        view.hideError();
                    }

                    @Override
                    public void onNext(Points points) {
                        handlePoints(points);
                    }

                    // An error terminates this subscription, so no further points arrive through
                    // it until the next attach subscribes again.
                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }
                });
        // API errors for points arrive as values on a separate stream; each one shows the error
        // state, and the next successful points value hides it again.
        consumerApi
                .getPointsError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnErrorObserver<BaseError>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    public void handleError(BaseError baseError) {
                        super.onNext(baseError);
                        view.showError();
                    }

                    @Override
                    public void onNext(BaseError baseError) {
                        handleError(baseError);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }
                });
        // A banner tap opens My Activity through the container. The emitted string is
        // ignored.
        Disposable openMyActivityClickObservable = view.getOpenMyActivityClickObservable().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                container.showMyActivity();
            }
        });
        disposables.add(openMyActivityClickObservable);
    }

    /**
     * Uses the current profile's SSO id and the current access token; the call's return value is
     * not used, so any outcome has to reach the view through the streams subscribed in
     * subscribeToData.
     */
    private void requestPoints() {
        consumerApi.checkPointsChanged(profile.getSsoId(), consumerApi.getAccessToken().getAccessToken());
    }

    @Override
    public void attachView(IProfileBannerView view) {
        this.view = view;
        container = this.view.getContainer();
        FreenetApplication.getApplicationComponent().inject(this);
        disposables = new CompositeDisposable();
        profile = profileSource.getCachedProfile();
        this.view.setProfile(profile);
        subscribeToData();
        requestPoints();
    }

    @Override
    public void detachView(IProfileBannerView view) {
        // Cancels every stream and the click subscription; the view reference stays set, and the
        // next attachView builds a new composite.
        disposables.dispose();
    }

}
