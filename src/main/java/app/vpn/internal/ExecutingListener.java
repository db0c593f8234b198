/*
 * Wraps a SessionListener so that session, error and config callbacks are handed to the given
 * executor instead of running on the caller's thread. Each event is captured in its own runnable,
 * and the order in which the delegate sees events depends on that executor.
 */
package app.vpn.internal;

import java.util.concurrent.Executor;

import com.anchorfree.sdk.SessionConfig;

import connection.Connection;

import listeners.SessionListener;

import servers.ServerInfo;

import session.SessionError;

public class ExecutingListener implements SessionListener {
    public final Executor executor;
    public final SessionListener delegate;

    public ExecutingListener(Executor executor, SessionListener delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void onSession(Connection connection, ServerInfo server) {
        this.executor.execute(new NotifySessionRunnable(this, connection, server));
    }

    @Override
    public void onError(SessionError error) {
        this.executor.execute(new NotifyErrorRunnable(this, error));
    }

    @Override
    public void onConfig(SessionConfig config) {
        this.executor.execute(new NotifyConfigRunnable(this, config));
    }
}
