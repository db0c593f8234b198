/*
 * Records connection and session events as text lines in an in-memory list and writes each one to
 * the debug log. Start and stop reports are returned as Bolts tasks, while the session callbacks
 * record at once.
 */
package tracking;

import android.os.Bundle;

import com.anchorfree.sdk.SessionConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.internal.ConnectionInfo;
import bolts.CancellationToken;
import bolts.Task;
import connection.Connection;
import listeners.SessionListener;
import logging.Logger;
import servers.ServerInfo;
import session.SessionError;

/**
 * Records the connection's start, stop and session events.
 */
public class ConnectionTracker implements SessionListener {
    public final Logger logger = new Logger("ConnectionTracker");
    /**
     * Safe for concurrent adds. Entries stay in arrival order, and nothing removes them.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public Task<Void> reportStart(String action, Bundle startData, CancellationToken token, Bundle extras, Exception error) {
        // Bolts Task.call runs this on the calling thread unless the token is already cancelled. A
        // null bundle faults the returned task instead of throwing. For example, action "start"
        // with empty bundles and no error records "connection_start start [] [] error=null".
        return Task.call(() -> track("connection_start", action + " " + startData.keySet() + " " + extras.keySet() + " error=" + error), token);
    }

    public Task<Void> reportStop(ConnectionInfo info, String reason, Bundle stopData, Exception error) {
        // Unlike reportStart, this takes no token. It reads the transport and server from info.
        return Task.call(() -> track("connection_end", reason + " " + info.transport + "@" + info.server + " " + stopData.keySet() + " error=" + error));
    }

    @Override
    public void onSession(Connection connection, ServerInfo server) {
        track("session", connection.transport + "@" + server.address + " " + server.country);
    }

    @Override
    public void onError(SessionError error) {
        track("session_error", error.error.getMessage());
    }

    @Override
    public void onConfig(SessionConfig config) {
        track("session_config", config.virtualLocation);
    }

    /**
     * Returns null as Void so the Callables above can use it as their body.
     */
    public Void track(String event, String details) {
        events.add(event + " " + details);
        logger.debug(null, "%s: %s", event, details);
        return null;
    }
}
