/*
 * Maps a finished task onto a RemoteCallback. A fault becomes onError, with the error cast to
 * VpnException and wrapped in an ExceptionContainer; success and cancellation both call
 * onComplete.
 */
package app.vpn.internal;

import errors.VpnException;

import bolts.Task;
import bolts.Continuation;

public final class ConnectResultHandler implements Continuation {

    public final RemoteCallback owner;

    public ConnectResultHandler(RemoteCallback owner) {
        this.owner = owner;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            owner.onError(new ExceptionContainer(
                    VpnException.cast(task.getError())
            ));
        } else {
            owner.onComplete();
        }

        return null;
    }
}
