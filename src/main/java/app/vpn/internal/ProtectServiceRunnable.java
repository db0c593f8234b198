package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Task;

public final class ProtectServiceRunnable implements Runnable {

    public final AFVpnService vpnService;

    public ProtectServiceRunnable(AFVpnService vpnService) {
        this.vpnService = vpnService;
    }

    /**
     * Runs the start handler's permission check and passes its result to ServiceStateHandler on the
     * thread that completes it. The returned task is not kept.
     */
    @Override
    public final void run() {
        AFVpnService vpnService = this.vpnService;
        vpnService.startHandler.start().continueWithTask(
                new ServiceStateHandler(vpnService),
                Runnable::run,
                null
        );
    }
}
