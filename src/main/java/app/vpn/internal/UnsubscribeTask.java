/*
 * Detaches the core from its transport after a prior step. It removes the transport listener from
 * the transport and the event listener from the listener registry. It then returns the incoming
 * task so its outcome flows on unchanged.
 */
package app.vpn.internal;

import bolts.Continuation;
import bolts.Task;

import events.ListenerRegistry;
import events.TransportStateListener;

import java.util.Objects;

public final class UnsubscribeTask implements Continuation {
    public final VpnCore service;

    @Override
    public final Object then(Task task) {
        this.service.logger.debug(null, "unsubscribeFromTransport");
        BaseVpnTransport transport = this.service.transport;
        Objects.requireNonNull(transport);
        // Both the transport and the registry must be non-null here, or requireNonNull throws
        // before anything is removed.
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
