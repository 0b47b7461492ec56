/*
 * Reads datagrams from channels registered with the shared selector, turns server data into
 * packets for the inbound queue, and acts on server control messages. The run loop selects with a
 * one-second timeout and reads each readable key into a pooled buffer. It then branches on the
 * buffer's first byte: a non-zero byte means a packet to rewrite and queue, and a zero byte means
 * a control message. A queued buffer passes to the queue's consumer, and every other buffer goes
 * back to the pool. The thread stops when interrupted, and it sends message 2002 to the handler
 * when the selector is closed or the server ends the session.
 */
package ph.com.calmebex.netphone.apex.service.remote;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import ph.com.calmebex.netphone.apex.service.managers.RemoteConnectionManager;
import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;
import ph.com.calmebex.netphone.apex.service.packet.Packet;

import timber.log.Timber;

public class RemoteInput implements Runnable {
    private LinkedBlockingQueue<ByteBuffer> inboundQueue;
    private Selector selector;

    private Handler handler;
    private RemoteConnectionManager connectionManager;
    /**
     * Four fixed bytes handed to the header writer of every data packet; they are set once in the
     * constructor and never changed.
     */
    private byte[] header;

    public RemoteInput(Selector selector, Handler handler,
                       LinkedBlockingQueue<ByteBuffer> inboundQueue,
                       RemoteConnectionManager connectionManager) {
        this.selector = selector;
        this.inboundQueue = inboundQueue;
        this.connectionManager = connectionManager;
        this.handler = handler;
        this.header = new byte[4];
        this.header[0] = (byte) 10;
        this.header[1] = (byte) 0;
        this.header[2] = (byte) 0;
        this.header[3] = (byte) 2;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void run() {
        try {
            Timber.d("Started");

            if (Thread.interrupted()) {
                return;
            }

            while (!Thread.interrupted()) {
                try {
                    // The one-second timeout lets the loop recheck the interrupt flag even when
                    // nothing arrives; a zero result also sleeps 10 ms before selecting again.
                    int readyChannels = this.selector.select(1000);
                    if (readyChannels == 0) {
                        Thread.sleep(10);
                        Timber.d("i am sleeping");
                        continue;
                    }
                    Set<SelectionKey> keys = this.selector.selectedKeys();
                    Iterator<SelectionKey> keyIterator = keys.iterator();
                    // Only keys that are both valid and readable are removed from the selected set
                    // and read; the inner loop also stops early once the thread is interrupted.
                    while (keyIterator.hasNext() && !Thread.currentThread().isInterrupted()) {
                        SelectionKey key = keyIterator.next();
                        if ((key.isValid()) && (key.isReadable())) {
                            keyIterator.remove();

                            // Each read takes a buffer from the pool, and every branch below must
                            // either queue it or release it.
                            ByteBuffer receiveBuffer = ByteBufferPool.obtain();

                            DatagramChannel inputChannel = (DatagramChannel) key.channel();

                            int readBytes = inputChannel.read(receiveBuffer);
                            long startTime = System.currentTimeMillis();
                            long endTime = 0;
                            if (readBytes > 0) {
                                Timber.d("got remote: " + readBytes);

                                // A zero first byte marks a control message from the server; any
                                // other value is treated as a packet.
                                if (receiveBuffer.get(0) != (byte) 0) {
                                    // Flipping limits the buffer to the bytes just received, so
                                    // Packet parses only those bytes.
                                    receiveBuffer.flip();

                                    Packet packet = new Packet(receiveBuffer);
                                    Timber.d("raw incoming: " + packet);

                                    packet.headerWriter.writeHeader(packet.buffer, header);

                                    if (packet.isTcp()) {
                                        Timber.d("got tcp");
                                        // The TCP adjustment gets the received length minus 20, so
                                        // a 60-byte datagram passes 40.
                                        packet.adjustTcp(readBytes - 20, 0);
                                    } else if (packet.isUdp()) {
                                        Timber.d("got udp");
                                        packet.updateUdpSource();
                                    } else {
                                        Timber.d("got something else");
                                    }
                                    packet.finish();
                                    // After finish, the position is set back to the received
                                    // length, the same state the buffer had right after the read;
                                    // once offered, the buffer belongs to the queue.
                                    packet.buffer.position(readBytes);
                                    inboundQueue.offer(packet.buffer);
                                } else if (receiveBuffer.get(0) == (byte) 0) {
                                    // Control message from the server
                                    if (receiveBuffer.get(1) == (byte) 2) {
                                        // Control type 2 ends the session: the connection flag is
                                        // cleared, byte 2 holds the server's error code for the
                                        // log, and the handler gets 2002.
                                        connectionManager.setConnected(false);
                                        byte errorCode = receiveBuffer.get(2);
                                        Timber.d("terminating connection");
                                        handler.sendEmptyMessage(2002);
                                        Timber.e("getting error from server: " + errorCode);
                                    } else if (receiveBuffer.get(1) == (byte) 4) {
                                        // Type 4 needs no reply and is only logged.
                                        Timber.d("heartbeat from server");
                                    } else {
                                        Timber.d("got unknown from server");
                                    }
                                    ByteBufferPool.release(receiveBuffer);
                                } else {
                                    ByteBufferPool.release(receiveBuffer);
                                }
                                endTime = System.currentTimeMillis() - startTime;
                                Timber.d("got took: " + endTime + " : " + readBytes);
                            } else {
                                ByteBufferPool.release(receiveBuffer);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // InterruptedException from the sleep is rethrown to the outer catch, so the
                    // loop ends instead of logging it as a general error.
                    throw e;
                } catch(ClosedSelectorException e) {
                    // A closed selector cannot be used again, so the handler is told with 2002 and
                    // the loop exits.
                    handler.sendEmptyMessage(2002);
                    break;
                } catch (IOException e) {
                    // An I/O error on one read is logged, and the loop keeps selecting.
                    Timber.e(e.toString());
                } catch (Exception e) {
                    Timber.e(e, e.getMessage());
                    Timber.e("General Exception" + e.getMessage());
                }
            }
        } catch (InterruptedException e) {
            Timber.d("Stopping");
        } finally {
            Timber.d("Stopped");
        }
    }

}
