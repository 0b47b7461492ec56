/*
 * Holds three independent connection flags. Every getter and setter locks the instance, so each
 * value is seen across threads. A read of one flag followed by a write of another is not atomic as
 * a whole.
 */
package ph.com.calmebex.netphone.apex.service.managers;

public class RemoteConnectionManager {

    private boolean connected = false;
    private boolean reconnecting = false;
    private boolean active = false;

    public synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setReconnecting(boolean connected) {
        this.reconnecting = connected;
    }

    public synchronized boolean isReconnecting() {
        return reconnecting;
    }
}
