package ph.com.calmebex.netphone.apex.service.local;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

import ph.com.calmebex.netphone.apex.service.managers.ApplicationManager;
import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;
import ph.com.calmebex.netphone.apex.service.packet.Packet;
import ph.com.calmebex.netphone.apex.service.packet.Packet.TCPHeader;
import ph.com.calmebex.netphone.apex.service.packet.TransmissionControlBlock;

import timber.log.Timber;

/**
 * Selects on the SocketChannels TCPOutput registered: a finished connect is answered with SYN-ACK,
 * data from the network goes to the device as one segment at a time (the next is read once the
 * device acknowledged it), the end of the network's data as FIN. Replies are built from the
 * block's packet and queued for the device writer.
 */
public class TCPInput implements Runnable {
    private static final int HEADER_SIZE = Packet.IP4_HEADER_SIZE + Packet.TCP_HEADER_SIZE;

    private LinkedBlockingQueue<ByteBuffer> outputQueue;
    private Selector selector;
    private ApplicationManager applicationManager;

    public TCPInput(LinkedBlockingQueue<ByteBuffer> outputQueue, Selector selector, ApplicationManager applicationManager) {
        this.outputQueue = outputQueue;
        this.selector = selector;
        this.applicationManager = applicationManager;
    }

    @Override
    public void run() {
        try {
            Timber.i("Started");
            while (!Thread.interrupted()) {
                // The one-second timeout returns control regularly, so an interrupt is noticed
                // even when no traffic arrives.
                int readyChannels = selector.select(1000);
                if (readyChannels == 0) {
                    Thread.sleep(10);
                    continue;
                }

                Iterator<SelectionKey> keyIterator = selector.selectedKeys().iterator();
                while (keyIterator.hasNext() && !Thread.currentThread().isInterrupted()) {
                    SelectionKey key = keyIterator.next();
                    keyIterator.remove();
                    if (!key.isValid()) {
                        continue;
                    }
                    TransmissionControlBlock tcb = (TransmissionControlBlock) key.attachment();
                    try {
                        if (key.isConnectable()) {
                            processConnect(key, tcb);
                        } else if (key.isReadable()) {
                            processInput(key, tcb);
                        }
                    } catch (CancelledKeyException e) {
                        // the block was closed meanwhile
                        Timber.d("closed: " + tcb.key);
                    }
                }
            }
        } catch (InterruptedException e) {
            Timber.i("Stopping");
        } catch (ClosedSelectorException e) {
            Timber.i("Stopping");
        } catch (IOException e) {
            Timber.w(e.toString());
        } finally {
            Timber.d("Stopped");
        }
    }

    private void processConnect(SelectionKey key, TransmissionControlBlock tcb) {
        ByteBuffer responseBuffer = ByteBufferPool.obtain();
        synchronized (tcb) {
            try {
                if (!tcb.channel.finishConnect()) {
                    ByteBufferPool.release(responseBuffer);
                    return;
                }
                tcb.status = TransmissionControlBlock.Status.SYN_RECEIVED;
                tcb.packet.updateTcpBuffer(responseBuffer, (byte) (TCPHeader.SYN | TCPHeader.ACK),
                        tcb.sendSeq, tcb.sendAck, 0);
                tcb.sendSeq = (tcb.sendSeq + 1) & 0xFFFFFFFFL;
                // reading starts when the device acknowledges the SYN-ACK
                key.interestOps(0);
            } catch (IOException e) {
                Timber.d("Connection error: " + tcb.key + " " + e);
                tcb.packet.updateTcpBuffer(responseBuffer, (byte) TCPHeader.RST, 0, tcb.sendAck, 0);
                TransmissionControlBlock.remove(tcb);
            }
        }
        outputQueue.offer(responseBuffer);
    }

    private void processInput(SelectionKey key, TransmissionControlBlock tcb) {
        ByteBuffer receiveBuffer = ByteBufferPool.obtain();
        // Leave space for the IP and TCP headers
        receiveBuffer.position(HEADER_SIZE);

        synchronized (tcb) {
            int readBytes;
            try {
                readBytes = tcb.channel.read(receiveBuffer);
            } catch (IOException e) {
                Timber.d("Network read error: " + tcb.key + " " + e);
                tcb.packet.updateTcpBuffer(receiveBuffer, (byte) TCPHeader.RST, 0, tcb.sendAck, 0);
                outputQueue.offer(receiveBuffer);
                TransmissionControlBlock.remove(tcb);
                return;
            }

            if (readBytes == 0) {
                ByteBufferPool.release(receiveBuffer);
                return;
            }
            // nothing more is read until the device acknowledges this segment or the FIN
            key.interestOps(0);
            if (readBytes == -1) {
                // the server closed its side: FIN to the device, whose ACK ends the block
                tcb.status = TransmissionControlBlock.Status.LAST_ACK;
                tcb.packet.updateTcpBuffer(receiveBuffer, (byte) (TCPHeader.FIN | TCPHeader.ACK),
                        tcb.sendSeq, tcb.sendAck, 0);
                tcb.sendSeq = (tcb.sendSeq + 1) & 0xFFFFFFFFL;
            } else {
                tcb.packet.updateTcpBuffer(receiveBuffer, (byte) (TCPHeader.PSH | TCPHeader.ACK),
                        tcb.sendSeq, tcb.sendAck, readBytes);
                tcb.sendSeq = (tcb.sendSeq + readBytes) & 0xFFFFFFFFL;
                tcb.ackPending = true;
            }
        }
        outputQueue.offer(receiveBuffer);
    }
}
