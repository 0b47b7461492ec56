/*
 * Waits on a selector for UDP replies on registered datagram channels and builds each reply in a
 * pooled buffer that leaves room for IPv4 and UDP headers. The Packet attached to each key is used
 * as the header template for its reply. Replies whose source is the first or second DNS server
 * from IpAddressManager get a fixed public resolver address as their source, with checksums
 * recomputed. Finished buffers go to the output queue with their position at the end of the
 * packet.
 */
package ph.com.calmebex.netphone.apex.service.local;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import ph.com.calmebex.netphone.apex.service.managers.IpAddressManager;
import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;
import ph.com.calmebex.netphone.apex.service.packet.Packet;

import timber.log.Timber;

public class UDPInput implements Runnable {
    private LinkedBlockingQueue<ByteBuffer> outputQueue;
    private Selector selector;
    private IpAddressManager ipAddressManager;

    public UDPInput(LinkedBlockingQueue<ByteBuffer> outputQueue, Selector selector, IpAddressManager ipAddressManager) {
        super();
        this.outputQueue = outputQueue;
        this.selector = selector;
        this.ipAddressManager = ipAddressManager;
    }

    @Override
    public void run() {
        try {
            Timber.i("Started");
            while (!Thread.interrupted()) {

                try {
                    // Waits at most one second and returns 0 on timeout, after which the loop
                    // pauses 10 ms and checks the interrupt flag again.
                    int readyChannels = selector.select(1000);

                    if (readyChannels == 0) {
                        Thread.sleep(10);
                    } else {
                        Timber.d("udp put");

                        Set<SelectionKey> keys = selector.selectedKeys();
                        Iterator<SelectionKey> keyIterator = keys.iterator();

                        while (keyIterator.hasNext() && !Thread.currentThread().isInterrupted()) {
                            SelectionKey key = keyIterator.next();
                            if (key.isValid() && key.isReadable()) {
                                // Selected keys stay in the set until removed, so removing it here
                                // stops the same readiness from being handled twice; keys that are
                                // not valid and readable stay in the set.
                                keyIterator.remove();

                                // The payload is read at offset 28, which is a 20-byte IPv4 header
                                // without options plus an 8-byte UDP header, so the headers can be
                                // filled in front of it.
                                ByteBuffer receiveBuffer = ByteBufferPool.obtain();
                                // Leave space for the IP and UDP headers
                                receiveBuffer.position(28);

                                DatagramChannel inputChannel = (DatagramChannel) key.channel();
                                Packet referencePacket = (Packet) key.attachment();
                                int readBytes = inputChannel.read(receiveBuffer);
                                if (readBytes>0) {
                                    referencePacket.updateUdpBuffer(receiveBuffer, readBytes);
                                    // Ends the buffer after headers and payload so a consumer that
                                    // flips it gets the whole packet: 40 payload bytes give
                                    // position 68, then limit 68 after the flip.
                                    receiveBuffer.position(28 + readBytes);
                                    String srcPort = referencePacket.udpHeader.sourcePort + "";
                                    String destPort = referencePacket.udpHeader.destinationPort + "";
                                    Timber.d("dns response: " + referencePacket.ip4Header.sourceAddress.toString() + ":" + srcPort + "  " + referencePacket.ip4Header.destinationAddress.toString() + ":" + destPort);
                                    InetAddress newDest=null;
                                    // The reply's source is compared as text with the configured
                                    // DNS servers, and the second one is checked only when the
                                    // list has more than one entry.
                                    if (referencePacket.ip4Header.sourceAddress.getHostAddress().equals(ipAddressManager.getDnsServers().get(0))) {
                                        newDest=InetAddress.getByName("8.8.8.8");
                                    } else if (ipAddressManager.getDnsServers().size()>1 && referencePacket.ip4Header.sourceAddress.getHostAddress().equals(ipAddressManager.getDnsServers().get(1))) {
                                        newDest=InetAddress.getByName("8.8.4.4");
                                    }

                                    if (newDest != null) {
                                        Timber.d("dns hotswapping ip");
                                        // The position of backingBuffer is saved before the
                                        // rewrite and put back afterwards, so the rewrite leaves
                                        // it where it was.
                                        int startPosition = referencePacket.backingBuffer.position();

                                        referencePacket.ip4Header.writeSourceAddress(referencePacket.backingBuffer, newDest.getAddress());

                                        // Both checksums must be redone, because the UDP checksum
                                        // also covers the IP addresses through its pseudo-header.
                                        referencePacket.updateIp4Checksum();
                                        referencePacket.updateUdpChecksum();
                                        referencePacket.backingBuffer.position(startPosition);
                                    }

                                    outputQueue.offer(receiveBuffer);
                                    Timber.d("got something from udp");
                                } else {
                                    // Nothing read, return the buffer to the pool
                                    ByteBufferPool.release(receiveBuffer);
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    throw e;
                } catch (IOException e) {
                    // An I/O failure is logged and the loop goes on to the next select.
                    Timber.w(e.toString());
                }
            }
        } catch (InterruptedException e) {
            // Reached when sleep is interrupted; an interrupt seen by the loop condition leaves
            // the loop without this message.
            Timber.i("Stopping");
        } finally {
            Timber.d("Stopped");
        }
    }
}
