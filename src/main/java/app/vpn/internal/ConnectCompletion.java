/*
 * Final reporting step of a connect chain: it hands the outcome to a StateCallback and takes the
 * host service out of the foreground in every branch.
 */
package app.vpn.internal;

import callbacks.StateCallback;

import errors.VpnException;

import bolts.Task;
import bolts.Continuation;

public final class ConnectCompletion implements Continuation {

    public final VpnCore vpnService;
    public final StateCallback listener;

    public ConnectCompletion(VpnCore owner, StateCallback listener) {
        this.vpnService = owner;
        this.listener = listener;
    }

    @Override
    public final Object then(Task result) {
        Task result2;
        if (result.isFaulted()) {
            // Faults go through handleConnectError with the listener wrapped in a
            // ForwardingListener, and the faulted task is passed on unchanged.
            vpnService.handleConnectError(
                    VpnException.cast(result.getError()),
                    new ForwardingListener(vpnService, listener)
            );
            vpnService.host.stopForeground(true);
            result2 = result;
        } else if (result.isCancelled()) {
            // Cancellation is turned into a fault carrying vpnConnectCanceled, so later
            // onSuccessTask steps are skipped and continueWith steps see an error rather than a
            // cancel.
            VpnException t = VpnException.vpnConnectCanceled();
            listener.onError(t);
            vpnService.host.stopForeground(true);
            result2 = Task.forError(t);
        } else {
            // On success, foreground is stopped before listener.onComplete() fires.
            result2 = result;
            vpnService.host.stopForeground(true);
            listener.onComplete();
        }
        return result2;
    }
}
