/*
 * The last stop step. It logs the stop report's error, drops the pending connection, stops the
 * transport, and returns a task that goes on to unsubscribe.
 */
package app.vpn.internal;

import bolts.Continuation;
import bolts.Task;

/**
 * Stops the transport and unsubscribes from it, whatever the stop report gave.
 */
public final class StopCompleteTask implements Continuation {
    public final VpnCore service;
    public final boolean keepRunning;

    public StopCompleteTask(VpnCore service, boolean keepRunning) {
        this.service = service;
        this.keepRunning = keepRunning;
    }

    @Override
    public Object then(Task task) {
        service.logger.debug(null, "Stop transport, report error: %s, keepRunning: %s", task.getError(), keepRunning);
        // Once this is null, a transport error outside CONNECTED no longer reaches a connect wait
        // through TransportRequest.
        service.pendingConnection = null;
        service.transport.stop();
        return Task.forResult(null).continueWithTask(new UnsubscribeTask(service));
    }
}
