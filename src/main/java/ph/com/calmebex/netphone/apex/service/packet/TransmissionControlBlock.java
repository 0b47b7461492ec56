/*
 * Per-connection TCP state plus a static cache of blocks, keyed by an address-and-port string and
 * shared across threads under a lock on the cache. The cache's eviction callback closes the
 * evicted block's socket channel, and remove closes the channel before dropping the entry.
 */
package ph.com.calmebex.netphone.apex.service.packet;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

import ph.com.calmebex.netphone.commons.EvictedLruCache;

public class TransmissionControlBlock {

    private static final String TAG = "TransmissionControlBlock";

    /**
     * remove looks up the entry by this field, so it must equal the ipAndPort string passed to
     * put, or the entry stays cached.
     */
    public String key;
    public long sendSeq;
    public long sendAck;
    public long recvSeq;
    public long recvAck;
    public boolean ackPending;
    public Status status;
    public SocketChannel channel;
    public boolean closing;
    public Packet packet;
    public SelectionKey selectionKey;

    public TransmissionControlBlock(String key, long sendSeq, long sendAck, long recvSeq, long recvAck, SocketChannel channel, Packet packet) {
        this.key = key;
        this.sendSeq = sendSeq;
        this.sendAck = sendAck;
        this.recvSeq = recvSeq;
        this.recvAck = recvAck;
        // status is not set here and stays null until the caller assigns it.
        this.ackPending = false;
        this.channel = channel;
        this.packet = packet;
    }

    private static EvictedLruCache<String, TransmissionControlBlock> cache =
            new EvictedLruCache<>(50, new EvictedLruCache.EvictedCallback<TransmissionControlBlock>() {
                @Override
                public void onEvicted(TransmissionControlBlock tcb) {
                    tcb.closeChannel();
                }
            });

    public static TransmissionControlBlock get(String ipAndPort) {
        synchronized (cache) {
            return cache.get(ipAndPort);
        }
    }

    public static void clearAll() {
        synchronized (cache) {
            cache.evictAll();
        }
    }

    public static void put(String ipAndPort, TransmissionControlBlock tcb) {
        synchronized (cache) {
            cache.put(ipAndPort, tcb);
        }
    }

    public static void remove(TransmissionControlBlock tcb) {
        // The channel is closed before the cache lock is taken, so the close happens outside the
        // synchronized block.
        tcb.closeChannel();
        synchronized (cache) {
            cache.remove(tcb.key);
        }
    }

    private void closeChannel() {
        try {
            channel.close();
        } catch (IOException e) {
            // ignore
        }
    }

    public enum Status {
        SYN_SENT,
        SYN_RECEIVED,
        ESTABLISHED,
        CLOSE_WAIT,
        LAST_ACK
    }

}
