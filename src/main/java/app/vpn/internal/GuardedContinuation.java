package app.vpn.internal;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * Runs the wrapped continuation only when the token is not cancelled and the task neither faulted
 * nor was cancelled; otherwise passes that outcome on.
 */
public final class GuardedContinuation implements Continuation {
    public final Task task;
    public final CancellationToken token;
    public final Continuation continuation;

    public GuardedContinuation(Task task, CancellationToken token, Continuation continuation) {
        this.task = task;
        this.token = token;
        this.continuation = continuation;
    }

    @Override
    public Object then(Task result) throws Exception {
        if (token.isCancellationRequested() || result.isCancelled()) {
            return Task.cancelled();
        }
        if (result.isFaulted()) {
            return Task.forError(result.getError());
        }
        return continuation.then(result);
    }
}
