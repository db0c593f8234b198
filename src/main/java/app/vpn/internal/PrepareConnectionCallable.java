/*
 * Readies the transport before a connect. It selects the transport described by the config's
 * "extra:transportid" extra, subscribes the service callbacks and the event listener, and moves to
 * CONNECTING_VPN with listeners notified. It returns the same config for the next step.
 */
package app.vpn.internal;

import java.util.concurrent.Callable;

import config.TransportDescriptor;
import config.VpnConfig;

/**
 * Selects the transport named in the credentials and subscribes to it before it starts.
 */
public final class PrepareConnectionCallable implements Callable {
    public final VpnCore core;
    public final VpnConfig config;

    public PrepareConnectionCallable(VpnCore core, VpnConfig config) {
        this.core = core;
        this.config = config;
    }

    @Override
    public Object call() {
        // The extra holds JSON, which the registry's Gson turns into a TransportDescriptor.
        core.transport.selectTransport(core.transportRegistry.json.fromJson(config.extras.getString("extra:transportid"), TransportDescriptor.class));
        core.transport.addListener(core.transportListener);
        core.listenerRegistry.register(core.eventListener);
        core.setState(VpnState.CONNECTING_VPN, false);
        return config;
    }
}
