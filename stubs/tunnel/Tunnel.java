/*
 * Stand-in for a native VPN tunnel: a handshake with the credentials' server, counted as traffic,
 * reported to the transport's listeners with its route and its close. linkUp = false is a network
 * that fails; answering = false a server that never answers; fail() a link lost while connected.
 */
package tunnel;

import app.vpn.internal.DelegatingTransport;
import app.vpn.internal.Route;
import core.TransportStatus;
import errors.VpnException;
import network.EventSink;
import network.Options;
import session.CompletionEvent;
import state.TransportEvent;
import transport.TransportFactory;

public class Tunnel implements DelegatingTransport.Delegate {
    public static volatile boolean linkUp = true;
    public static volatile boolean answering = true;
    public static volatile Tunnel last;

    public final EventSink events;
    public final EventSink status;
    public Options options;
    public long bytesTx;
    public long bytesRx;

    public Tunnel(EventSink events, EventSink status) {
        this.events = events;
        this.status = status;
    }

    @Override
    public void startTransport(TransportFactory factory, Options options) {
        last = this;
        this.options = options;
        options.transport.notifyConnecting();
        events.onEvent("CONNECTING");
        if (!linkUp) {
            options.request.onError(new VpnException("Network is unreachable"));
        } else if (answering) {
            handshake(options.config.extras.getString("server"));
            events.onEvent("CONNECTED");
            options.request.onConnected();
        }
    }

    public void handshake(String server) {
        String hello = "HELLO " + server + " " + options.config.extras.getString("username");
        bytesTx += hello.length();
        bytesRx += ("WELCOME " + server).length();
        status.onEvent("handshake with " + server);
        options.transport.notifyBroadcast(new Route(server, 32));
        options.transport.notifyTrafficUpdate(bytesTx, bytesRx);
    }

    @Override
    public void deliverEvent(TransportEvent event) {
        if ("server".equals(event.name)) {
            handshake(event.value);
        }
    }

    @Override
    public void runCompletionAction(CompletionEvent event) {
        options.transport.notifyStatus(new TransportStatus("DISCONNECTED"));
        events.onEvent("DISCONNECTED " + event.reason);
    }

    public void fail(String message) {
        options.request.onError(new VpnException(message));
    }
}
