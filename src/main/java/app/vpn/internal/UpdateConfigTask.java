/*
 * Applies a new connection configuration only while the state is CONNECTED. It builds a
 * SessionConfig from the location, transport name, request, extras and current connection
 * settings. The config is stored and passed to the session manager, and the transport is then
 * reconfigured with the VpnConfig carried by the incoming task. In any other state it only logs
 * and skips. Null is returned either way.
 */
package app.vpn.internal;

import bolts.Continuation;
import bolts.Task;

import android.os.Bundle;

import config.ConnectionRequest;
import config.VpnConfig;

import java.util.Objects;

import com.anchorfree.sdk.SessionConfig;
import session.SessionManager;

public final class UpdateConfigTask implements Continuation {
    public final VpnCore service;
    public final String virtualLocation;
    public final String transportName;
    public final ConnectionRequest configBundle;
    public final Bundle extras;

    @Override
    public final Object then(Task task) {
        VpnState state = this.service.stateHolder.getState();
        this.service.logger.debug(null, "Update config in " + state);
        if (state == VpnState.CONNECTED) {
            // The connection settings are read from the state holder at this moment, not captured
            // when the task was built.
            SessionConfig sessionConfig = this.service.sessionFactory.create(this.virtualLocation, this.transportName,
                    this.configBundle, this.extras, this.service.stateHolder.connectionSettings);
            this.service.sessionFactory.store(sessionConfig);
            SessionManager sessionManager = this.service.sessionManager;
            Objects.requireNonNull(sessionManager);
            sessionManager.update(sessionConfig);
            BaseVpnTransport transport = this.service.transport;
            Objects.requireNonNull(transport);
            // The incoming task must carry a non-null VpnConfig, but this is only checked in the
            // CONNECTED branch.
            VpnConfig vpnConfig = (VpnConfig) task.getResult();
            Objects.requireNonNull(vpnConfig);
            transport.configure(vpnConfig);
        } else {
            this.service.logger.debug(null, "Update config not in connected. Skip");
        }
        return null;
    }

    public UpdateConfigTask(VpnCore service, String virtualLocation, String transportName, ConnectionRequest configBundle,
                            Bundle extras) {
        this.service = service;
        this.virtualLocation = virtualLocation;
        this.transportName = transportName;
        this.configBundle = configBundle;
        this.extras = extras;
    }
}
