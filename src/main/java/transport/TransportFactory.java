/*
 * Builds a transport from a context, the executor it runs on, and sinks for its events and its
 * status.
 */
package transport;

import android.content.Context;

import app.vpn.internal.BaseVpnTransport;
import network.EventSink;
import scheduling.TaskExecutor;

public interface TransportFactory {
    BaseVpnTransport create(Context context, TaskExecutor executor, EventSink eventSink, EventSink statusSink);
}
