/*
 * Android VpnService that sends all IPv4 traffic into a local tun interface and hands its
 * descriptor to TrafficManager. It publishes connection state, errors and app lists through Rx
 * subjects. onCreate builds the helper managers and registers connectivity listeners. startVpn
 * opens the interface and starts traffic, while stopVpn, onDestroy and onRevoke tear it down, and
 * every network change calls reloadTraffic while an interface is open. TrafficManager reports back
 * through Handler messages, which handleMessage turns into toasts in debug builds, remote
 * restarts, IP refreshes and notifications.
 */
package ph.com.calmebex.netphone.apex;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.apex.api.VpnApiManager;
import ph.com.calmebex.netphone.apex.intefaces.IApexManager;
import ph.com.calmebex.netphone.apex.model.AppEntry;
import ph.com.calmebex.netphone.apex.service.managers.ApplicationManager;
import ph.com.calmebex.netphone.apex.service.managers.IpAddressManager;
import ph.com.calmebex.netphone.apex.service.managers.NotificationManager;
import ph.com.calmebex.netphone.apex.service.managers.RemoteConnectionManager;
import ph.com.calmebex.netphone.apex.service.managers.TrafficManager;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.IpAddressUtility;
import ph.com.calmebex.netphone.commons.utils.NetworkUtility;

import timber.log.Timber;

public class ApexService extends VpnService implements Handler.Callback, IApexManager {
    /**
     * Created in initManagers with this service as its callback and handed to TrafficManager, so
     * those messages reach handleMessage on the thread that ran onCreate.
     */
    private Handler handler;

    private NotificationManager notificationManager;
    private VpnApiManager vpnApiManager;
    private ApplicationManager applicationManager;
    private IpAddressManager ipAddressManager;
    private RemoteConnectionManager remoteConnectionManager;
    private TrafficManager trafficManager;
    /**
     * Holds the open tun interface and is null whenever no tunnel is up; initManagers and
     * reloadTraffic both test it for null.
     */
    private ParcelFileDescriptor vpnInterface;


    private Toast toast;
    /**
     * A single mutable object: updateState changes its value in place and emits the same instance,
     * so a subscriber holding an earlier emission also sees later values.
     */
    private State state;
    private final IBinder binder = new ApexServiceBinder();

    /**
     * BehaviorSubject replays the latest state and app list to new subscribers, while errors use a
     * PublishSubject, so only current subscribers receive them.
     */
    private BehaviorSubject<State> stateSubject;
    private PublishSubject<StateError> errorSubject;
    private BehaviorSubject<List<AppEntry>> appListSubject;

    @Override
    public void onCreate() {
        super.onCreate();
        // Managers must exist before the listeners are registered, because any connectivity event
        // can reach reloadTraffic and trafficManager.
        initManagers();

        registerNetworkListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkListeners();
        // Does nothing if the state is already DISCONNECTED.
        stopVpn();
    }



    @Override
    public void onRevoke() {
        super.onRevoke();

        Timber.d("service revoked");
        stopVpn();
        unregisterNetworkListeners();

        updateState(State.DISCONNECTED);
    }

    private void updateState(int state) {
        this.state.value = state;
        stateSubject.onNext(this.state);
    }

    /**
     * The subjects are recreated on every call, but each manager is built only if it is null. The
     * order matters: ApplicationManager needs notificationManager, and TrafficManager needs the
     * handler and four other managers.
     */
    private void initManagers() {
        if (handler == null)
            handler = new Handler(this);

        stateSubject = BehaviorSubject.create();
        errorSubject = PublishSubject.create();
        appListSubject = BehaviorSubject.create();

        if (notificationManager == null)
            notificationManager = new NotificationManager(getApplicationContext());

        if (vpnApiManager == null)
            vpnApiManager = new VpnApiManager(this);

        if (applicationManager == null)
            applicationManager = new ApplicationManager(getApplicationContext(), notificationManager);

        if (ipAddressManager == null) {
            ipAddressManager = new IpAddressManager(this);

            // This runs right after the constructor, because updateIpAddress writes into
            // ipAddressManager.
            updateIpAddress();
        }

        if (remoteConnectionManager == null)
            remoteConnectionManager = new RemoteConnectionManager();

        if (trafficManager == null)
            trafficManager = new TrafficManager(handler, this, applicationManager, ipAddressManager, vpnApiManager, remoteConnectionManager);

        // State is replaced only when no interface is open, so a running tunnel keeps its current
        // state.
        if (vpnInterface == null)
            state = new State();
    }

    /**
     * Shares its lock with reloadTraffic, so a refresh cannot use a descriptor while it is being
     * closed.
     */
    private synchronized void stopTrafficAndCloseInterface() {
        trafficManager.stop();

        // Close the VPN interface.
        if (vpnInterface != null) {
            try {
                vpnInterface.close();
                // The reference is cleared only if close succeeds; after an IOException the old
                // interface stays set.
                vpnInterface = null;
            } catch (IOException e) {
                Timber.e(e, e.getMessage());
            }
        }
    }

    private boolean establishVpn() {
        VpnService.Builder builder = new VpnService.Builder();
        builder.setMtu(1340);
        builder.addAddress("10.0.0.2", 32);
        builder.addRoute("0.0.0.0", 0);

        // Close the old interface.
        try {
            if (vpnInterface != null)
                vpnInterface.close();
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        builder.addDnsServer("8.8.8.8");
        builder.addDnsServer("8.8.4.4");

        ipAddressManager.refreshDnsServers();
        vpnInterface = builder.setSession("freenet").establish();
        return vpnInterface != null;
    }

    /**
     * Works only while connected. A null or empty formatted address leaves the stored IP
     * unchanged, but the DNS servers are refreshed either way.
     */
    private void updateIpAddress() {
        if (NetworkUtility.isConnected(getApplicationContext())) {
            String ipAddress = IpAddressUtility.formatIpAddress(NetworkUtility.getIpAddress(getApplicationContext()));

            Timber.d("ipAddress: " + ipAddress);

            if (ipAddress != null && !ipAddress.equals(""))
                ipAddressManager.setIpAddress(ipAddress);

            ipAddressManager.refreshDnsServers();
        }
    }

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private BroadcastReceiver connectivityReceiver;

    /**
     * The NetworkCallback exists only on API 21 and above, while the broadcast receiver is
     * registered on every version, so on newer devices a single change can trigger reloadTraffic
     * twice.
     */
    private void registerNetworkListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            registerNetworkCallback();
        }

        registerConnectivityReceiver();
    }

    /**
     * The null checks let both onRevoke and onDestroy call this without unregistering twice.
     */
    private void unregisterNetworkListeners() {
        if (networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }

        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            } catch (Exception e) {
                Timber.e(e, e.getMessage());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void registerNetworkCallback() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Gaining a network, a change in its capabilities and losing it all trigger a reload;
        // link-property changes and onLosing are only logged.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                Timber.d("onAvailable()");

                reloadTraffic();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                super.onCapabilitiesChanged(network, capabilities);
                Timber.d("onCapabilitiesChanged()");

                reloadTraffic();
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
                super.onLinkPropertiesChanged(network, properties);
                Timber.d("onLinkPropertiesChanged()");
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                super.onLosing(network, maxMsToLive);
                Timber.d("onLosing()");
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                Timber.d("onLost()");

                reloadTraffic();
            }
        };
        NetworkRequest request = new NetworkRequest.Builder().build();

        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    private void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
                    reloadTraffic();
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Does nothing without an interface. The network callback and the receiver may call it from
     * different threads, so it is synchronized.
     */
    private synchronized void reloadTraffic() {
        if (vpnInterface != null) {
            trafficManager.refreshNetworkSettings(state, vpnInterface.getFileDescriptor());
        }
    }

    @Override
    public Observable<State> observeState() {
        return stateSubject;
    }

    /**
     * Activating a package means taking it off the blocked list; deactivateApp adds it back.
     */
    @Override
    public void activateApp(String packageName) {
        applicationManager.removeBlockedApp(packageName);
    }

    @Override
    public Observable<StateError> observeErrors() {
        return errorSubject;
    }

    @Override
    public void deactivateApp(String packageName) {
        applicationManager.addBlockedApp(packageName);
    }

    @Override
    public Observable<List<AppEntry>> observeApps() {
        return appListSubject;
    }

    @Override
    public Observable<String[]> observeRequests() {
        return applicationManager.getRecentsObservable();
    }

    // ########## for VpnService start ##########
    @Override
    public Intent buildIntent() {
        return VpnService.prepare(ApexService.this);
    }

    @Override
    public void startVpn() {
        // Does nothing only when CONNECTED, so a call during CONNECTING runs again. Only an
        // establish failure emits StateError(0); a TrafficManager start failure closes the
        // interface and sets DISCONNECTED.
        if (state.value != State.CONNECTED) {
            updateState(State.CONNECTING);


            if (establishVpn()) {
                boolean result = trafficManager.start(vpnInterface.getFileDescriptor());
                if (!result)
                    stopTrafficAndCloseInterface();
                updateState(result ? State.CONNECTED : State.DISCONNECTED);
            } else {
                updateState(State.DISCONNECTED);
                errorSubject.onNext(new StateError(0));
            }
        }
    }

    @Override
    public void stopVpn() {
        // Emits CONNECTING as a transitional state, then DISCONNECTED. It also tears down a tunnel
        // that is still CONNECTING.
        if (state.value != State.DISCONNECTED) {
            updateState(State.CONNECTING);

            stopTrafficAndCloseInterface();

            updateState(State.DISCONNECTED);
        }
    }

    /**
     * Leaves the tunnel untouched and publishes the blocked packages, each as AppEntry(pkg, true,
     * false). An empty blocked set emits an empty list.
     */
    @Override
    public void pauseVpn() {
        List<AppEntry> appList = new ArrayList<>();

        String[] packageNames = applicationManager.getBlockedApps().toArray(new String[0]);
        int totalCount = packageNames.length;

        for (int i = 0; i < totalCount; i++)
            appList.add(new AppEntry(packageNames[i], true, false));

        appListSubject.onNext(appList);
    }
    // ########## for VpnService end ##########

    // ########## Callback start ##########
    @Override
    public boolean handleMessage(Message message) {
        if (message != null) {
            Timber.i("set state: " + message.what);

            // Status codes sent through the handler given to the traffic manager
            if (message.what > 2000 && message.what <= 3000) {

                // Only in debug builds, and any previous toast is cancelled so that toasts don't
                // stack.
                if (BuildConfigUtil.isDebug()) {
                    if (toast != null)
                        toast.cancel();

                    String text;

                    switch (message.what) {
                        case 2001:
                            text = "Connecting ";

                            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                            break;
                        case 2002:
                            text = "Disconnect ";
                            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                            break;
                        case 2003:
                            text = "Failed ";
                            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                            break;
                        case 2004:
                            text = "Auth Failed ";
                            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                            break;
                        case 2005:
                            text = "Handshake Failed ";
                            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                            break;
                        case 2006:
                            text = "Connected ";
                            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                            break;
                        case 2007:
                            text = "Remote Error ";

                            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                            break;
                        case 2008:
                            text = "No Local Ip found ";

                            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
                            break;
                    }

                    toast.show();
                }

                // These effects run in every build: 2003 restarts the remote and 2008 re-reads the
                // local IP. 2004 and 2005 swap the notifications for a warning, and 2006 shows the
                // connected notifications. 2001, 2002 and 2007 only produce toasts.
                switch (message.what) {
                    case 2003:
                        try {
                            // An IOException from restarting the remote stops the tunnel and
                            // publishes DISCONNECTED.
                            trafficManager.startRemote();
                        } catch (IOException e) {
                            Timber.e(e, e.getMessage());
                            stopVpn();
                        }

                        break;
                    case 2008:
                        updateIpAddress();
                        break;

                    case 2004:
                    case 2005:
                        notificationManager.clearNotifications();
                        notificationManager.showWarningNotification();
                        break;
                    case 2006:
                        notificationManager.showDefaultNotification();
                        notificationManager.showCustomNotification(3, 2131820641, null);
                        break;
                }
            }
        }

        return true;
    }
    // ########## Callback end ##########

    @Override
    public void resumeVpn() {
        // Republishes the recent requests through applicationManager; the tunnel itself is not
        // touched.
        applicationManager.publishRecents();
    }

    // ########## Binder start ##########
    public class ApexServiceBinder extends Binder {
        /**
         * Hands bound clients the service itself, typed as IApexManager.
         */
        public IApexManager getService() {
            return ApexService.this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The platform signals a revoked VPN by sending LAST_CALL_TRANSACTION to the binder
            // that onBind returns. onBind returns this binder for every intent, so the code is
            // forwarded to onRevoke here.
            if (code == IBinder.LAST_CALL_TRANSACTION) {
                onRevoke();

                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    // ########## Binder end ##########

    // ########## Classes start ##########
    public static class State {
        public static int DISCONNECTED = 0;
        public static int CONNECTING = 1;
        public static int CONNECTED = 2;

        public int value;
    }

    /**
     * The only code emitted in this class is 0, from a failed establishVpn in startVpn.
     */
    public static class StateError {
        public int code;

        public StateError(int code) {
            this.code = code;
        }
    }
    // ########## Classes end ##########
}
