/*
 * Owns the UDP tunnel to the configured server: it connects, authenticates, forwards packets from
 * the outgoing queue and, on exit, sends a goodbye datagram. Connection manager flags choose
 * between two modes in the run loop. While disconnected and asked to reconnect, it opens a
 * protected channel, refreshes the access token and handshakes; otherwise it blocks on the queue.
 * A successful connect registers the channel with the selector shared with the input reader, so
 * replies arrive there. Each forwarded packet is rewritten and sent behind a 0x03-plus-token
 * prefix kept in sendBuffer, and an empty packet stops the thread.
 */
package ph.com.calmebex.netphone.apex.service.remote;

import android.annotation.TargetApi;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.concurrent.LinkedBlockingQueue;

import ph.com.calmebex.netphone.apex.api.VpnApiManager;
import ph.com.calmebex.netphone.apex.service.managers.IpAddressManager;
import ph.com.calmebex.netphone.apex.service.managers.RemoteConnectionManager;
import ph.com.calmebex.netphone.apex.service.packet.ByteBufferPool;
import ph.com.calmebex.netphone.apex.service.packet.Packet;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;

import timber.log.Timber;

public class RemoteOutput implements Runnable {
    private LinkedBlockingQueue<Packet> outgoingQueue;

    private ByteBuffer pooledBuffer;
    private VpnService vpnService;
    private Handler handler;
    private VpnApiManager vpnApiManager;
    private Selector selector;
    private RemoteConnectionManager connectionManager;
    private IpAddressManager ipAddressManager;

    private InetSocketAddress serverAddress;
    private DatagramChannel channel;
    private String host;
    private int port;

    /**
     * Token bytes from the last refresh; they are sent in the handshake, in the disconnect
     * datagram and as the prefix of every data datagram.
     */
    private byte[] accessToken;
    private byte[] header;
    /**
     * Four address bytes the server assigned in the handshake; they become the destination of
     * outgoing packets and are sent back on disconnect, and they are null until a handshake
     * assigns them.
     */
    private byte[] assignedIp;

    /**
     * Holds the prefix written by writeTokenPacket, and each packet is appended after it; with a
     * 32-byte token a packet starts at offset 33, leaving room for 1367 bytes.
     */
    ByteBuffer sendBuffer = ByteBuffer.allocate(1400);

    /**
     * Counts connection attempts since the last success; once it passes five after a failed
     * authentication, the loop gives up reconnecting.
     */
    private int retryCount = 0;

    public RemoteOutput(Selector selector, Handler handler, LinkedBlockingQueue<Packet> outgoingQueue,
            VpnService vpnService, VpnApiManager vpnApiManager, IpAddressManager ipAddressManager,
            RemoteConnectionManager connectionManager) {
        this.outgoingQueue = outgoingQueue;
        this.vpnService = vpnService;
        this.handler = handler;
        this.vpnApiManager = vpnApiManager;
        this.selector = selector;
        this.connectionManager = connectionManager;
        this.ipAddressManager = ipAddressManager;

        this.header = new byte[4];
        this.header[0] = (byte) 10;
        this.header[1] = (byte) 0;
        this.header[2] = (byte) 0;
        this.header[3] = (byte) 2;

        // Starts disconnected; run only tries to connect after another component sets the
        // reconnecting flag.
        connectionManager.setConnected(false);
    }

    /**
     * Errors while closing are swallowed, and a null channel is skipped.
     */
    private void closeChannel(DatagramChannel channel) {
        try {
            if (channel != null) {
                channel.close();
            }
            if (pooledBuffer != null) {
                ByteBufferPool.release(pooledBuffer);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Writes only the 0x03 marker and the token and leaves the buffer unflipped, so run can append
     * each packet right after this prefix.
     */
    private void writeTokenPacket(byte[] accessToken) {
        sendBuffer.clear();
        sendBuffer.put((byte) 0x03);
        sendBuffer.put(accessToken);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void openTunnel() throws IOException, IllegalStateException {
        // A channel from an earlier attempt is closed first, so each attempt starts on a fresh
        // socket.
        if (channel != null) {
            channel.close();
        }
        channel = DatagramChannel.open();

        // VpnService.protect keeps this socket's traffic out of the VPN itself; if protect fails,
        // the attempt is aborted and run retries after a second.
        if (!vpnService.protect(channel.socket())) {
            throw new IllegalStateException("Cannot protect the tunnel");
        }

        loadConfig();
        serverAddress = new InetSocketAddress(host, port);
        // Binds to the manager's local address using the server's port; a BindException is only
        // logged, and connect then proceeds without that binding.
        InetSocketAddress localAddress = new InetSocketAddress(
                ipAddressManager.getIpAddress(), port);
        try {
            channel.socket().setReuseAddress(true);
            channel.socket().bind(localAddress);
        } catch (BindException e) {
            Timber.e(localAddress.toString() + " " + e.toString(), e);
        }
        channel.connect(serverAddress);
        // Non-blocking mode is needed for selector registration, and it also makes the handshake
        // reads return 0 instead of waiting when no reply has arrived yet.
        channel.configureBlocking(false);
    }

    private void loadConfig() {
        host = BuildConfigUtil.getApexHost();
        port = BuildConfigUtil.getApexPort();
    }

    /**
     * Sends up to five 0x01-plus-token requests and sleeps before each read for 10, 1010, 2010,
     * 3010 and 4010 ms, about 10 s in total; it returns false when no accepted answer comes.
     */
    private boolean performHandshake() throws IOException, InterruptedException {
        ByteBuffer handshakeBuffer = ByteBuffer.allocate(1340);

        int backOffTime = 10;
        boolean requiredRetryCount = false;
        for (int i = 0; i < 5; i++) {
            handshakeBuffer.clear();
            handshakeBuffer.put((byte) 0x01);
            handshakeBuffer.put(accessToken).flip();
            channel.write(handshakeBuffer);

            handshakeBuffer.clear();
            Thread.sleep(backOffTime);

            int readBytes = channel.read(handshakeBuffer);
            Timber.i("handshake start");
            if (readBytes > 0) {
                Timber.i("handshake got");
                // A reply with first byte 0 is a handshake answer; a reply with any other first
                // byte is ignored, and the next request is sent.
                if ((readBytes > 0) && (handshakeBuffer.get(0) == 0)) {
                    if (handshakeBuffer.get(1) == 1) {
                        // Type 1 carries the assigned address in bytes 61 to 64; they are kept raw
                        // for packet rewriting, and for the log they are formatted as dotted
                        // decimal with & 0xFF so bytes above 127 print unsigned.
                        assignedIp = new byte[]{
                                handshakeBuffer.get(61), handshakeBuffer.get(62),
                                handshakeBuffer.get(63), handshakeBuffer.get(64)
                        };
                        String ip = (handshakeBuffer.get(61) & 0xFF) + "." + (handshakeBuffer.get(62) & 0xFF) + "."
                                + (handshakeBuffer.get(63) & 0xFF) + "." + (handshakeBuffer.get(64) & 0xFF);
                        connectionManager.setConnected(true);
                        Timber.i("handshake ip: " + ip);
                        return true;
                    } else if (handshakeBuffer.get(1) == 2) {
                        // Type 2 with status 0 returns true with the connection flag cleared and
                        // no assigned address; a non-zero status is logged and falls through to
                        // the break.
                        if (handshakeBuffer.get(2) == 0) {
                            connectionManager.setConnected(false);
                            assignedIp = null;
                            return true;
                        } else {
                            Timber.e("failed to parse ip " + handshakeBuffer.get(1) + " : " + handshakeBuffer.get(2));
                        }
                    }
                    // Any answer that did not return ends the attempts, so the method returns
                    // false.
                    break;
                }
            }
            backOffTime += 1000;
        }

        return requiredRetryCount;
    }

    /**
     * The goodbye datagram of 0x04, token and assigned address is sent only when both token and
     * address are known; the channel is closed either way.
     */
    private void disconnect() {
        ByteBuffer disconnectBuffer = ByteBufferPool.obtain();

        try {
            try {
                if ((accessToken != null)
                        && (assignedIp != null)) {
                    disconnectBuffer.put((byte) 0x04);
                    disconnectBuffer.put(accessToken);
                    disconnectBuffer.put(assignedIp);
                    disconnectBuffer.flip();
                    Timber.i("disconnecting cleanly");
                    channel.write(disconnectBuffer);
                }
                channel.close();
            } catch (NullPointerException e) {
                Timber.e("NullPointerException" + e.getMessage());
            } catch (IOException e) {
                Timber.e("IOException" + e.getMessage());
            }
        } finally {
            ByteBufferPool.release(disconnectBuffer);
            // The interrupt flag is set again in every case, so the calling thread still sees
            // itself as stopping.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns true only when the token refresh yields a value and the handshake succeeds; a null
     * token sends 2004, a failed handshake sends 2005, and exceptions are logged and give false.
     */
    public boolean authenticate() {
        try {
            String accessTokenRefreshed = vpnApiManager.refreshAccessToken();
            Timber.i("getaccess token: " + (accessTokenRefreshed != null ? "<redacted>" : "null"));
            if (accessTokenRefreshed != null) {
                accessToken = accessTokenRefreshed.getBytes();

                boolean requiredRetryCount = performHandshake();
                if (!requiredRetryCount) {
                    handler.sendEmptyMessage(2005);
                }
                return requiredRetryCount;
            } else {
                handler.sendEmptyMessage(2004);
            }
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void run() {
        try {
            Timber.i("Started");
            Thread currentThread = Thread.currentThread();

            while (!Thread.interrupted()) {
                try {
                    // Connect mode runs only while disconnected and asked to reconnect; every
                    // other state falls through to forwarding from the queue.
                    if (!connectionManager.isConnected() && connectionManager.isReconnecting()) {
                        connectionManager.setActive(true);
                        handler.sendEmptyMessage(2001);
                        {
                            Timber.i("connecting remote started");
                            connectionManager.setConnected(false);
                            retryCount++;
                            // Without a local address no tunnel is opened, so the handler gets
                            // 2008 and the loop waits a second before trying again.
                            if (ipAddressManager.getIpAddress() == null) {
                                handler.sendEmptyMessage(2008);
                            } else {
                                try {
                                    openTunnel();
                                } catch (IllegalStateException e) {
                                    // A failed protect waits one second and retries, skipping
                                    // authentication for this round.
                                    Thread.sleep(1000);
                                    continue;
                                }
                                boolean connected = authenticate();
                                if (connected) {
                                    writeTokenPacket(this.accessToken);

                                    Timber.i("woke up selector");
                                    // register blocks while another thread is inside select on the
                                    // same selector, so the selector is woken first to let the
                                    // input thread's select return.
                                    this.selector.wakeup();
                                    channel.register(this.selector, SelectionKey.OP_READ);
                                    Timber.i("handshake done");
                                    connectionManager.setConnected(true);
                                    connectionManager.setActive(false);
                                    handler.sendEmptyMessage(2006);
                                    retryCount = 0;
                                    continue;
                                } else {
                                    // After the sixth failure the reconnecting flag is cleared, so
                                    // the loop switches to queue mode and stops retrying; 2003
                                    // reports this.
                                    if (retryCount > 5) {
                                        Timber.i("handshake retries reached");
                                        handler.sendEmptyMessage(2003);
                                        connectionManager.setConnected(false);
                                        connectionManager.setReconnecting(false);
                                        connectionManager.setActive(false);
                                    }
                                }
                            }
                            Thread.sleep(1000);
                        }
                    } else {
                        Timber.i("waiting for incoming");
                        Packet packet;
                        // take blocks until a packet arrives, so an idle thread waits here.
                        packet = outgoingQueue.take();

                        // While disconnected, packets are released without being sent; only an
                        // empty packet passes, and it is the stop signal, thrown as
                        // InterruptedException.
                        if ((packet != null)
                                && (connectionManager.isConnected() || (packet.buffer.limit() == 0))) {
                            if (currentThread.isInterrupted()) {
                                break;
                            }
                            if (packet.buffer.limit() == 0) {
                                throw new InterruptedException("poison pill death");
                            }

                            // Packets whose first byte is 0 are not sent; they are only released
                            // below.
                            if (packet.buffer.get(0) != (byte) 0) {
                                packet.headerWriter.writeDestination(packet.buffer,
                                        assignedIp);
                                if (packet.isTcp()) {
                                    int maxBuffer = packet.buffer.limit();
                                    int header = 20;
                                    int remaining = maxBuffer - header;
                                    // The TCP payload value is the limit minus 40, so a 100-byte
                                    // packet gives 60.
                                    packet.adjustTcpPayload(remaining - 20);
                                } else if (packet.isUdp()) {
                                    packet.updateUdpDestination();
                                }

                                packet.finish();
                                Timber.i("outgoing packet: " + packet);
                                ByteBuffer outgoingBuffer = packet.buffer;
                                outgoingBuffer.position(0);
                                // The previous flip left the limit at the end of the last
                                // datagram, so it is reset to capacity before the next packet is
                                // written after the token prefix.
                                sendBuffer.limit(sendBuffer.capacity());
                                sendBuffer.position(accessToken.length + 1);
                                sendBuffer.put(outgoingBuffer);
                                sendBuffer.flip();
                                channel.write(sendBuffer);
                            }
                            ByteBufferPool.release(packet.buffer);
                        }
                    }
                } catch (InterruptedException e) {
                    // Interruption propagates to the outer catch and ends the loop; any other
                    // error is logged, and the loop continues.
                    throw e;
                } catch (Exception e) {
                    Timber.e(e, e.getMessage());
                    Timber.e("General Exception" + e.getMessage());
                }
            }
        } catch (InterruptedException e) {
            Timber.i("Stopping");
        } finally {
            try {
                // On every exit the thread sends the goodbye datagram, closes the channel, tells
                // the handler with 2002 and clears the connected and active flags.
                disconnect();
            } catch (Exception ignored) {
            }
            Timber.d("Stopped");
            closeChannel(channel);
            handler.sendEmptyMessage(2002);
            connectionManager.setConnected(false);
            connectionManager.setActive(false);
        }
    }

}
