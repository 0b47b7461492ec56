package ph.com.calmebex.netphone.apex.service.packet;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * One IPv4 packet parsed in place from its buffer. After parsing, the buffer's position is at the
 * start of the TCP/UDP payload and its limit at the end of the packet (the IPv4 total length), so
 * an all-zero buffer ends up with limit 0. buffer and backingBuffer name the same buffer.
 * Rewrites and checksums work on the buffer in place; the update*Buffer methods build a reply from
 * the parsed header fields into a fresh buffer, which then becomes this packet's buffer.
 */
public class Packet {
    public static final int IP4_HEADER_SIZE = 20;
    public static final int TCP_HEADER_SIZE = 20;
    public static final int UDP_HEADER_SIZE = 8;

    public ByteBuffer buffer;
    public ByteBuffer backingBuffer;

    public IP4Header ip4Header;
    public TCPHeader tcpHeader;
    public UDPHeader udpHeader;
    public HeaderWriter headerWriter = new HeaderWriter();

    private boolean isTCP;
    private boolean isUDP;

    public Packet(ByteBuffer buffer) throws UnknownHostException {
        setBuffer(buffer);
        this.ip4Header = new IP4Header(buffer);
        // the packet ends where its total length says; an all-zero buffer so ends up empty
        if (ip4Header.version != 6 && ip4Header.totalLength < buffer.limit()) {
            buffer.limit(ip4Header.totalLength);
        }
        if (ip4Header.version == 4 && ip4Header.protocol == IP4Header.TCP) {
            this.tcpHeader = new TCPHeader(buffer);
            this.isTCP = true;
        } else if (ip4Header.version == 4 && ip4Header.protocol == IP4Header.UDP) {
            this.udpHeader = new UDPHeader(buffer);
            this.isUDP = true;
        }
    }

    private void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
        this.backingBuffer = buffer;
    }

    public boolean isTcp() {
        return isTCP;
    }

    public boolean isUdp() {
        return isUDP;
    }

    /**
     * Swaps the parsed addresses and ports only; the buffer is left as it is. A reply built later
     * with update*Buffer then goes back to the sender.
     */
    public void swapSourceAndDestination() {
        InetAddress address = ip4Header.destinationAddress;
        ip4Header.destinationAddress = ip4Header.sourceAddress;
        ip4Header.sourceAddress = address;

        if (isUDP) {
            int port = udpHeader.destinationPort;
            udpHeader.destinationPort = udpHeader.sourcePort;
            udpHeader.sourcePort = port;
        } else if (isTCP) {
            int port = tcpHeader.destinationPort;
            tcpHeader.destinationPort = tcpHeader.sourcePort;
            tcpHeader.sourcePort = port;
        }
    }

    /**
     * Writes 20-byte IPv4 and TCP headers from the parsed fields in front of payloadSize bytes
     * already at offset 40 of buffer, with the given flags, sequence and acknowledgement numbers
     * and both checksums. The buffer is left positioned at the end of the packet.
     */
    public void updateTcpBuffer(ByteBuffer buffer, byte flags, long sequenceNumber, long ackNumber, int payloadSize) {
        setBuffer(buffer);
        tcpHeader.flags = flags;
        tcpHeader.sequenceNumber = sequenceNumber;
        tcpHeader.acknowledgementNumber = ackNumber;
        tcpHeader.headerLength = TCP_HEADER_SIZE;
        tcpHeader.window = 0xFFFF;
        ip4Header.headerLength = IP4_HEADER_SIZE;
        ip4Header.totalLength = IP4_HEADER_SIZE + TCP_HEADER_SIZE + payloadSize;

        buffer.limit(buffer.capacity());
        buffer.position(0);
        ip4Header.fillHeader(buffer);
        tcpHeader.fillHeader(buffer);
        updateIp4Checksum();
        updateTcpChecksum(TCP_HEADER_SIZE + payloadSize);
        buffer.position(ip4Header.totalLength);
    }

    /**
     * Writes 20-byte IPv4 and 8-byte UDP headers from the parsed fields in front of payloadSize
     * bytes already at offset 28 of buffer, with both checksums. The buffer is left positioned at
     * the end of the packet.
     */
    public void updateUdpBuffer(ByteBuffer buffer, int payloadSize) {
        setBuffer(buffer);
        ip4Header.headerLength = IP4_HEADER_SIZE;
        ip4Header.totalLength = IP4_HEADER_SIZE + UDP_HEADER_SIZE + payloadSize;
        udpHeader.length = UDP_HEADER_SIZE + payloadSize;

        buffer.limit(buffer.capacity());
        buffer.position(0);
        ip4Header.fillHeader(buffer);
        udpHeader.fillHeader(buffer);
        updateIp4Checksum();
        updateUdpChecksum();
        buffer.position(ip4Header.totalLength);
    }

    /**
     * IPv4 header checksum over the header as it stands in the buffer; the position is kept.
     */
    public void updateIp4Checksum() {
        int headerLength = ip4Header.headerLength;
        buffer.putShort(10, (short) 0);
        int sum = onesComplementSum(0, buffer, 0, headerLength);
        ip4Header.headerChecksum = ~sum & 0xFFFF;
        buffer.putShort(10, (short) ip4Header.headerChecksum);
    }

    /**
     * UDP checksum over the pseudo-header (the addresses as they stand in the buffer) and the
     * datagram of the length its header gives; the position is kept. A sum of zero is sent as
     * 0xFFFF, because 0 means "no checksum".
     */
    public void updateUdpChecksum() {
        int offset = ip4Header.headerLength;
        int length = buffer.getShort(offset + 4) & 0xFFFF;
        buffer.putShort(offset + 6, (short) 0);
        int sum = onesComplementSum(pseudoHeaderSum(IP4Header.UDP, length), buffer, offset, length);
        int checksum = ~sum & 0xFFFF;
        if (checksum == 0) {
            checksum = 0xFFFF;
        }
        udpHeader.checksum = checksum;
        buffer.putShort(offset + 6, (short) checksum);
    }

    /**
     * TCP checksum over the pseudo-header and tcpLength bytes of segment; the position is kept.
     */
    public void updateTcpChecksum(int tcpLength) {
        int offset = ip4Header.headerLength;
        buffer.putShort(offset + 16, (short) 0);
        int sum = onesComplementSum(pseudoHeaderSum(IP4Header.TCP, tcpLength), buffer, offset, tcpLength);
        tcpHeader.checksum = ~sum & 0xFFFF;
        buffer.putShort(offset + 16, (short) tcpHeader.checksum);
    }

    /**
     * After an address rewrite: recomputes the TCP checksum over tcpLength bytes of segment and
     * moves the sequence number on by sequenceDelta (0 keeps it).
     */
    public void adjustTcp(int tcpLength, int sequenceDelta) {
        if (sequenceDelta != 0) {
            tcpHeader.sequenceNumber = (tcpHeader.sequenceNumber + sequenceDelta) & 0xFFFFFFFFL;
            buffer.putInt(ip4Header.headerLength + 4, (int) tcpHeader.sequenceNumber);
        }
        updateTcpChecksum(tcpLength);
    }

    /**
     * After an address rewrite: recomputes the TCP checksum for a segment whose bytes past the
     * fixed 20-byte TCP header (options and payload) number payloadSize.
     */
    public void adjustTcpPayload(int payloadSize) {
        adjustTcp(TCP_HEADER_SIZE + payloadSize, 0);
    }

    /**
     * After the incoming address rewrite: the UDP checksum, which covers the addresses.
     */
    public void updateUdpSource() {
        updateUdpChecksum();
    }

    /**
     * After the outgoing address rewrite: the UDP checksum, which covers the addresses.
     */
    public void updateUdpDestination() {
        updateUdpChecksum();
    }

    /**
     * Last step of a rewrite: the IPv4 header checksum.
     */
    public void finish() {
        updateIp4Checksum();
    }

    private int pseudoHeaderSum(int protocol, int length) {
        int sum = onesComplementSum(0, buffer, 12, 8);
        sum += protocol + length;
        while ((sum >> 16) > 0) {
            sum = (sum & 0xFFFF) + (sum >> 16);
        }
        return sum;
    }

    /**
     * Adds length bytes from offset (absolute) as 16-bit words to sum, padding an odd last byte.
     */
    static int onesComplementSum(int sum, ByteBuffer buffer, int offset, int length) {
        int i = offset;
        int end = offset + length;
        while (i + 1 < end) {
            sum += buffer.getShort(i) & 0xFFFF;
            i += 2;
        }
        if (i < end) {
            sum += (buffer.get(i) & 0xFF) << 8;
        }
        while ((sum >> 16) > 0) {
            sum = (sum & 0xFFFF) + (sum >> 16);
        }
        return sum;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Packet{");
        sb.append("ip4Header=").append(ip4Header);
        if (isTCP) {
            sb.append(", tcpHeader=").append(tcpHeader);
        } else if (isUDP) {
            sb.append(", udpHeader=").append(udpHeader);
        }
        sb.append(", payloadSize=").append(buffer.limit() - buffer.position());
        sb.append('}');
        return sb.toString();
    }

    /**
     * The address rewrites of the Apex tunnel: going out, the source becomes the address the
     * server assigned; coming in, the destination becomes the device's VPN address. Both leave the
     * checksums to the caller (adjustTcp / updateUdp* and finish).
     */
    public class HeaderWriter {
        /** Outgoing: writes address as the source address. */
        public void writeDestination(ByteBuffer buffer, byte[] address) throws UnknownHostException {
            ip4Header.writeSourceAddress(buffer, address);
        }

        /** Incoming: writes address as the destination address. */
        public void writeHeader(ByteBuffer buffer, byte[] address) throws UnknownHostException {
            ip4Header.writeDestinationAddress(buffer, address);
        }
    }

    public static class IP4Header {
        public static final int TCP = 6;
        public static final int UDP = 17;

        public byte version;
        public byte IHL;
        public int headerLength;
        public short typeOfService;
        public int totalLength;

        public int identificationAndFlagsAndFragmentOffset;

        public short TTL;
        public short protocol;
        public int headerChecksum;

        public InetAddress sourceAddress;
        public InetAddress destinationAddress;

        private IP4Header(ByteBuffer buffer) throws UnknownHostException {
            byte versionAndIHL = buffer.get();
            this.version = (byte) ((versionAndIHL & 0xFF) >> 4);
            this.IHL = (byte) (versionAndIHL & 0x0F);
            this.headerLength = this.IHL << 2;

            this.typeOfService = (short) (buffer.get() & 0xFF);
            this.totalLength = buffer.getShort() & 0xFFFF;

            this.identificationAndFlagsAndFragmentOffset = buffer.getInt();

            this.TTL = (short) (buffer.get() & 0xFF);
            this.protocol = (short) (buffer.get() & 0xFF);
            this.headerChecksum = buffer.getShort() & 0xFFFF;

            readAddresses(buffer);
            buffer.position(Math.max(headerLength, IP4_HEADER_SIZE));
        }

        private void readAddresses(ByteBuffer buffer) throws UnknownHostException {
            byte[] address = new byte[4];
            for (int i = 0; i < 4; i++) {
                address[i] = buffer.get(12 + i);
            }
            this.sourceAddress = InetAddress.getByAddress(address);
            address = new byte[4];
            for (int i = 0; i < 4; i++) {
                address[i] = buffer.get(16 + i);
            }
            this.destinationAddress = InetAddress.getByAddress(address);
        }

        /**
         * Writes address at offset 12 and leaves the position after it.
         */
        public void writeSourceAddress(ByteBuffer buffer, byte[] address) throws UnknownHostException {
            buffer.position(12);
            buffer.put(address, 0, 4);
            this.sourceAddress = InetAddress.getByAddress(address);
        }

        /**
         * Writes address at offset 16 and leaves the position after it.
         */
        public void writeDestinationAddress(ByteBuffer buffer, byte[] address) throws UnknownHostException {
            buffer.position(16);
            buffer.put(address, 0, 4);
            this.destinationAddress = InetAddress.getByAddress(address);
        }

        private void fillHeader(ByteBuffer buffer) {
            buffer.put((byte) (4 << 4 | IP4_HEADER_SIZE >> 2));
            buffer.put((byte) typeOfService);
            buffer.putShort((short) totalLength);
            // a reply is never a fragment: keep the identification, set only "don't fragment"
            buffer.putInt((identificationAndFlagsAndFragmentOffset & 0xFFFF0000) | 0x4000);
            buffer.put((byte) (TTL == 0 ? 64 : TTL));
            buffer.put((byte) protocol);
            buffer.putShort((short) 0);
            buffer.put(sourceAddress.getAddress());
            buffer.put(destinationAddress.getAddress());
        }

        @Override
        public String toString() {
            return "IP4Header{" +
                    "version=" + version +
                    ", headerLength=" + headerLength +
                    ", totalLength=" + totalLength +
                    ", protocol=" + protocol +
                    ", headerChecksum=" + headerChecksum +
                    ", sourceAddress=" + sourceAddress.getHostAddress() +
                    ", destinationAddress=" + destinationAddress.getHostAddress() +
                    '}';
        }
    }

    public static class TCPHeader {
        public static final int FIN = 0x01;
        public static final int SYN = 0x02;
        public static final int RST = 0x04;
        public static final int PSH = 0x08;
        public static final int ACK = 0x10;
        public static final int URG = 0x20;

        public int sourcePort;
        public int destinationPort;

        public long sequenceNumber;
        public long acknowledgementNumber;

        public int headerLength;
        public byte flags;
        public int window;

        public int checksum;
        public int urgentPointer;

        private TCPHeader(ByteBuffer buffer) {
            int start = buffer.position();
            this.sourcePort = buffer.getShort() & 0xFFFF;
            this.destinationPort = buffer.getShort() & 0xFFFF;

            this.sequenceNumber = buffer.getInt() & 0xFFFFFFFFL;
            this.acknowledgementNumber = buffer.getInt() & 0xFFFFFFFFL;

            this.headerLength = ((buffer.get() & 0xF0) >> 4) << 2;
            this.flags = buffer.get();
            this.window = buffer.getShort() & 0xFFFF;

            this.checksum = buffer.getShort() & 0xFFFF;
            this.urgentPointer = buffer.getShort() & 0xFFFF;

            // options are skipped: the position ends at the payload
            buffer.position(Math.min(buffer.limit(), start + Math.max(headerLength, TCP_HEADER_SIZE)));
        }

        public boolean isFIN() {
            return (flags & FIN) == FIN;
        }

        public boolean isSYN() {
            return (flags & SYN) == SYN;
        }

        public boolean isRST() {
            return (flags & RST) == RST;
        }

        public boolean isPSH() {
            return (flags & PSH) == PSH;
        }

        public boolean isACK() {
            return (flags & ACK) == ACK;
        }

        private void fillHeader(ByteBuffer buffer) {
            buffer.putShort((short) sourcePort);
            buffer.putShort((short) destinationPort);

            buffer.putInt((int) sequenceNumber);
            buffer.putInt((int) acknowledgementNumber);

            buffer.put((byte) (TCP_HEADER_SIZE >> 2 << 4));
            buffer.put(flags);
            buffer.putShort((short) window);

            buffer.putShort((short) 0);
            buffer.putShort((short) urgentPointer);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("TCPHeader{");
            sb.append("sourcePort=").append(sourcePort);
            sb.append(", destinationPort=").append(destinationPort);
            sb.append(", sequenceNumber=").append(sequenceNumber);
            sb.append(", acknowledgementNumber=").append(acknowledgementNumber);
            sb.append(", headerLength=").append(headerLength);
            sb.append(", window=").append(window);
            sb.append(", checksum=").append(checksum);
            sb.append(", flags=");
            if (isFIN()) sb.append(" FIN");
            if (isSYN()) sb.append(" SYN");
            if (isRST()) sb.append(" RST");
            if (isPSH()) sb.append(" PSH");
            if (isACK()) sb.append(" ACK");
            sb.append('}');
            return sb.toString();
        }
    }

    public static class UDPHeader {
        public int sourcePort;
        public int destinationPort;

        public int length;
        public int checksum;

        private UDPHeader(ByteBuffer buffer) {
            this.sourcePort = buffer.getShort() & 0xFFFF;
            this.destinationPort = buffer.getShort() & 0xFFFF;

            this.length = buffer.getShort() & 0xFFFF;
            this.checksum = buffer.getShort() & 0xFFFF;
        }

        private void fillHeader(ByteBuffer buffer) {
            buffer.putShort((short) sourcePort);
            buffer.putShort((short) destinationPort);

            buffer.putShort((short) length);
            buffer.putShort((short) 0);
        }

        @Override
        public String toString() {
            return "UDPHeader{" +
                    "sourcePort=" + sourcePort +
                    ", destinationPort=" + destinationPort +
                    ", length=" + length +
                    ", checksum=" + checksum +
                    '}';
        }
    }
}
