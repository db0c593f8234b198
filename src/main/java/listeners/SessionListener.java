/*
 * Callbacks for a session's connection and server, its errors, and its config updates.
 * ConnectionTracker implements them.
 */
package listeners;

import com.anchorfree.sdk.SessionConfig;

import connection.Connection;
import servers.ServerInfo;
import session.SessionError;

public interface SessionListener {
    void onSession(Connection connection, ServerInfo server);

    void onError(SessionError error);

    void onConfig(SessionConfig config);
}
