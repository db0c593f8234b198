package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Continuation;
import bolts.Task;

/**
 * When the system starts the service again with the permission held: restarts the running
 * session's transport, or restores the transport of the saved one.
 */
public final class ServiceStateHandler implements Continuation {
    public final AFVpnService service;

    public ServiceStateHandler(AFVpnService service) {
        this.service = service;
    }

    @Override
    public Object then(Task task) {
        if (task.isFaulted() || task.isCancelled()) {
            service.logger.debug(task.getError(), "No VPN permission");
        } else if (new GetSessionCallable(service.binder).call() != null) {
            service.executor.execute(new StopSessionRunnable(service));
        } else {
            service.transport.onRestoreState(service.vpn.sessionFactory.savedState());
        }
        return task;
    }
}
