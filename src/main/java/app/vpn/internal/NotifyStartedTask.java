/*
 * Reports a start attempt to the connection tracker once the start task has finished. It replaces
 * the connection's cancellation source before reporting. It then builds the tracking extras, takes
 * the error from the start task and adds the caller's start extras. The result is the tracker's
 * reportStart task.
 */
package app.vpn.internal;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

import android.os.Bundle;

import config.VpnConfig;

import errors.VpnException;

import java.util.Objects;

import state.ConnectionController;

import tracking.ConnectionTracker;

public final class NotifyStartedTask implements Continuation {
    public final VpnCore service;
    public final Bundle extras;
    public final String action;
    public final Capture config;

    @Override
    public final Object then(Task task) {
        ConnectionController connection = this.service.connection;
        VpnConfig vpnConfig = (VpnConfig) this.config.get();
        // Cancelling the old source first ends anything still holding its token, and the report
        // then gets a token from the fresh source.
        connection.cancellationSource.cancel();
        connection.cancellationSource = new CancellationTokenSource();
        Exception error = task.getError();
        Bundle trackingExtras;
        if (vpnConfig != null) {
            // With a captured config, its own extras bundle is reused, so the startExtras entry
            // below is written into the config's bundle.
            trackingExtras = vpnConfig.extras;
        } else {
            trackingExtras = new Bundle();
            // With no config, a new bundle is filled by handleTrackingException, and its return
            // value replaces the task's error.
            error = VpnException.handleTrackingException(task.getError(), trackingExtras);
        }
        trackingExtras.putBundle("startExtras", this.extras);
        CancellationToken token = connection.cancellationSource.getToken();
        ConnectionTracker tracker = connection.tracker;
        Objects.requireNonNull(tracker);
        return tracker.reportStart(this.action, connection.reportParams.startData, token, trackingExtras, error);
    }

    public NotifyStartedTask(VpnCore service, Bundle extras, String action, Capture config) {
        this.service = service;
        this.extras = extras;
        this.action = action;
        this.config = config;
    }
}
