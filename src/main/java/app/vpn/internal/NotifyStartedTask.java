package app.vpn.internal;

import android.os.Bundle;

import config.VpnConfig;

import errors.VpnException;

import java.util.Objects;

import state.ConnectionController;

import tracking.ConnectionTracker;

public final class NotifyStartedTask implements p2.h_2 {
    public final VpnCore service;
    public final Bundle extras;
    public final String action;
    public final p2.g_2 config;

    @Override
    public final Object a(p2.j_2 task) {
        ConnectionController connection = this.service.connection;
        VpnConfig vpnConfig = (VpnConfig) this.config.a;
        // The old cancellation source is replaced by a new one, and the new one's token goes to
        // reportStart.
        connection.cancellationSource.a();
        connection.cancellationSource = new p2.f_2();
        Exception error = task.m();
        Bundle trackingExtras;
        // With no config, a new Bundle is used, and error becomes whatever handleTrackingException
        // returns for the task's exception and that bundle.
        if (vpnConfig != null) {
            trackingExtras = vpnConfig.extras;
        } else {
            trackingExtras = new Bundle();
            error = VpnException.handleTrackingException(task.m(), trackingExtras);
        }
        // When a config exists, this writes into the config's own extras bundle.
        trackingExtras.putBundle("startExtras", this.extras);
        p2.d_2 token = connection.cancellationSource.t();
        ConnectionTracker tracker = connection.tracker;
        Objects.requireNonNull(tracker);
        return tracker.reportStart(this.action, connection.reportParams.startData, token, trackingExtras, error);
    }

    public NotifyStartedTask(VpnCore service, Bundle extras, String action, p2.g_2 config) {
        this.service = service;
        this.extras = extras;
        this.action = action;
        this.config = config;
    }
}
