package app.vpn.internal;

import callback.StateCallback;

import errors.VpnException;

public final class NotifyErrorTask implements p2.h_2 {
    public final StateCallback listener;

    @Override
    public final Object a(p2.j_2 task) {
        // The listener is told only when q() holds. Null is always returned.
        if (task.q()) {
            listener.onError(VpnException.cast(task.m()));
        }
        return null;
    }

    public NotifyErrorTask(StateCallback listener) {
        this.listener = listener;
    }
}
