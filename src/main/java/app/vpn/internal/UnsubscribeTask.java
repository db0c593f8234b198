package app.vpn.internal;

import events.ListenerRegistry;
import events.TransportStateListener;

import java.util.Objects;

/**
 * Removes the transport listener and eventListener, then passes task through unchanged.
 */
public final class UnsubscribeTask implements p2.h_2 {
    public final VpnCore service;

    @Override
    public final Object a(p2.j_2 task) {
        this.service.logger.debug(null, "unsubscribeFromTransport");
        VpnTransport transport = this.service.transport;
        // A null transport throws before anything is removed. A null registry throws after the
        // transport listener is already gone.
        Objects.requireNonNull(transport);
        transport.removeListener(this.service.transportListener);
        ListenerRegistry registry = this.service.listenerRegistry;
        Objects.requireNonNull(registry);
        TransportStateListener listener = this.service.eventListener;
        registry.listeners.remove(listener);
        return task;
    }

    public UnsubscribeTask(VpnCore service) {
        this.service = service;
    }
}
