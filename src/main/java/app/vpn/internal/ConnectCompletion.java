package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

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

    /**
     * Final step of the connect chain. Every outcome calls stopForeground(true). A fault keeps its
     * original error, and a cancellation becomes a connect-canceled error that is also reported to
     * the listener.
     */
    @Override
    public final Object then(Task result) {
        Task result2;
        VpnCore vpnService = this.vpnService;
        StateCallback listener = this.listener;
        if (result.isFaulted()) {
            // The listener is passed into the error callback here rather than being called
            // directly.
            vpnService.handleConnectError(
                    VpnException.cast(result.getError()),
                    new ForwardingListener(vpnService, listener)
            );
            ((AFVpnService) vpnService.host).stopForeground(true);
            result2 = result;
        } else if (result.isCancelled()) {
            VpnException t = VpnException.vpnConnectCanceled();
            listener.onError(t);
            ((AFVpnService) vpnService.host).stopForeground(true);
            result2 = Task.forError(t);
        } else {
            // On success, foreground is stopped before listener.onComplete() fires.
            result2 = result;
            ((AFVpnService) vpnService.host).stopForeground(true);
            listener.onComplete();
        }
        return result2;
    }
}
