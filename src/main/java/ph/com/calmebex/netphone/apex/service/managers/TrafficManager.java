/*
 * Starts, restarts and stops the worker threads that carry packets between the VPN file
 * descriptor, local UDP and TCP sockets and a remote connection. start creates four shared queues
 * and runs six local tasks on one pool. If NetworkUtility.shouldConnectRemote allows it, two
 * remote tasks run on a second pool. DeviceInput gets the tcp, udp and remote out-queues, which
 * the matching Output tasks also get, while DeviceOutput shares bufferQueue with UDPInput,
 * TCPInput, TCPOutput and RemoteInput. Each task keeps the queue and selector it was built with,
 * so createQueues must run before any thread is started. refreshNetworkSettings restarts the
 * threads when the device address changes, and stop tears everything down.
 */
package ph.com.calmebex.netphone.apex.service.managers;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.LruCache;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.api.VpnApiManager;
import ph.com.calmebex.netphone.apex.service.device.DeviceInput;
import ph.com.calmebex.netphone.apex.service.device.DeviceOutput;
import ph.com.calmebex.netphone.apex.service.local.TCPInput;
import ph.com.calmebex.netphone.apex.service.local.TCPOutput;
import ph.com.calmebex.netphone.apex.service.local.UDPInput;
import ph.com.calmebex.netphone.apex.service.local.UDPOutput;
import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;
import ph.com.calmebex.netphone.apex.service.packet.Packet;
import ph.com.calmebex.netphone.apex.service.remote.RemoteInput;
import ph.com.calmebex.netphone.apex.service.remote.RemoteOutput;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.IpAddressUtility;
import ph.com.calmebex.netphone.commons.utils.NetworkUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;

import timber.log.Timber;

public class TrafficManager {

    /**
     * Receives CONNECTING and DISCONNECTED messages from start and stop, and is also handed to
     * both remote tasks.
     */
    private Handler stateHandler;

    private ExecutorService localExecutor;
    private ExecutorService remoteExecutor;

    private IpAddressManager ipAddressManager;
    private ApexService apexService;
    private ApplicationManager applicationManager;
    private RemoteConnectionManager remoteConnectionManager;
    private VpnApiManager vpnApiManager;

    /**
     * Each selector is shared by the tasks built with it: remoteSelector by the remote pair,
     * udpSelector by UDPInput and UDPOutput, and tcpSelector by TCPInput and TCPOutput.
     */
    private Selector remoteSelector;
    private Selector udpSelector;
    private Selector tcpSelector;

    /**
     * Created together by createQueues and set to null by resetQueues; running tasks keep the
     * references they were given when they were built.
     */
    private LinkedBlockingQueue<Packet> remoteOutQueue;
    private LinkedBlockingQueue<ByteBuffer> bufferQueue;
    private LinkedBlockingQueue<Packet> udpOutQueue;
    private LinkedBlockingQueue<Packet> tcpOutQueue;

    /**
     * Holds at most 10 entries and is the same instance given to applicationManager and to each
     * DeviceInput.
     */
    private final LruCache<String, String[]> lookupCache = new LruCache<>(10);
    @Inject
    IConsumerApi consumerApi;

    public TrafficManager(Handler handler, ApexService apexService, ApplicationManager applicationManager,
                          IpAddressManager ipAddressManager,
                          VpnApiManager vpnApiManager, RemoteConnectionManager remoteConnectionManager) {
        this.stateHandler= handler;
        this.apexService = apexService;
        this.applicationManager = applicationManager;
        this.applicationManager.setRecentsCache(lookupCache);
        this.ipAddressManager = ipAddressManager;
        this.remoteConnectionManager  = remoteConnectionManager;
        this.vpnApiManager = vpnApiManager;
        // This call fills consumerApi, so loadAppLists works only once the constructor has
        // finished.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    /**
     * Checks again whether the remote should run: it starts the remote only when it is not already
     * active, stops it when it should not run, and then always restarts the local threads. For
     * example, reconnecting true and active true leaves the remote running. Any exception is
     * logged rather than thrown.
     */
    private synchronized void connectWithNetwork(Context ctx, FileDescriptor vpnFd) {
        try {
            remoteConnectionManager.setReconnecting(NetworkUtility.shouldConnectRemote(ctx));
            if (remoteConnectionManager.isReconnecting()) {
                Timber.d("remote trying isconnecting " + remoteConnectionManager.isActive());
                if (!remoteConnectionManager.isActive()) {
                    startRemote();
                }
            } else {
                stopRemote();
            }

            startLocalThreads(vpnFd);
        } catch (Exception e) {
            Timber.e(e,e.getMessage());
        }
    }

    /**
     * Does nothing when the selector is null or already closed, so it can safely be called more
     * than once.
     */
    private void closeSelector(Selector selector) throws IOException {
        if (selector != null && selector.isOpen()) {
            selector.close();
        }
    }

    /**
     * Stops the previous pool and its selectors first, so only one set of local tasks exists. The
     * pool has six threads for the six tasks, so each long-running task gets its own thread.
     */
    private void startLocalThreads(FileDescriptor vpnFd) throws IOException {
        stopLocalThreads();
        udpSelector = Selector.open();
        tcpSelector = Selector.open();

        localExecutor = Executors.newFixedThreadPool(6);

        localExecutor.submit(new DeviceInput(vpnFd, applicationManager, ipAddressManager,
                remoteConnectionManager, remoteOutQueue, tcpOutQueue, udpOutQueue, lookupCache));
        localExecutor.submit(new DeviceOutput(vpnFd, bufferQueue));
        localExecutor.submit(new UDPInput(bufferQueue, udpSelector, ipAddressManager));
        localExecutor.submit(new UDPOutput(udpOutQueue, udpSelector, ipAddressManager, apexService));
        localExecutor.submit(new TCPInput(bufferQueue, tcpSelector, applicationManager));
        localExecutor.submit(new TCPOutput(tcpOutQueue, bufferQueue, tcpSelector, apexService));
    }

    /**
     * Runs after all tasks have been stopped. It drops the pooled byte buffers and the queue
     * references so the next start builds fresh ones.
     */
    private void resetQueues() {
        tcpOutQueue = null;
        udpOutQueue = null;
        remoteOutQueue = null;
        bufferQueue = null;
        ByteBufferPool.clearPool();
        closeSelectors();
    }

    /**
     * All three closes share one try block, so an IOException from one close skips the closes
     * after it and is not reported.
     */
    private void closeSelectors() {
        try {
            closeSelector(remoteSelector);
            closeSelector(udpSelector);
            closeSelector(tcpSelector);
        } catch (IOException e) {

        }
    }

    private void createQueues() {
        udpOutQueue = new LinkedBlockingQueue<>();
        tcpOutQueue = new LinkedBlockingQueue<>();
        remoteOutQueue = new LinkedBlockingQueue<>();
        bufferQueue = new LinkedBlockingQueue<>();
    }

    /**
     * Closes the selectors before shutdownNow interrupts the tasks, then sets the pool to null so
     * a second call skips it.
     */
    private void stopLocalThreads() throws IOException {
        closeSelector(tcpSelector);
        closeSelector(udpSelector);
        if (localExecutor != null) {
            localExecutor.shutdownNow();
            localExecutor = null;
        }
    }

    /**
     * Calls stopRemote first so there is never more than one remote pool. Its two threads run the
     * input and output tasks on one shared selector, and RemoteInput writes into the same
     * bufferQueue that DeviceOutput reads.
     */
    public void startRemote() throws IOException {
        stopRemote();
        // the stop signal stopRemote queued was for the old tasks; left in, it would stop the new
        // RemoteOutput as soon as it connects
        remoteOutQueue.clear();

        remoteSelector = Selector.open();
        remoteExecutor = Executors.newFixedThreadPool(2);

        remoteExecutor.submit(new RemoteInput(remoteSelector, stateHandler, bufferQueue, remoteConnectionManager));
        remoteExecutor.submit(new RemoteOutput(remoteSelector, stateHandler, remoteOutQueue, apexService, vpnApiManager, ipAddressManager, remoteConnectionManager));
    }

    /**
     * Runs only while a network is available. A null or empty address keeps the stored one, but
     * the DNS servers are refreshed either way.
     */
    private void updateIpAddress() {
        if (NetworkUtility.isNetworkAvailable(apexService.getApplicationContext())) {
            String ipAddress = IpAddressUtility.getIpv4Address(NetworkUtility.getNetworkType(apexService.getApplicationContext()));
            if (ipAddress != null && !ipAddress.equals("")) {
                ipAddressManager.setIpAddress(ipAddress);
            }
            ipAddressManager.refreshDnsServers();
        }
    }


    /**
     * Adds the enterprise apex apps and internal apps to the monitored packages; debug builds also
     * add the proxy-username list and, when not null, the test apps.
     */
    public void loadAppLists() {
        applicationManager.addMonitoredPackages(consumerApi.getEnterpriseApp().getApexApps());
        applicationManager.addMonitoredPackages(consumerApi.getEnterpriseApp().getApexInternalApps());
        if (BuildConfigUtil.isDebugBuild()) {
            // The username is split on '|' and put through a set, so "a|b|a" adds only a and b.
            Set<String> loggerApps = new HashSet<>(Arrays.asList(BuildConfigUtil.getProxyUsername().split("\\|")));
            applicationManager.addMonitoredPackages(loggerApps.toArray(new String[loggerApps.size()]));
            Set<String> debuggerApps = consumerApi.getApexTestApps();
            if (debuggerApps != null) {
                applicationManager.addMonitoredPackages(debuggerApps.toArray(new String[debuggerApps.size()]));
            }
        }
    }

    public void refreshNetworkSettings(ApexService.State state, FileDescriptor vpnFd) {

        String currentIpAddress = IpAddressUtility.getIpv4Address(NetworkUtility.getNetworkType(apexService.getApplicationContext()));
        Timber.d(state.value + " refreshNetworkSettings: " + ipAddressManager.getIpAddress() + " | " + currentIpAddress + " | " + NetworkUtility.shouldConnectRemote(apexService.getApplicationContext()));
        // && binds tighter than ||: restart only while CONNECTED and either the address changed or
        // the remote should reconnect but is not connected.
        if ((state.value == ApexService.State.CONNECTED &&
                (!currentIpAddress.equals(ipAddressManager.getIpAddress())
                        || remoteConnectionManager.isReconnecting() &&
                        !remoteConnectionManager.isConnected()))) {
            Timber.d("refreshNetwork");
            connectWithNetwork(apexService.getApplicationContext(), vpnFd);
            updateIpAddress();
        }

        ipAddressManager.setIpAddress(currentIpAddress);
    }

    /**
     * Loads the app lists and creates the queues before any task is built. It returns false only
     * when an IOException, such as a failure to open a selector, stops the startup; other
     * exceptions propagate.
     */
    public boolean start(FileDescriptor vpnFd) {



        Timber.d("startup");
        try {
            // CONNECTING is sent first; this method never sends CONNECTED itself.
            stateHandler.sendEmptyMessage(ApexService.State.CONNECTING);
            this.loadAppLists();
            createQueues();
            startLocalThreads(vpnFd);
            remoteConnectionManager.setReconnecting(NetworkUtility.shouldConnectRemote(apexService));
            if (remoteConnectionManager.isReconnecting()) {
                startRemote();
            }
            return true;
        } catch (IOException e) {
            return false;
        }

    }

    /**
     * Order: local pool, remote, then queues and selectors, then DISCONNECTED. localExecutor keeps its
     * reference after shutdown.
     */
    public void stop() {
        stateHandler.sendEmptyMessage(ApexService.State.CONNECTING);

        if (localExecutor != null) {
            localExecutor.shutdownNow();
        }

        try {
            // Clearing the reconnect flag first means a later refreshNetworkSettings restarts only
            // when the address changes.
            remoteConnectionManager.setReconnecting(false);
            stopRemote();
        } catch (IOException e) {
            Timber.e(e,e.getMessage());
        }

        // Must come after stopRemote, because stopRemote offers its wake-up packet into
        // remoteOutQueue only while the queue is still set.
        resetQueues();

        stateHandler.sendEmptyMessage(ApexService.State.DISCONNECTED);
    }


    /**
     * Closes the selector before interrupting the pool, and sets the pool to null so repeated
     * calls skip it.
     */
    public void stopRemote() throws IOException {
        closeSelector(remoteSelector);
        if (remoteExecutor != null) {
            remoteExecutor.shutdownNow();
            remoteExecutor = null;
        }

        if (remoteOutQueue != null) {
            // Feed a placeholder packet so the queue consumer wakes up
            remoteOutQueue.offer(new Packet(ByteBufferPool.obtain()));
        }
    }

}
