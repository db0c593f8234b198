package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

/**
 * Holds only the service, so each run repeats the same call on it.
 */
public final class ShutdownRunnable implements Runnable {
    public final AFVpnService service;

    @Override
    public final void run() {
        this.service.transportExecutor.shutdown();
    }

    public ShutdownRunnable(AFVpnService service) {
        this.service = service;
    }
}
