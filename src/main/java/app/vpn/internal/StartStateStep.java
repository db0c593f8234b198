package app.vpn.internal;

import bolts.Continuation;
import bolts.Task;

/**
 * Opens the session and asks for the VPN permission next; a failed state check passes on.
 */
public final class StartStateStep implements Continuation {
    public final VpnCore service;

    public StartStateStep(VpnCore service) {
        this.service = service;
    }

    @Override
    public Object then(Task task) {
        if (!task.isFaulted() && !task.isCancelled()) {
            service.sessionManager.update(service.sessionFactory.stored);
            service.setState(VpnState.CONNECTING_PERMISSIONS, false);
        }
        return task;
    }
}
