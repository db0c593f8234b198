/*
 * Stand-in for the native tunnels ("hydra", "openvpn_tcp", "openvpn_udp"): each is a Tunnel run
 * through a DelegatingTransport on the transport's thread.
 */
package tunnel;

import android.content.Context;

import app.vpn.internal.BaseVpnTransport;
import app.vpn.internal.DelegatingTransport;
import network.EventSink;
import scheduling.TaskExecutor;
import transport.TransportFactory;

public class TunnelTransportFactory implements TransportFactory {
    @Override
    public BaseVpnTransport create(Context context, TaskExecutor executor, EventSink eventSink, EventSink statusSink) {
        return new DelegatingTransport(new Tunnel(eventSink, statusSink), this, executor, "tunnel");
    }
}
