package ph.com.calmebex.netphone.apex;

import android.net.VpnService;

import java.net.DatagramSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Stands in for the platform's socket protection of datagram sockets, which reaches into Android's
 * own socket internals: every socket counts as protected, as Robolectric already has it for
 * stream sockets.
 */
@Implements(VpnService.class)
public class ShadowProtectingVpnService extends ShadowVpnService {

    @Implementation
    protected boolean protect(DatagramSocket socket) {
        return true;
    }
}
