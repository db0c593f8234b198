/*
 * Wraps a TransportStateListener so that each state change is posted to the executor as a
 * DispatchEventRunnable instead of being handled on the caller's thread.
 */
package app.vpn.internal;

import events.TransportStateListener;

import java.util.concurrent.Executor;

public class AsyncListener implements TransportStateListener {
    public final TransportStateListener delegate;
    public final Executor executor;

    public AsyncListener(TransportStateListener delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onStateChanged(final String state) {
        // The runnable gets this wrapper and the state string, and the call returns before it
        // runs.
        executor.execute(new DispatchEventRunnable(this, state));
    }
}
