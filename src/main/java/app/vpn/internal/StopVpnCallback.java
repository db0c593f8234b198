/*
 * Reports the result of a stop sequence to a StateCallback, then passes moveToPause on as its own
 * result, whatever the outcome.
 */
package app.vpn.internal;

import callbacks.StateCallback;

import errors.VpnException;

import bolts.Task;
import bolts.Continuation;

public final class StopVpnCallback implements Continuation {

    public final VpnCore vpnService;
    public final boolean moveToPause;
    public final StateCallback listener;

    public StopVpnCallback(VpnCore vpnService, boolean moveToPause, StateCallback listener) {
        this.vpnService = vpnService;
        this.moveToPause = moveToPause;
        this.listener = listener;
    }

    @Override
    public final Object then(Task result) {
        VpnException retErr;
        VpnCore vpnService = this.vpnService;
        boolean moveToPause = this.moveToPause;
        StateCallback listener = this.listener;
        // On success getError is null and cancelled is false, so the log shows "error: null".
        vpnService.logger.debug(
                null,
                "Callback stop VPN commands sequence error: " + result.getError() + " cancelled: " + result.isCancelled() + " moveToPause: " + moveToPause);

        if (result.isFaulted()) {
            retErr = VpnException.cast(result.getError());
            listener.onError(retErr);
        } else if (result.isCancelled()) {
            // Cancellation becomes vpnStopCanceled and is reported as an error. Unlike
            // ConnectCompletion, this step still returns the flag instead of a faulted task, so
            // the steps after it see success.
            retErr = VpnException.vpnStopCanceled();
            listener.onError(retErr);
        } else {
            listener.onComplete();
        }
        return moveToPause;
    }
}
