/*
 * Holds a TransportStatus until run, then delivers it to the ServiceCallbacks listener on
 * whichever thread runs it.
 */
package app.vpn.internal;

import core.TransportStatus;

public final class DispatchStateRunnable implements Runnable {

    public final ServiceCallbacks owner;
    public final TransportStatus state;

    public DispatchStateRunnable(ServiceCallbacks owner, TransportStatus state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        owner.listener.onStatus(state);
    }
}
