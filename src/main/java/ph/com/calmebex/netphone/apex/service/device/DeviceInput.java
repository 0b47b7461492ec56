/*
 * Runs on its own thread as the reader side of the VPN interface. It pulls each packet into a
 * pooled ByteBuffer and picks a destination from the packet's destination address, source port and
 * protocol, and from state held by ApplicationManager, IpAddressManager and
 * RemoteConnectionManager. DNS traffic is checked first and skips the per-app port check; other
 * traffic must come from a source port that ApplicationManager allows. A parsed packet whose
 * buffer is kept for reuse also triggers refreshRecentApp with the dnsCache passed in.
 */
package ph.com.calmebex.netphone.apex.service.device;

import android.support.v4.util.LruCache;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.LinkedBlockingQueue;

import ph.com.calmebex.netphone.apex.service.managers.ApplicationManager;
import ph.com.calmebex.netphone.apex.service.managers.IpAddressManager;
import ph.com.calmebex.netphone.apex.service.managers.RemoteConnectionManager;
import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;
import ph.com.calmebex.netphone.apex.service.packet.Packet;

import timber.log.Timber;

/**
 * Reads IP packets from the VPN descriptor and routes each one to the output, TCP or UDP queue.
 * Runs until interrupted, until a read from the descriptor fails, or until an unexpected
 * exception.
 */
public class DeviceInput implements Runnable {

    private LinkedBlockingQueue<Packet> outputQueue;
    private LinkedBlockingQueue<Packet> tcpQueue;
    private LinkedBlockingQueue<Packet> udpQueue;
    private ApplicationManager appManager;
    private IpAddressManager ipManager;
    private RemoteConnectionManager remoteManager;
    private FileDescriptor vpnDescriptor;
    private FileChannel inputChannel;
    /**
     * Passed in through the constructor; this class only hands it on to refreshRecentApp.
     */
    private LruCache<String, String[]> dnsCache;

    public DeviceInput(FileDescriptor vpnDescriptor,
                       ApplicationManager appManager,
                       IpAddressManager ipManager,
                       RemoteConnectionManager remoteManager,
                       LinkedBlockingQueue<Packet> outputQueue,
                       LinkedBlockingQueue<Packet> tcpQueue,
                       LinkedBlockingQueue<Packet> udpQueue,
                       LruCache<String, String[]> dnsCache) {

        this.outputQueue = outputQueue;
        this.tcpQueue = tcpQueue;
        this.udpQueue = udpQueue;
        this.appManager = appManager;
        this.ipManager = ipManager;
        this.remoteManager = remoteManager;
        this.vpnDescriptor = vpnDescriptor;
        this.dnsCache = dnsCache;
    }

    @Override
    public void run() {

        try {
            // The finally block closes this channel however the loop ends.
            inputChannel = new FileInputStream(vpnDescriptor).getChannel();

            ByteBuffer receiveBuffer = null;

            // the buffer is reused until a packet read into it has been queued
            boolean getNewBuffer = true;

            while (true) {
                try {
                    // Thread.interrupted clears the flag as it checks it, so an interrupt stops
                    // the loop on the next pass.
                    if (Thread.interrupted())
                        break;

                    // The pool supplies a fresh buffer after a packet has been queued. Otherwise
                    // clear resets position and limit so the previous buffer can be read into
                    // again.
                    if (getNewBuffer)
                        receiveBuffer = ByteBufferPool.obtain();
                    else
                        receiveBuffer.clear();

                    int readBytes;

                    try {
                        // A failed read stops the loop, since the descriptor can no longer be read.
                        readBytes = inputChannel.read(receiveBuffer);
                    } catch (IOException ie) {
                        Timber.d(ie.toString());
                        break;
                    }

                    if (readBytes > 0) {

                        // This assumes the packet will be queued; every path that keeps the buffer
                        // for reuse sets it back to false.
                        getNewBuffer = true;

                        // flip sets the limit to the bytes read and the position to 0, so Packet
                        // parses only this read.
                        receiveBuffer.flip();

                        Packet packet;

                        try {
                            packet = new Packet(receiveBuffer);
                        } catch (Exception e) {
                            Timber.e(e.toString());
                            // An unparsable read is skipped and its buffer reused; continue also
                            // skips the refreshRecentApp call below.
                            getNewBuffer = false;
                            continue;
                        }

                        // uid takes the source port and dprotocol is 2 for TCP, 1 for UDP and 0
                        // otherwise; both go to ApplicationManager, with the port as a string key.
                        // A packet that is neither TCP nor UDP keeps uid 0.
                        int uid = 0;
                        int dprotocol = 0;

                        if (packet.isTcp()) {
                            uid = packet.tcpHeader.sourcePort;
                            dprotocol = 2;
                        } else if (packet.isUdp()) {
                            uid = packet.udpHeader.sourcePort;
                            dprotocol = 1;
                        }

                        // Traffic to a DNS server is routed before the port check. It goes to the
                        // output queue while remoteManager reports a connection, otherwise to the
                        // queue for its protocol, and anything else is not sent.
                        if (ipManager.getDnsServers().contains(packet.ip4Header.destinationAddress.getHostAddress())) {

                            if (remoteManager.isConnected()) {
                                Timber.d("udp request to dns: "
                                        + packet.ip4Header.destinationAddress
                                        + " " + packet.backingBuffer.limit());
                                outputQueue.offer(packet);
                            } else if (packet.isUdp()) {
                                Timber.d("udp request to dns: "
                                        + packet.ip4Header.destinationAddress
                                        + " " + packet.backingBuffer.limit());
                                udpQueue.offer(packet);
                            } else if (packet.isTcp()) {
                                tcpQueue.offer(packet);
                            } else {
                                Timber.d("dns not sent");
                                getNewBuffer = false;
                            }
                        } else if (uid > 0 && appManager.isPortAllowed(uid + "", dprotocol)) {
                            // While reconnecting, monitored traffic from the default address goes
                            // to the output queue instead, and only if the first byte of its
                            // backing buffer is nonzero.
                            if (remoteManager.isReconnecting() &&
                                    ipManager.getDefaultAddress().equals(packet.ip4Header.sourceAddress.getHostAddress())
                                    && appManager.isPortMonitored(uid + "", dprotocol)) {
                                Timber.d("offer");
                                if (packet.backingBuffer.get(0) != 0)
                                    outputQueue.offer(packet);
                            } else if (packet.isUdp()) {
                                udpQueue.offer(packet);
                            } else if (packet.isTcp()) {
                                tcpQueue.offer(packet);
                            } else {
                                getNewBuffer = false;
                            }

                            // Runs for every allowed packet whether or not it was queued, so any
                            // monitored traffic can raise the not-logged-in notice.
                            if (appManager.isPortMonitored(uid + "", dprotocol))
                                appManager.notifyIfNotLoggedIn();

                        } else {
                            // Disallowed ports, and packets with uid 0 that are not DNS traffic,
                            // are dropped here.
                            getNewBuffer = false;
                        }
                        // Runs only when a branch above set getNewBuffer to false. For example, an
                        // ICMP packet to an address that is not a DNS server keeps uid 0 and leads
                        // to refreshRecentApp("0", dnsCache).
                        if (!getNewBuffer)
                            appManager.refreshRecentApp(uid + "", dnsCache);

                    } else {
                        // A count of zero or less means nothing was read: the same buffer is kept
                        // and the thread sleeps 5 ms before trying again, and an interrupt during
                        // the sleep ends the loop.
                        getNewBuffer = false;
                        Thread.sleep(5);
                    }
                } catch (InterruptedException ie) {
                    Timber.d("Stopping");
                    break;
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    break;
                }
            }

        } catch (Exception e) {
            Timber.d(e.getMessage());
        } finally {
            try {
                Timber.d("Stopped");
                // inputChannel stays null if opening the stream failed, so it is checked before it
                // is closed.
                if (inputChannel != null) {
                    inputChannel.close();
                }
            } catch (IOException e) {
                Timber.d("can't close vpnoutput");
            }
        }
    }
}
