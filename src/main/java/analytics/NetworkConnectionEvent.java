/*
 * Event reporting whether the network is connected and its NetworkType, handled by MainActivity
 * and NewHomeChannelFragment on the main thread.
 */
package analytics;

import com.ralravo.enums.NetworkType;

/**
 * NetworkConnectionEvent
 */
public final class NetworkConnectionEvent {
    public final boolean connected;
    public final NetworkType networkType;
    public NetworkConnectionEvent(boolean connected, NetworkType networkType) {
        this.connected = connected;
        this.networkType = networkType;
    }

    public boolean isConnected() {
        return connected;
    }
}
