/*
 * Carries a connection and its server info to the owning listener's delegate. An executor that
 * runs it makes the onSession call on that executor's thread, with both values as they were when
 * it was built.
 */
package app.vpn.internal;

import connection.Connection;
import servers.ServerInfo;

public final class NotifySessionRunnable implements Runnable {
    public final ExecutingListener owner;
    public final Connection connection;
    public final ServerInfo server;

    public NotifySessionRunnable(ExecutingListener owner, Connection connection, ServerInfo server) {
        this.owner = owner;
        this.connection = connection;
        this.server = server;
    }

    @Override
    public void run() {
        owner.delegate.onSession(connection, server);
    }
}
