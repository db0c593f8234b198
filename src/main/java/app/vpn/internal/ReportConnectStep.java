/*
 * The last connect step: it clears the pending start, sets CONNECTED with listeners notified, and
 * reports the session with the transport's current connection plus a ServerInfo for the requested
 * country and that connection's server.
 */
package app.vpn.internal;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;
import servers.ServerInfo;

public final class ReportConnectStep implements Continuation {
    public final VpnCore service;
    public final String country;
    public final Bundle extras;

    public ReportConnectStep(VpnCore service, String country, Bundle extras) {
        this.service = service;
        this.country = country;
        this.extras = extras;
    }

    @Override
    public Object then(Task task) {
        // With this cleared, a later stopVpn finds no start token to cancel.
        service.pendingStart = null;
        service.setState(VpnState.CONNECTED, false);
        ConnectionInfo info = service.transport.getConfig();
        service.sessionManager.listener.onSession(info, new ServerInfo(country, info.server));
        return task;
    }
}
