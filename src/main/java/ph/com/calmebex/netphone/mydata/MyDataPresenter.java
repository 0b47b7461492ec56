/*
 * Drives the app data screen. It binds the ApexService and turns its state, app list and error
 * streams into updates of the free access switch and the sectioned app list. It also turns switch
 * flips and row taps into VPN and per-app calls. attachView must run first: it stores the view,
 * starts and binds the service, and subscribes to view events. The apexManager streams are
 * subscribed only once the service connects. App lists are turned into view models on an I/O
 * thread and shown on the main thread; request updates then move blocked rows into the requesting
 * section, and detachView clears every subscription.
 */
package ph.com.calmebex.netphone.mydata;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.intefaces.IApexManager;
import ph.com.calmebex.netphone.apex.model.AppEntry;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.mydata.interfaces.IMyDataContainer;
import ph.com.calmebex.netphone.mydata.interfaces.IMyDataPresenter;
import ph.com.calmebex.netphone.mydata.interfaces.IMyDataView;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

import timber.log.Timber;

public class MyDataPresenter implements IMyDataPresenter {
    @Inject
    PackageManager packageManager;
    @Inject
    IConsumerApi consumerApi;
    @Inject
    IRewardsManager rewardsManager;
    @Inject
    IAnalyticsManager analyticsManager;

    private IMyDataView view;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected.
     */
    private IApexManager apexManager;
    private ServiceConnection serviceConnection;
    /**
     * Holds every subscription so detachView can clear them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The current request subscription, kept so loadRecents can replace it.
     */
    private Disposable recentsDisposable;

    /**
     * Static, so the package list read by the first processApps call is reused by every later call
     * and by every presenter instance.
     */
    private static List<PackageInfo> installedPackages;
    /**
     * Static; the request list last applied by applyRecents, which resetRecents reads to undo it.
     */
    private static String[] recentPackages;

    public MyDataPresenter() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    private void showError(ApexService.StateError error) {
        // Shows the service's error code in the view's error dialog.
        view.showErrorDialog(error.code);
    }

    private void onFreeAccessToggled(boolean isChecked) {
        // Before the service is bound the switch is turned back off, as in the drawer.
        if (apexManager == null) {
            view.setFreeAccessSwitchChecked(false);
            return;
        }
        // Turning on asks the service for an intent. If it returns one, that activity is launched
        // through the hosting container, and the VPN starts only if it returns RESULT_OK;
        // otherwise the switch goes back off. A null intent starts the VPN at once.
        if (isChecked) {
            IMyDataContainer container = findContainer();

            // Throws when no context in the view's wrapper chain implements IMyDataContainer.
            if (apexManager == null || container == null) {
                throw new NullPointerException("Container not found");
            }
            Intent intent = apexManager.buildIntent();
            if (intent != null) {
                container.handleActivityResult(intent).subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        apexManager.startVpn();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setFreeAccessSwitchChecked(false);
                    }
                });
            } else {
                apexManager.startVpn();
            }
        } else {
            // Turning off also moves rows that were placed in the requesting section back to the
            // blocked section.
            apexManager.stopVpn();
            resetRecents();
        }

        // Both events are tracked as soon as the request is made, not after the VPN result.
        trackFreeAccess(isChecked);
        trackRedeemNeedL2ProfileUpdateError();
    }

    /**
     * Moves blocked rows into the requesting section when their uid appears in packages, which
     * holds uids as decimal text; uid 10065 matches "10065". The group is changed on each matching
     * model taken from the view's list, and sortListItems then places it under the requesting
     * header.
     */
    private void applyRecents(String[] packages) {
        List<AppEntryViewModel> items = view.getListItems();
        List<AppEntryViewModel> recents = new ArrayList<>();
        for (AppEntryViewModel model : items) {
            if (model.group == 1) { //entry in the requesting section
                for (String recent : packages) {
                    if (recent.equals("" + (model.uid))) {
                        break;
                    }
                }
            } else if (model.group == 5) { //entry in the blocked section
                for (String recent : packages) {
                    if (recent.equals("" + model.uid)) {
                        model.group = 1;
                        recents.add(model);
                        break;
                    }
                }
            }
        }
        Timber.d("recents size " + recents.size());
        view.addListItems(recents);
        view.sortListItems();
        // Saved for resetRecents, which moves these rows back when the VPN is turned off.
        recentPackages = packages;
    }

    /**
     * Builds view models, on an I/O thread, for every installed app other than this one that
     * requests the INTERNET permission, then shows them on the main thread. Apps whose package
     * name is in the given list go to group 5 and all others to group 3. Each app is added at most
     * once, because the permission loop stops at the first match.
     */
    private void processApps(final List<AppEntry> apps) {
        Observable.create(new ObservableOnSubscribe<List<AppEntryViewModel>[]>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppEntryViewModel>[]> e) throws Exception {
                ArrayList<String> appEntryPackages = new ArrayList<>();
                List<AppEntryViewModel> freeAccess = new ArrayList<>();
                List<AppEntryViewModel> nonFreeAccess;
                nonFreeAccess = new ArrayList<>();
                for (AppEntry appEntry : apps) {
                    appEntryPackages.add(appEntry.packageName);
                }
                // The package list is read only once and kept in the static field for later calls.
                if (installedPackages == null) {
                    Intent intent = new Intent(Intent.ACTION_MAIN, null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    installedPackages = packageManager.getInstalledPackages(
                            PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
                }

                for (PackageInfo info : installedPackages) {
                    // Skips this application's own package.
                    if (info.applicationInfo.packageName.equals(view.getContext().getPackageName()))
                        continue;
                    // A package that requests no permissions has a null array here.
                    if (info.requestedPermissions == null) continue;
                    for (int i = 0; i < info.requestedPermissions.length; i++) {
                        if (info.requestedPermissions[i].equals("android.permission.INTERNET")) {
                            AppEntryViewModel model = new AppEntryViewModel(
                                    packageManager.getApplicationLabel(info.applicationInfo).toString(),
                                    info.applicationInfo.packageName,
                                    info.applicationInfo.uid,
                                    false, 5);
                            if (appEntryPackages.contains(info.packageName)) {
                                model.group = 5;
                                freeAccess.add(model);
                            } else {
                                model.group = 3;
                                nonFreeAccess.add(model);
                            }
                            break;
                        }
                    }
                }
                // Index 0 holds the group 3 rows and index 1 the group 5 rows. showApps adds both,
                // sorts, and then starts listening for requests.
                e.onNext(new List[]{nonFreeAccess, freeAccess});
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AppEntryViewModel>[]>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added to disposables so that detachView cancels any pending work.
                disposables.add(d);
            }

            @Override
            public void onNext(List<AppEntryViewModel>[] models) {
                showApps(models);
            }

            public void showApps(List<AppEntryViewModel>[] models) {
                Timber.d("Banana correct %d", models.length);
                view.addListItems(models[0]);
                view.addListItems(models[1]);
                view.sortListItems();
                loadRecents();
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("Banana caught");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void trackFreeAccess(boolean isChecked) {
        analyticsManager.trackFreeAccessActivation(isChecked ? 1 : 0, false);
    }

    /**
     * CompositeDisposable.remove also disposes the removed subscription. So only one request
     * subscription is active, even though every processApps pass comes back here. Each emitted
     * array is applied on the main thread.
     */
    private void loadRecents() {
        if (recentsDisposable != null) {
            disposables.remove(recentsDisposable);
        }
        disposables.add(recentsDisposable = apexManager.observeRequests()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String[]>() {
                    @Override
                    public void accept(String[] strings) throws Exception {
                        Timber.d("got recents");
                        applyRecents(strings);
                    }
                }));
    }

    /**
     * startService runs first so the service keeps running after detachView unbinds it; binding
     * then delivers the manager. On connect the VPN is paused until observeApexState sees
     * CONNECTED, which resumes it.
     */
    private void bindApexService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                apexManager = ((ApexService.ApexServiceBinder) service).getService();
                apexManager.pauseVpn();
                observeApexState();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Later switch flips see null and turn the switch back off.
                apexManager = null;
            }
        };

        view.getContext().startService(new Intent(view.getContext(), ApexService.class));

        view.getContext().bindService(new Intent(view.getContext(), ApexService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Both subscriptions go into disposables so detachView stops them. The list click stream
     * drives onItemClicked and the switch stream drives onFreeAccessToggled.
     */
    private void subscribeViewEvents() {
        disposables.add(view.getListItemClickedObserver().subscribe(new Consumer<AppEntryViewModel>() {
            @Override
            public void accept(AppEntryViewModel model) throws Exception {
                onItemClicked(model);
            }
        }));

        disposables.add(view.getFreeAccessSwitchClickedObserver().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                onFreeAccessToggled(isChecked);
            }
        }));
    }

    /**
     * Sets the switch from each state. CONNECTED checks and enables it and resumes the VPN that
     * was paused at bind time. DISCONNECTED unchecks and enables it. Any other state disables it
     * while a change is in progress.
     */
    private void observeApexState() {
        disposables.add(apexManager.observeState().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApexService.State>() {
                    @Override
                    public void accept(ApexService.State state) throws Exception {
                        if (ApexService.State.CONNECTED == state.value) {
                            view.setFreeAccessSwitchChecked(true);
                            view.setFreeAccessSwitchEnabled(true);
                            apexManager.resumeVpn();
                            // Claims the reward on a CONNECTED state only when the rewards manager
                            // reports one available.
                            if (rewardsManager.hasActivateBamReward()) {
                                rewardsManager.claimActivateBamReward();
                            }
                        } else if (ApexService.State.DISCONNECTED == state.value) {
                            view.setFreeAccessSwitchChecked(false);
                            view.setFreeAccessSwitchEnabled(true);
                        } else {
                            view.setFreeAccessSwitchEnabled(false);
                        }
                    }
                }));
        // Each app list emitted by the service starts a new processApps pass.
        disposables.add(apexManager.observeApps()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AppEntry>>() {
                    @Override
                    public void accept(List<AppEntry> appEntries) throws Exception {
                        processApps(appEntries);
                    }
                }));
        disposables.add(apexManager.observeErrors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApexService.StateError>() {
                    @Override
                    public void accept(ApexService.StateError stateError) throws Exception {
                        showError(stateError);
                    }
                }));
    }

    /**
     * Reverses applyRecents: group 1 rows whose uid is in the list saved by the last applyRecents
     * go back to group 5 and are sorted into the blocked section.
     */
    private void resetRecents() {
        List<AppEntryViewModel> items = view.getListItems();
        List<AppEntryViewModel> newItems = new ArrayList<>();
        for (AppEntryViewModel model : items) {
            if (model.group == 1) { //entry in the requesting section
                for (String recent : recentPackages) {//recentPackages is the list saved from previous loadRecents()
                    if (recent.equals("" + model.uid)) {
                        model.group = 5;
                        newItems.add(model);
                        break;
                    }
                }
            }
        }
        view.addListItems(newItems);
        view.sortListItems();
    }

    /**
     * Walks from the view's context through each ContextWrapper's base context until one
     * implements IMyDataContainer. That reaches the hosting activity when the view's context wraps
     * it. Returns null when the chain ends without a match.
     */
    private IMyDataContainer findContainer() {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof IMyDataContainer) {
                return (IMyDataContainer) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    private void trackRedeemNeedL2ProfileUpdateError() {
        analyticsManager.trackRedeemNeedL2ProfileUpdateError();
    }

    /**
     * The allowed package set is read from and saved to consumerApi; this method and
     * saveAllowedPackages only delegate.
     */
    public Set<String> getAllowedPackages() {
        return consumerApi.getApexTestApps();
    }

    @Override
    public void detachView(Object view) {
        detachView((IMyDataView) view);
    }

    public void saveAllowedPackages(Set<String> packages) {
        consumerApi.saveApexTestApps(packages);
    }

    /**
     * The row is removed before its group changes, because rows are matched by uid and group;
     * after the change it is added back and sorted into its new section. A group 3 row becomes
     * group 5 and is deactivated in the service. Any other row becomes group 3 and is activated.
     * Each change is tracked.
     */
    public void onItemClicked(AppEntryViewModel model) {
        view.removeListItem(model);
        if (model.group == 3) {
            model.group = 5;
            apexManager.deactivateApp(model.packageName);
            analyticsManager.trackAppDisabled(model.packageName);
        } else {
            model.group = 3;
            apexManager.activateApp(model.packageName);
            analyticsManager.trackAppEnabled(model.packageName);
        }
        view.addListItem(model);
        view.sortListItems();
    }

    public void attachView(IMyDataView view) {
        // The view is stored before binding and subscribing, since both use it.
        this.view = view;
        bindApexService();
        subscribeViewEvents();
    }

    @Override
    public void attachView(Object view) {
        attachView((IMyDataView) view);
    }

    public void detachView(IMyDataView view) {
        // clear disposes every subscription, the request subscription included, and leaves the
        // container usable; the service connection is then released.
        disposables.clear();
        this.view.getContext().unbindService(serviceConnection);
    }
}
