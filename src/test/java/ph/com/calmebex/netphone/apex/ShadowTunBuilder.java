package ph.com.calmebex.netphone.apex;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SocketChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the TUN device, which Robolectric lacks: VpnService.Builder.establish() hands the
 * app one end of a loopback socket pair as its interface descriptor; the test holds the other end
 * ({@link #device}) and writes and reads IPv4 packets on it as the device's apps would.
 */
@Implements(VpnService.Builder.class)
public class ShadowTunBuilder {

    /** The device side of the last interface established. */
    public static Socket device;
    private static SocketChannel app;

    @RealObject
    private VpnService.Builder builder;

    // the interface's settings need the platform's address parser; the stand-in takes them as given

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            app = SocketChannel.open(server.getLocalSocketAddress());
            device = server.accept();
        }
        final FileDescriptor fd = descriptorOf(app);
        File file = File.createTempFile("tun", null);
        file.deleteOnExit();
        ParcelFileDescriptor placeholder = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        return new ParcelFileDescriptor(placeholder) {
            @Override
            public FileDescriptor getFileDescriptor() {
                return fd;
            }

            @Override
            public void close() throws IOException {
                // the descriptor itself is closed by the app's packet threads
                device.close();
            }
        };
    }

    /** The descriptor behind a socket channel (the JDK keeps it private; Unsafe reads it). */
    private static FileDescriptor descriptorOf(SocketChannel channel) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Field fd = Class.forName("sun.nio.ch.SocketChannelImpl").getDeclaredField("fd");
        long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(unsafe, fd);
        return (FileDescriptor) unsafeClass.getMethod("getObject", Object.class, long.class).invoke(unsafe, channel, offset);
    }
}
