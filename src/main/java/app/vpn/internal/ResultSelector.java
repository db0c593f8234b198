package app.vpn.internal;

import tasks.Promise;
import tasks.ResultFunction;

public final class ResultSelector implements ResultFunction {

    public final Promise task;

    public ResultSelector(Promise task) {
        this.task = task;
    }

    /**
     * Always returns a faulted promise, using result's error if it faulted and otherwise the
     * stored task's error.
     */
    @Override
    public final Object apply(Promise result) {
        Promise task = this.task;
        return Promise.forError(result.isFaulted() ? result.getError() : task.getError());
    }
}
