package ph.com.calmebex.netphone.apex.service.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * The packet rules the Apex forwarding rests on: parsing, checksums, replies, the tunnel's NAT.
 */
public class PacketTest {

    private static final byte[] DEVICE = {10, 0, 0, 2};
    private static final byte[] SERVER = {127, 0, 0, 1};
    private static final byte[] ASSIGNED = {100, 64, 0, 7};

    /** An IPv4 packet as the TUN gives it: a pool buffer, flipped. */
    private static ByteBuffer packet(int protocol, byte[] src, byte[] dst, byte[] transport) {
        ByteBuffer b = ByteBufferPool.obtain();
        b.put((byte) 0x45).put((byte) 0).putShort((short) (20 + transport.length)).putInt(0x12344000);
        b.put((byte) 64).put((byte) protocol).putShort((short) 0).put(src).put(dst).put(transport);
        b.flip();
        return b;
    }

    private static byte[] udp(int sport, int dport, String payload) {
        ByteBuffer b = ByteBuffer.allocate(8 + payload.length());
        b.putShort((short) sport).putShort((short) dport).putShort((short) (8 + payload.length())).putShort((short) 0);
        b.put(payload.getBytes());
        return b.array();
    }

    /** A SYN with a 4-byte MSS option, as a device sends it. */
    private static byte[] tcpSyn(int sport, int dport, long seq) {
        ByteBuffer b = ByteBuffer.allocate(24);
        b.putShort((short) sport).putShort((short) dport).putInt((int) seq).putInt(0);
        b.put((byte) 0x60).put((byte) 0x02).putShort((short) 65535).putInt(0);
        b.put(new byte[]{2, 4, 0x05, (byte) 0xb4});
        return b.array();
    }

    /** Checks the IPv4 header checksum and the TCP/UDP checksum the way a receiver does. */
    private static void assertChecksums(ByteBuffer b, int protocol) {
        int total = b.getShort(2) & 0xFFFF;
        assertEquals("ip checksum", 0xFFFF, Packet.onesComplementSum(0, b, 0, 20));
        int pseudo = Packet.onesComplementSum(protocol + total - 20, b, 12, 8);
        assertEquals("transport checksum", 0xFFFF, Packet.onesComplementSum(pseudo, b, 20, total - 20));
    }

    @Test
    public void parsesUdpAndLeavesThePayloadForTheSocket() throws Exception {
        Packet p = new Packet(packet(17, DEVICE, new byte[]{8, 8, 8, 8}, udp(40000, 53, "query")));

        assertTrue(p.isUdp());
        assertFalse(p.isTcp());
        assertEquals(40000, p.udpHeader.sourcePort);
        assertEquals(53, p.udpHeader.destinationPort);
        assertEquals("10.0.0.2", p.ip4Header.sourceAddress.getHostAddress());
        assertEquals("8.8.8.8", p.ip4Header.destinationAddress.getHostAddress());
        assertTrue(p.buffer == p.backingBuffer);
        assertEquals(28, p.backingBuffer.position());
        assertEquals(33, p.backingBuffer.limit());
    }

    @Test
    public void allZeroBufferIsAnEmptyPacket() throws Exception {
        Packet p = new Packet(ByteBufferPool.obtain());

        assertEquals(0, p.buffer.limit());
        assertFalse(p.isTcp());
        assertFalse(p.isUdp());
    }

    @Test
    public void rewrittenDnsDestinationGetsValidChecksums() throws Exception {
        Packet p = new Packet(packet(17, DEVICE, new byte[]{8, 8, 8, 8}, udp(40000, 53, "query")));
        int pos = p.backingBuffer.position();
        p.ip4Header.writeDestinationAddress(p.backingBuffer, SERVER);
        p.backingBuffer.position(pos);
        p.updateIp4Checksum();
        p.updateUdpChecksum();

        assertEquals(127, p.backingBuffer.get(16));
        assertChecksums(p.backingBuffer, 17);
        assertEquals(28, p.backingBuffer.position());
    }

    @Test
    public void udpReplyIsBuiltInFrontOfThePayload() throws Exception {
        Packet p = new Packet(packet(17, DEVICE, SERVER, udp(40000, 5353, "query")));
        p.swapSourceAndDestination();
        ByteBuffer reply = ByteBufferPool.obtain();
        reply.position(28);
        reply.put("answer!".getBytes());
        p.updateUdpBuffer(reply, 7);

        assertTrue(p.backingBuffer == reply && p.buffer == reply);
        assertEquals(35, reply.position());
        reply.flip();
        Packet parsed = new Packet(reply);
        assertEquals("127.0.0.1", parsed.ip4Header.sourceAddress.getHostAddress());
        assertEquals("10.0.0.2", parsed.ip4Header.destinationAddress.getHostAddress());
        assertEquals(5353, parsed.udpHeader.sourcePort);
        assertEquals(40000, parsed.udpHeader.destinationPort);
        assertEquals(15, parsed.udpHeader.length);
        assertChecksums(reply, 17);
    }

    @Test
    public void tcpReplyCarriesSequenceAcknowledgementAndFlags() throws Exception {
        Packet syn = new Packet(packet(6, DEVICE, SERVER, tcpSyn(40001, 80, 0xFFFFFFF0L)));
        assertTrue(syn.isTcp() && syn.tcpHeader.isSYN());
        assertEquals(24, syn.tcpHeader.headerLength);
        assertEquals(44, syn.buffer.position());
        syn.swapSourceAndDestination();

        ByteBuffer reply = ByteBufferPool.obtain();
        reply.position(40);
        reply.put("hi".getBytes());
        syn.updateTcpBuffer(reply, (byte) (Packet.TCPHeader.PSH | Packet.TCPHeader.ACK), 1000, 0xFFFFFFF1L, 2);

        assertEquals(42, reply.position());
        reply.flip();
        Packet parsed = new Packet(reply);
        assertEquals(80, parsed.tcpHeader.sourcePort);
        assertEquals(40001, parsed.tcpHeader.destinationPort);
        assertEquals(1000, parsed.tcpHeader.sequenceNumber);
        assertEquals(0xFFFFFFF1L, parsed.tcpHeader.acknowledgementNumber);
        assertTrue(parsed.tcpHeader.isPSH() && parsed.tcpHeader.isACK() && !parsed.tcpHeader.isSYN());
        assertEquals(2, parsed.buffer.remaining());
        assertChecksums(reply, 6);
    }

    @Test
    public void tunnelNatWritesTheAssignedSourceGoingOutAndTheDeviceComingIn() throws Exception {
        // out: a SYN with options, source becomes the assigned address (RemoteOutput's steps)
        Packet out = new Packet(packet(6, DEVICE, SERVER, tcpSyn(40002, 80, 5)));
        out.headerWriter.writeDestination(out.buffer, ASSIGNED);
        out.adjustTcpPayload(out.buffer.limit() - 40);
        out.finish();
        assertEquals("100.64.0.7", out.ip4Header.sourceAddress.getHostAddress());
        assertEquals(100, out.buffer.get(12));
        assertChecksums(out.buffer, 6);

        // out: UDP the same way
        Packet outUdp = new Packet(packet(17, DEVICE, SERVER, udp(40003, 53, "q")));
        outUdp.headerWriter.writeDestination(outUdp.buffer, ASSIGNED);
        outUdp.updateUdpDestination();
        outUdp.finish();
        assertChecksums(outUdp.buffer, 17);

        // in: an answer to the assigned address goes to the device (RemoteInput's steps)
        Packet in = new Packet(packet(17, SERVER, ASSIGNED, udp(53, 40003, "a")));
        in.headerWriter.writeHeader(in.buffer, DEVICE);
        in.updateUdpSource();
        in.finish();
        assertEquals("10.0.0.2", in.ip4Header.destinationAddress.getHostAddress());
        assertEquals(10, in.buffer.get(16));
        assertChecksums(in.buffer, 17);
    }
}
