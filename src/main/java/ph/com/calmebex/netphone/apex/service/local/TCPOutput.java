package ph.com.calmebex.netphone.apex.service.local;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import ph.com.calmebex.netphone.apex.ApexService;
import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;
import ph.com.calmebex.netphone.apex.service.packet.Packet;
import ph.com.calmebex.netphone.apex.service.packet.Packet.TCPHeader;
import ph.com.calmebex.netphone.apex.service.packet.TransmissionControlBlock;

import timber.log.Timber;

/**
 * Takes captured TCP packets from the queue and plays the far end of each connection for the
 * device: a SYN opens a protected SocketChannel to the destination (one TransmissionControlBlock
 * per flow), payloads are written to that channel and acknowledged, FIN and RST close it. Replies
 * to the device go to the buffer queue; data from the network is read by TCPInput.
 *
 * In a block, sendSeq/sendAck are the sequence and acknowledgement numbers this side sends to the
 * device, recvSeq/recvAck the last ones the device sent, ackPending is set while data sent to the
 * device awaits its acknowledgement.
 */
public class TCPOutput implements Runnable {
    private LinkedBlockingQueue<Packet> inputQueue;
    private LinkedBlockingQueue<ByteBuffer> outputQueue;
    private Selector selector;
    private ApexService vpnService;
    private Random random = new Random();

    public TCPOutput(LinkedBlockingQueue<Packet> inputQueue, LinkedBlockingQueue<ByteBuffer> outputQueue,
                     Selector selector, ApexService vpnService) {
        this.inputQueue = inputQueue;
        this.outputQueue = outputQueue;
        this.selector = selector;
        this.vpnService = vpnService;
    }

    @Override
    public void run() {
        Timber.i("Started");
        try {
            Thread currentThread = Thread.currentThread();
            while (true) {
                Packet currentPacket = inputQueue.take();
                if (currentThread.isInterrupted() || !selector.isOpen()) {
                    break;
                }

                // the packet's buffer holds the payload from its position; it goes back to the
                // pool once handled, as the block keeps only the header fields
                ByteBuffer payloadBuffer = currentPacket.backingBuffer;
                ByteBuffer responseBuffer = ByteBufferPool.obtain();

                InetAddress destinationAddress = currentPacket.ip4Header.destinationAddress;
                TCPHeader tcpHeader = currentPacket.tcpHeader;
                int destinationPort = tcpHeader.destinationPort;
                int sourcePort = tcpHeader.sourcePort;

                String key = destinationAddress.getHostAddress() + ":" + destinationPort + ":" + sourcePort;
                TransmissionControlBlock tcb = TransmissionControlBlock.get(key);
                try {
                    if (tcb == null) {
                        initializeConnection(key, destinationAddress, destinationPort, currentPacket, tcpHeader, responseBuffer);
                    } else if (tcpHeader.isSYN()) {
                        processDuplicateSyn(tcb, tcpHeader, responseBuffer);
                    } else if (tcpHeader.isRST()) {
                        closeCleanly(tcb);
                    } else if (tcpHeader.isFIN()) {
                        processFin(tcb, tcpHeader, payloadBuffer, responseBuffer);
                    } else if (tcpHeader.isACK()) {
                        processAck(tcb, tcpHeader, payloadBuffer, responseBuffer);
                    }
                } catch (IOException | RuntimeException e) {
                    Timber.d("tcp error: " + key + " " + e);
                    if (tcb != null) {
                        sendRst(tcb, responseBuffer);
                    }
                }

                // nothing was queued for the device: the response buffer goes back to the pool
                if (responseBuffer.position() == 0) {
                    ByteBufferPool.release(responseBuffer);
                }
                ByteBufferPool.release(payloadBuffer);
            }
        } catch (InterruptedException e) {
            Timber.i("Stopping");
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        } finally {
            Timber.d("Stopped");
            TransmissionControlBlock.clearAll();
        }
    }

    private void initializeConnection(String key, InetAddress destinationAddress, int destinationPort,
                                      Packet currentPacket, TCPHeader tcpHeader, ByteBuffer responseBuffer)
            throws IOException {
        // the block's packet is the template of every reply, so it is turned to face the device
        currentPacket.swapSourceAndDestination();
        if (!tcpHeader.isSYN()) {
            // no connection for this flow: the device is told to drop it
            currentPacket.updateTcpBuffer(responseBuffer, (byte) TCPHeader.RST, 0,
                    (tcpHeader.sequenceNumber + 1) & 0xFFFFFFFFL, 0);
            outputQueue.offer(responseBuffer);
            return;
        }

        SocketChannel outputChannel = SocketChannel.open();
        outputChannel.configureBlocking(false);
        vpnService.protect(outputChannel.socket());

        TransmissionControlBlock tcb = new TransmissionControlBlock(key, random.nextInt(Short.MAX_VALUE + 1),
                (tcpHeader.sequenceNumber + 1) & 0xFFFFFFFFL, tcpHeader.sequenceNumber, tcpHeader.acknowledgementNumber,
                outputChannel, currentPacket);
        TransmissionControlBlock.put(key, tcb);

        synchronized (tcb) {
            try {
                if (outputChannel.connect(new InetSocketAddress(destinationAddress, destinationPort))) {
                    tcb.status = TransmissionControlBlock.Status.SYN_RECEIVED;
                    sendSynAck(tcb, responseBuffer);
                    selector.wakeup();
                    tcb.selectionKey = outputChannel.register(selector, 0, tcb);
                } else {
                    // TCPInput answers SYN-ACK once the connection is made
                    tcb.status = TransmissionControlBlock.Status.SYN_SENT;
                    selector.wakeup();
                    tcb.selectionKey = outputChannel.register(selector, SelectionKey.OP_CONNECT, tcb);
                }
            } catch (IOException e) {
                Timber.d("Connection error: " + key + " " + e);
                currentPacket.updateTcpBuffer(responseBuffer, (byte) TCPHeader.RST, 0, tcb.sendAck, 0);
                outputQueue.offer(responseBuffer);
                TransmissionControlBlock.remove(tcb);
            }
        }
    }

    private void sendSynAck(TransmissionControlBlock tcb, ByteBuffer responseBuffer) {
        tcb.packet.updateTcpBuffer(responseBuffer, (byte) (TCPHeader.SYN | TCPHeader.ACK), tcb.sendSeq, tcb.sendAck, 0);
        tcb.sendSeq = (tcb.sendSeq + 1) & 0xFFFFFFFFL;
        outputQueue.offer(responseBuffer);
    }

    private void processDuplicateSyn(TransmissionControlBlock tcb, TCPHeader tcpHeader, ByteBuffer responseBuffer) {
        synchronized (tcb) {
            if (tcb.status == TransmissionControlBlock.Status.SYN_SENT) {
                // still connecting: the SYN-ACK follows when the connection is made
                return;
            }
            if (tcb.status == TransmissionControlBlock.Status.SYN_RECEIVED) {
                // our SYN-ACK was missed: send it again
                tcb.sendSeq = (tcb.sendSeq - 1) & 0xFFFFFFFFL;
                sendSynAck(tcb, responseBuffer);
                return;
            }
        }
        sendRst(tcb, responseBuffer);
    }

    private void processFin(TransmissionControlBlock tcb, TCPHeader tcpHeader, ByteBuffer payloadBuffer,
                            ByteBuffer responseBuffer) throws IOException {
        synchronized (tcb) {
            int payloadSize = payloadBuffer.limit() - payloadBuffer.position();
            writeToNetwork(tcb, payloadBuffer);
            tcb.recvSeq = tcpHeader.sequenceNumber;
            tcb.recvAck = tcpHeader.acknowledgementNumber;
            tcb.sendAck = (tcpHeader.sequenceNumber + payloadSize + 1) & 0xFFFFFFFFL;
            acknowledged(tcb, tcpHeader);

            if (tcb.status == TransmissionControlBlock.Status.LAST_ACK) {
                // both sides have closed
                tcb.packet.updateTcpBuffer(responseBuffer, (byte) TCPHeader.ACK, tcb.sendSeq, tcb.sendAck, 0);
                outputQueue.offer(responseBuffer);
                TransmissionControlBlock.remove(tcb);
                return;
            }
            // the device is done sending: the server sees the end of its data, and its own answer
            // still comes through TCPInput, which sends our FIN at its end
            tcb.status = TransmissionControlBlock.Status.CLOSE_WAIT;
            tcb.channel.shutdownOutput();
            tcb.packet.updateTcpBuffer(responseBuffer, (byte) TCPHeader.ACK, tcb.sendSeq, tcb.sendAck, 0);
            outputQueue.offer(responseBuffer);
        }
    }

    private void processAck(TransmissionControlBlock tcb, TCPHeader tcpHeader, ByteBuffer payloadBuffer,
                            ByteBuffer responseBuffer) throws IOException {
        int payloadSize = payloadBuffer.limit() - payloadBuffer.position();
        synchronized (tcb) {
            tcb.recvAck = tcpHeader.acknowledgementNumber;
            if (tcb.status == TransmissionControlBlock.Status.SYN_RECEIVED) {
                // handshake done: data from the network may now be read
                tcb.status = TransmissionControlBlock.Status.ESTABLISHED;
                selector.wakeup();
                tcb.selectionKey.interestOps(SelectionKey.OP_READ);
            } else if (tcb.status == TransmissionControlBlock.Status.LAST_ACK) {
                // the device acknowledged our FIN
                closeCleanly(tcb);
                return;
            }

            acknowledged(tcb, tcpHeader);

            if (payloadSize == 0) {
                return;
            }
            if (tcpHeader.sequenceNumber == tcb.sendAck) {
                // the next expected data: forward it; anything else (a resend) is only acknowledged
                writeToNetwork(tcb, payloadBuffer);
                tcb.recvSeq = tcpHeader.sequenceNumber;
                tcb.sendAck = (tcpHeader.sequenceNumber + payloadSize) & 0xFFFFFFFFL;
            }
            tcb.packet.updateTcpBuffer(responseBuffer, (byte) TCPHeader.ACK, tcb.sendSeq, tcb.sendAck, 0);
            outputQueue.offer(responseBuffer);
        }
    }

    private void acknowledged(TransmissionControlBlock tcb, TCPHeader tcpHeader) {
        if (tcb.ackPending && tcpHeader.isACK() && tcpHeader.acknowledgementNumber == tcb.sendSeq) {
            // everything sent to the device is acknowledged: read the next piece
            tcb.ackPending = false;
            selector.wakeup();
            tcb.selectionKey.interestOps(SelectionKey.OP_READ);
        }
    }

    private void writeToNetwork(TransmissionControlBlock tcb, ByteBuffer payloadBuffer) throws IOException {
        while (payloadBuffer.hasRemaining()) {
            tcb.channel.write(payloadBuffer);
        }
    }

    private void sendRst(TransmissionControlBlock tcb, ByteBuffer responseBuffer) {
        synchronized (tcb) {
            tcb.packet.updateTcpBuffer(responseBuffer, (byte) TCPHeader.RST, 0, tcb.sendAck, 0);
            outputQueue.offer(responseBuffer);
        }
        TransmissionControlBlock.remove(tcb);
    }

    private void closeCleanly(TransmissionControlBlock tcb) {
        TransmissionControlBlock.remove(tcb);
    }
}
