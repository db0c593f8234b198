package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Task;

public final class ProtectServiceRunnable implements Runnable {

    public final AFVpnService vpnService;

    public ProtectServiceRunnable(AFVpnService vpnService) {
        this.vpnService = vpnService;
    }

    /**
     * Starts j and passes its result to ServiceStateHandler on the default executor. The returned
     * promise is not kept.
     */
    @Override
    public final void run() {
        AFVpnService vpnService = this.vpnService;
        vpnService.j.start().continueWithTask(
                new ServiceStateHandler(vpnService),
                Runnable::run,
                null
        );
    }
}
