/*
 * Carries a session config to the owning listener's delegate; an executor that runs it makes the
 * onConfig call on that executor's thread.
 */
package app.vpn.internal;

import com.anchorfree.sdk.SessionConfig;

public final class NotifyConfigRunnable implements Runnable {
    public final ExecutingListener owner;
    public final SessionConfig config;

    public NotifyConfigRunnable(ExecutingListener owner, SessionConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        owner.delegate.onConfig(config);
    }
}
