/*
 * Groups the delegating transport, the VpnConfig from the credentials lookup and the transport
 * request as one argument object with final fields.
 */
package network;

import app.vpn.internal.DelegatingTransport;
import app.vpn.internal.TransportRequest;
import config.VpnConfig;

public class Options {
    public final DelegatingTransport transport;
    public final VpnConfig config;
    public final TransportRequest request;

    public Options(DelegatingTransport transport, VpnConfig config, TransportRequest request) {
        this.transport = transport;
        this.config = config;
        this.request = request;
    }
}
