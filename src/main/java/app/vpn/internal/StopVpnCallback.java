package app.vpn.internal;

import callbacks.StateCallback;

import core.VpnException;

import tasks.Promise;
import tasks.ResultFunction;

public final class StopVpnCallback implements ResultFunction {

    public final VpnCore vpnService;
    public final boolean moveToPause;
    public final StateCallback listener;

    public StopVpnCallback(VpnCore vpnService, boolean moveToPause, StateCallback listener) {
        this.vpnService = vpnService;
        this.moveToPause = moveToPause;
        this.listener = listener;
    }

    /**
     * Reports the stop outcome to the listener exactly once: error for a fault, a stop-canceled
     * error for cancellation, and complete otherwise.
     */
    @Override
    public final Object apply(Promise result) {
        VpnException retErr;
        VpnCore vpnService = this.vpnService;
        boolean moveToPause = this.moveToPause;
        StateCallback listener = this.listener;
        vpnService.logger.debug(
                null,
                "Callback stop VPN commands sequence error: " + result.getError() + " cancelled: " + result.isCancelled() + " moveToPause: " + moveToPause);

        if (result.isFaulted()) {
            retErr = VpnException.cast(result.getError());
            listener.error(retErr);
        } else if (result.isCancelled()) {
            retErr = VpnException.vpnStopCanceled();
            listener.error(retErr);
        } else {
            listener.complete();
        }
        // Returns moveToPause unchanged, whatever the outcome.
        return moveToPause;
    }
}
