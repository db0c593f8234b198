package app.vpn.internal;

import bolts.Task;
import bolts.Continuation;

public final class ResultSelector implements Continuation {

    public final Task task;

    public ResultSelector(Task task) {
        this.task = task;
    }

    /**
     * Always returns a faulted task, using result's error if it faulted and otherwise the
     * stored task's error.
     */
    @Override
    public final Object then(Task result) {
        return Task.forError(result.isFaulted() ? result.getError() : task.getError());
    }
}
