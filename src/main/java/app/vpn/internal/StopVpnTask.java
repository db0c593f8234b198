/*
 * Runs the stop step once the current state has been fetched. A cancelled or faulted input is
 * passed on as a cancelled or failed task. Otherwise it cancels the connection's cancellation
 * source and sets the state. When the fetched state is CONNECTING_PERMISSIONS, it hands off to
 * PermissionStopTask. In all other states it chains StopCompleteTask after a stop report.
 * setStateTask supplies the ConnectionInfo used for that report.
 */
package app.vpn.internal;

import bolts.Continuation;
import bolts.Task;

import java.util.Objects;

import state.ConnectionController;
import control.StateHolder;

import tracking.ConnectionTracker;

public final class StopVpnTask implements Continuation {
    public final VpnCore service;
    public final boolean keepRunning;
    public final Exception error;
    public final Task setStateTask;
    public final boolean restartAfterStop;
    public final String reason;

    @Override
    public final Object then(Task task) {
        this.service.logger.debug(null, "stop step after getting state");
        Task result;
        if (task.isCancelled()) {
            result = Task.cancelled();
        } else if (task.isFaulted()) {
            result = Task.forError(task.getError());
        } else {
            VpnState state = (VpnState) task.getResult();
            Objects.requireNonNull(state);
            this.service.connection.cancellationSource.cancel();
            // Without keepRunning, the state goes through setState with true. With keepRunning,
            // PAUSED is written straight into the holder under its lock, bypassing setState.
            if (!this.keepRunning) {
                this.service.setState(VpnState.DISCONNECTING, true);
            } else {
                StateHolder holder = this.service.stateHolder;
                VpnState paused = VpnState.PAUSED;
                synchronized (holder) {
                    holder.state = paused;
                }
            }
            this.service.logger.debug(null, "Stop vpn called in service on state " + state + " exception " + this.error);
            // The result may be null, and a null result leads to an empty report task below.
            ConnectionInfo info = (ConnectionInfo) this.setStateTask.getResult();
            this.service.logger.debug(null, "stopVpnBaseOnCurrentState(" + state + ", " + this.reason + ", " + this.service.executor + ")");
            // While permissions are still pending, nothing is reported to the tracker.
            if (VpnState.CONNECTING_PERMISSIONS.equals(state)) {
                result = Task.forResult(null).continueWith(new PermissionStopTask(this.service, this.keepRunning));
            } else {
                ConnectionController connection = this.service.connection;
                Task reportTask;
                if (this.restartAfterStop) {
                    if (info != null) {
                        ConnectionTracker tracker = connection.tracker;
                        Objects.requireNonNull(tracker);
                        // The stop report carries the reason, the stored stop data and the error
                        // that triggered this stop.
                        reportTask = tracker.reportStop(info, this.reason, connection.reportParams.stopData, this.error);
                    } else {
                        reportTask = Task.forResult(null);
                    }
                } else {
                    reportTask = Task.forError(new RuntimeException());
                }
                result = reportTask.continueWithTask(new StopCompleteTask(this.service, this.keepRunning));
            }
        }
        return result;
    }

    public StopVpnTask(VpnCore service, boolean keepRunning, Exception error, Task setStateTask,
                       boolean restartAfterStop, String reason) {
        this.service = service;
        this.keepRunning = keepRunning;
        this.error = error;
        this.setStateTask = setStateTask;
        this.restartAfterStop = restartAfterStop;
        this.reason = reason;
    }
}
