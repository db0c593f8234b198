/*
 * Carries a SessionError to the owning listener's delegate; an executor that runs it makes the
 * onError call on that executor's thread.
 */
package app.vpn.internal;

import session.SessionError;

public final class NotifyErrorRunnable implements Runnable {
    public final ExecutingListener owner;
    public final SessionError error;

    public NotifyErrorRunnable(ExecutingListener owner, SessionError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.delegate.onError(error);
    }
}
