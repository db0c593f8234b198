package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;

public final class StopSessionRunnable implements Runnable {

    public final AFVpnService vpnService;

    public StopSessionRunnable(AFVpnService vpnService) {
        this.vpnService = vpnService;
    }

    /**
     * Restarts transport u. Throws NullPointerException if u is unset.
     */
    @Override
    public final void run() {
        BaseVpnTransport transport = vpnService.u;
        Objects.requireNonNull(transport);
        transport.restart();
    }
}
