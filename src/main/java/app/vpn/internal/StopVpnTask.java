package app.vpn.internal;

import java.util.Objects;

import state.ConnectionController;
import state.VpnStateHolder;

import tracking.ConnectionInfo;
import tracking.ConnectionTracker;

/**
 * Stop step that runs after the state has been read. It sets the new state, then either hands off
 * to PermissionStopTask or reports the stop before StopCompleteTask.
 */
public final class StopVpnTask implements p2.h_2 {
    public final VpnCore service;
    public final boolean keepRunning;
    public final Exception error;
    public final p2.j_2 setStateTask;
    public final boolean restartAfterStop;
    public final String reason;

    @Override
    public final Object a(p2.j_2 task) {
        this.service.logger.debug(null, "stop step after getting state");
        p2.j_2 result;
        if (task.o()) {
            result = p2.j_2.n;
        } else if (task.q()) {
            result = p2.j_2.k(task.m());
        } else {
            VpnState state = (VpnState) task.n();
            Objects.requireNonNull(state);
            this.service.connection.cancellationSource.a();
            // With keepRunning, PAUSED is written directly under the holder's lock. DISCONNECTING
            // goes through setState instead.
            if (!this.keepRunning) {
                this.service.setState(VpnState.DISCONNECTING, true);
            } else {
                VpnStateHolder holder = this.service.stateHolder;
                VpnState paused = VpnState.PAUSED;
                synchronized (holder) {
                    holder.state = paused;
                }
            }
            this.service.logger.debug(null, "Stop vpn called in service on state " + state + " exception " + this.error);
            // info may be null, and it is only read when restartAfterStop is set.
            ConnectionInfo info = (ConnectionInfo) this.setStateTask.n();
            this.service.logger.debug(null, "stopVpnBaseOnCurrentState(" + state + ", " + this.reason + ", " + this.service.executor + ")");
            // In CONNECTING_PERMISSIONS nothing is reported to the tracker, and PermissionStopTask
            // takes over.
            if (VpnState.CONNECTING_PERMISSIONS.equals(state)) {
                result = p2.j_2.l(null).g(new PermissionStopTask(this.service, this.keepRunning), p2.j_2.i, null);
            } else {
                ConnectionController connection = this.service.connection;
                p2.j_2 reportTask;
                // Every branch below yields a reportTask that is chained to StopCompleteTask. A
                // null info skips the tracker, and without restartAfterStop a RuntimeException is
                // used instead.
                if (this.restartAfterStop) {
                    if (info != null) {
                        ConnectionTracker tracker = connection.tracker;
                        Objects.requireNonNull(tracker);
                        reportTask = tracker.reportStop(info, this.reason, connection.reportParams.stopData, this.error);
                    } else {
                        reportTask = p2.j_2.l(null);
                    }
                } else {
                    reportTask = p2.j_2.k(new RuntimeException());
                }
                result = reportTask.i(new StopCompleteTask(this.service, this.keepRunning), p2.j_2.i, null);
            }
        }
        return result;
    }

    public StopVpnTask(VpnCore service, boolean keepRunning, Exception error, p2.j_2 setStateTask,
                       boolean restartAfterStop, String reason) {
        this.service = service;
        this.keepRunning = keepRunning;
        this.error = error;
        this.setStateTask = setStateTask;
        this.restartAfterStop = restartAfterStop;
        this.reason = reason;
    }
}
