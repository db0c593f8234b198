/*
 * Returns the current state of the service's vpn each time it is called.
 */
package app.vpn.internal;

import java.util.concurrent.Callable;

public final class StateCallable implements Callable {
    public final VpnComponents service;

    @Override
    public final Object call() {
        return service.vpn.getState();
    }

    public StateCallable(VpnComponents service) {
        this.service = service;
    }
}
