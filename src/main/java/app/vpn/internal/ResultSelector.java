package app.vpn.internal;

import bolts.Task;
import bolts.Continuation;

public final class ResultSelector implements Continuation {

    public final Task task;

    public ResultSelector(Task task) {
        this.task = task;
    }

    /**
     * Always returns a faulted promise, using result's error if it faulted and otherwise the
     * stored task's error.
     */
    @Override
    public final Object then(Task result) {
        Task task = this.task;
        return Task.forError(result.isFaulted() ? result.getError() : task.getError());
    }
}
