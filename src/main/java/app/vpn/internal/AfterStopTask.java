/*
 * Decides what follows a previous stop once it has finished without fault. It logs the outcome,
 * then picks a branch from the current state and keepRunning. If the state is PAUSED and
 * keepRunning is false, it closes the session, clears pendingStart and runs stopVpn again with
 * false as the last argument. Otherwise, keepRunning turns the result into a vpnStopCanceled
 * error. Any other case clears pendingStart, resets the session and moves to IDLE.
 */
package app.vpn.internal;

import bolts.Continuation;
import bolts.Task;

import callbacks.StateCallback;

import errors.VpnException;

import java.util.Objects;

import session.SessionManager;

import util.StringBuilders;

/**
 * Runs after a previous stop. When task.isFaulted() holds, task is returned unchanged.
 */
public final class AfterStopTask implements Continuation {
    public final VpnCore service;
    public final boolean keepRunning;
    public final String action;
    public final StateCallback callback;
    public final Exception error;

    @Override
    public final Object then(Task task) {
        service.logger.debug(null, StringBuilders.of("Previous stop complete with error: ").append(task.getError()).toString());
        if (!task.isFaulted()) {
            VpnState state = this.service.stateHolder.getState();
            this.service.logger.debug(null, "Previous stop completed in state " + state);
            // PAUSED is tested before keepRunning, so PAUSED with keepRunning set reaches the
            // cancel branch, not the close branch.
            if ((state == VpnState.PAUSED && !this.keepRunning)) {
                SessionManager sessionManager = this.service.sessionManager;
                Objects.requireNonNull(sessionManager);
                sessionManager.close(true);
                this.service.pendingStart = null;
                // The stopVpn task is returned in place of the incoming task, so callers wait on
                // this second stop.
                return this.service.stopVpn(this.action, this.callback, this.error, false);
            } else if (this.keepRunning) {
                return Task.forError(VpnException.vpnStopCanceled());
            } else {
                this.service.pendingStart = null;
                SessionManager sessionManager = this.service.sessionManager;
                Objects.requireNonNull(sessionManager);
                sessionManager.reset();
                // Reaching IDLE ends the stop, and the incoming task is passed on unchanged.
                this.service.setState(VpnState.IDLE, false);
            }
        }
        return task;
    }

    public AfterStopTask(VpnCore service, boolean keepRunning, String action, StateCallback callback, Exception error) {
        this.service = service;
        this.keepRunning = keepRunning;
        this.action = action;
        this.callback = callback;
        this.error = error;
    }
}
