package app.vpn.internal;

import errors.VpnException;

/**
 * What a transport reports its connect outcome to: the pending connection while connecting, a
 * reconnect once connected.
 */
public final class TransportRequest {
    public final VpnCore core;

    public TransportRequest(VpnCore core) {
        this.core = core;
    }

    public void onConnected() {
        TimeoutCallbackListener pending = core.pendingConnection;
        if (pending != null) {
            pending.onClose();
        }
    }

    public void onError(VpnException error) {
        TimeoutCallbackListener pending = core.pendingConnection;
        if (core.stateHolder.getState() == VpnState.CONNECTED) {
            core.executor.execute(new ReconnectStarter(core, core.reconnectState.enabled ? core::reconnectTransport : null, "a_error", error));
        } else if (pending != null) {
            pending.onError(error);
        }
    }
}
