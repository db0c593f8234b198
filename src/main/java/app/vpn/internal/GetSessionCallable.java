/*
 * Returns the session currently held in the service's vpn sessionHolder each time it is called.
 */
package app.vpn.internal;

import java.util.concurrent.Callable;

public final class GetSessionCallable implements Callable {
    public final VpnComponents service;

    @Override
    public final Object call() {
        return this.service.vpn.sessionHolder.session;
    }

    public GetSessionCallable(VpnComponents service) {
        this.service = service;
    }
}
