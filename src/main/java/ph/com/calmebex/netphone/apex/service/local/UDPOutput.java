package ph.com.calmebex.netphone.apex.service.local;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.concurrent.LinkedBlockingQueue;

import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.service.managers.IpAddressManager;
import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;
import ph.com.calmebex.netphone.apex.service.packet.Packet;
import ph.com.calmebex.netphone.commons.EvictedLruCache;

import timber.log.Timber;

/**
 * <b> Takes captured UDP packets from the queue
 * and sends them out through datagram channels</b>
 */

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class UDPOutput implements Runnable {

    //<editor-fold desc="Members">
    private Selector selector;
    /**
     * Shared with the producer thread; take() blocks this thread until a packet is queued.
     */
    private LinkedBlockingQueue<Packet> packetQueue;
    private ApexService apexService;
    private IpAddressManager ipAddressManager;
    /**
     * The callback closes each channel the cache hands back on eviction, and closing a channel
     * also cancels its selector registration.
     */
    private EvictedLruCache<String, DatagramChannel> channelCache = new EvictedLruCache<>(50,
            new EvictedLruCache.EvictedCallback<DatagramChannel>() {
                @Override
                public void onEvicted(DatagramChannel value) {
                    closeChannel(value);
                }
            });
    //</editor-fold>

    //<editor-fold desc="Constructors">
    public UDPOutput(LinkedBlockingQueue<Packet> packetQueue, Selector selector, IpAddressManager ipAddressManager, ApexService apexService){
        this.packetQueue = packetQueue;
        this.selector = selector;
        this.ipAddressManager = ipAddressManager;
        this.apexService = apexService;
    }
    //</editor-fold>

    //<editor-fold desc="Functions">
    private void evictAllChannels() {
        // Called only from run's finally block, so cached channels are released on every way out
        // of the loop.
        channelCache.evictAll();
    }

    /**
     * Close errors are swallowed so cleanup inside catch and finally blocks can't throw again.
     */
    private void closeChannel(DatagramChannel datagramChannel) {
        try {
            datagramChannel.close();
        } catch (IOException e) {
            // Ignore
        }
    }
    //</editor-fold>

    @Override
    public void run() {
        Timber.i("Started");
        try {
            Thread currentThread = Thread.currentThread();
            while (true) {
                String destinationAddress = null;
                DatagramChannel outputChannel = null;
                try {
                    Timber.d("wait for incoming: " + packetQueue.size());
                    // An interrupt while blocked here throws InterruptedException, which the last
                    // catch turns into a clean stop.
                    Packet currentPacket = packetQueue.take();
                    Timber.d("udp took");
                    // Covers an interrupt that arrives while packets are still queued, so take()
                    // returns without throwing.
                    if (currentThread.isInterrupted()) {
                        break;
                    }

                    if (currentPacket == null) {
                        continue;
                    }

                    InetAddress destinationInetAddress = currentPacket.ip4Header.destinationAddress;

                    // Redirect requests for the public Google DNS servers to the device's DNS servers
                    String targetIpAddress = null;

                    if ("8.8.8.8".equals(destinationInetAddress.getHostAddress())) {
                        targetIpAddress = ipAddressManager.getDnsServers().get(0);
                    } else if ("8.8.4.4".equals(destinationInetAddress.getHostAddress())) {
                        if (ipAddressManager.getDnsServers().size() > 1) {
                            targetIpAddress = ipAddressManager.getDnsServers().get(1);
                        } else {
                            targetIpAddress = ipAddressManager.getDnsServers().get(0);
                        }
                    }

                    if (targetIpAddress != null) {
                        Timber.d("reflected " + targetIpAddress);
                        Timber.d("udp packet a" + currentPacket + " " + currentPacket.backingBuffer.position());

                        // The target is a numeric address, so getByName parses it without a
                        // lookup.
                        destinationInetAddress = InetAddress.getByName(targetIpAddress);
                        byte[] address = destinationInetAddress.getAddress();
                        // Saving and restoring the position keeps the later send starting where
                        // the buffer stood before the header write.
                        int pos = currentPacket.backingBuffer.position();
                        currentPacket.ip4Header.writeDestinationAddress(currentPacket.backingBuffer, address);
                        ((Buffer) currentPacket.backingBuffer).position(pos);

                        Timber.d("udp packet b" + currentPacket + " " + currentPacket.backingBuffer.limit());

                        // Both checksums must be redone because the IPv4 header checksum and the
                        // UDP pseudo-header checksum each cover the destination address.
                        currentPacket.updateIp4Checksum();
                        currentPacket.updateUdpChecksum();
                    }

                    int destinationPort = currentPacket.udpHeader.destinationPort;
                    int sourcePort = currentPacket.udpHeader.sourcePort;

                    destinationAddress = destinationInetAddress.getHostAddress() + ":" + destinationPort + ":" + sourcePort;
                    outputChannel = channelCache.get(destinationAddress);
                    ByteBuffer payloadBuffer;
                    if (outputChannel == null) {
                        // New DatagramChannel
                        outputChannel = DatagramChannel.open();
                        // Binding to the device address and the packet's source port keeps that
                        // port on outgoing traffic; if the bind fails, the error is only logged
                        // and connect binds the channel to an automatic local port.
                        if (!(ipAddressManager.getIpAddress() == null || ipAddressManager.getIpAddress().equals(""))) {
                            InetSocketAddress localAddress = new InetSocketAddress(ipAddressManager.getIpAddress(), sourcePort);
                            try {
                                outputChannel.socket().setReuseAddress(true);
                                outputChannel.socket().bind(localAddress);
                            } catch (BindException e) {
                                Timber.e(localAddress.toString() + " " + e.toString(), e);
                            }
                        }
                        try {
                            apexService.protect(outputChannel.socket());
                            // Connecting fixes the remote peer, so write() needs no address and
                            // the channel only receives datagrams from that peer.
                            outputChannel.connect(new InetSocketAddress(destinationInetAddress, destinationPort));
                            outputChannel.configureBlocking(false);
                        } catch (IOException e) {
                            // The packet is dropped and its buffer returned to the pool before
                            // going on to the next packet.
                            Timber.d("Connection error: " + destinationAddress, e);
                            closeChannel(outputChannel);
                            payloadBuffer = currentPacket.backingBuffer;
                            ByteBufferPool.release(payloadBuffer);
                            continue;
                        }

                        // The attachment registered below carries the swapped addresses, so
                        // whatever reads this key gets a packet oriented for the reply direction.
                        currentPacket.swapSourceAndDestination();
                        // register() blocks while another thread is inside select() on this
                        // selector, so the selector is woken first.
                        selector.wakeup();
                        outputChannel.register(selector, SelectionKey.OP_READ, currentPacket);
                        Timber.d("protect: " + apexService.protect(outputChannel.socket()));
                        // Cached only after connect and register succeed, so later packets with
                        // the same key reuse this channel.
                        channelCache.put(destinationAddress, outputChannel);
                    }

                    Timber.d("currentPacket.ip4Header.destinationAddress.getHostAddress(): " + currentPacket.ip4Header.destinationAddress.getHostAddress() + " - " + currentPacket.ip4Header.sourceAddress.getHostAddress());
                    Timber.d("mIpAddressManager.getIpAddress(): " + ipAddressManager.getIpAddress());

                    // Write to udp
                    ByteBuffer sendBuffer = currentPacket.backingBuffer;
                    apexService.protect(outputChannel.socket());
                    try {
                        int payloadSize = 0;
                        // A non-blocking datagram write sends the whole datagram or returns 0, so
                        // this loop repeats until the buffer is drained.
                        while (sendBuffer.hasRemaining()) {
                            payloadSize += outputChannel.write(sendBuffer);
                        }
                        Timber.d("wrote: " + payloadSize);
                    } catch (IOException e) {
                        // Dropping the channel from the cache makes the next packet with this key
                        // open a fresh one; the buffer is still released below.
                        Timber.d("Network write error: " + destinationAddress, e);
                        channelCache.remove(destinationAddress);
                        closeChannel(outputChannel);
                    }
                    payloadBuffer = currentPacket.backingBuffer;
                    ByteBufferPool.release(payloadBuffer);
                } catch (IOException e) {
                    // Reached from getByName, open, bind, register or the DNS rewrite; the channel
                    // may not be cached yet, hence the separate null checks.
                    Timber.w(e.toString());
                    if (destinationAddress != null) {
                        channelCache.remove(destinationAddress);
                    }
                    if (outputChannel != null) {
                        closeChannel(outputChannel);
                    }
                } catch (NullPointerException e) {
                    Timber.w(e.toString());
                    if (destinationAddress != null) {
                        channelCache.remove(destinationAddress);
                    }
                    if (outputChannel != null) {
                        closeChannel(outputChannel);
                    }
                } catch (InterruptedException e) {
                    Timber.i("Stopping");
                    break;
                }
            }
        } catch (Exception exception) {
            // Any other exception, such as an index error from an empty DNS server list, ends the
            // worker.
            Timber.e(exception, exception.getMessage());
        } finally {
            Timber.d("Stopped");
            evictAllChannels();
        }
    }

}
