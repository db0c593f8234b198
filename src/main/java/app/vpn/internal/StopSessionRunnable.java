/*
 * BaseVpnTransport.restart throws UnsupportedOperationException unless a subclass overrides it, so
 * this runnable only succeeds with transports that do.
 */
package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;

public final class StopSessionRunnable implements Runnable {

    public final AFVpnService vpnService;

    public StopSessionRunnable(AFVpnService vpnService) {
        this.vpnService = vpnService;
    }

    /**
     * Restarts the service's transport. Throws NullPointerException if it is unset.
     */
    @Override
    public final void run() {
        // Reading the field once into a local means the null check and the restart call use the
        // same transport.
        BaseVpnTransport transport = vpnService.transport;
        Objects.requireNonNull(transport);
        transport.restart();
    }
}
