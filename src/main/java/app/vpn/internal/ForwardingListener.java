/*
 * Passes each error and each completion straight to the wrapped StateCallback, unchanged.
 */
package app.vpn.internal;

import callbacks.StateCallback;

import errors.VpnException;

public class ForwardingListener implements StateCallback {
    public final StateCallback delegate;

    public ForwardingListener(VpnCore core, StateCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(VpnException vpnException) {
        delegate.onError(vpnException);
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }
}
