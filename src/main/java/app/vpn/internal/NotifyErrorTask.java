package app.vpn.internal;

import bolts.Continuation;
import bolts.Task;

import callbacks.StateCallback;

import errors.VpnException;

public final class NotifyErrorTask implements Continuation {
    public final StateCallback listener;

    @Override
    public final Object then(Task task) {
        // The listener is told only when isFaulted() holds. Null is always returned.
        if (task.isFaulted()) {
            listener.onError(VpnException.cast(task.getError()));
        }
        return null;
    }

    public NotifyErrorTask(StateCallback listener) {
        this.listener = listener;
    }
}
