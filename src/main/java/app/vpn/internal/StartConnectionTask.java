/*
 * Starts the transport with a VpnConfig and returns a task that the pending connection completes.
 * A cancel hook on the token and an optional timeout timer both act on the same
 * TaskCompletionSource. That source is saved in the core as a TimeoutCallbackListener before the
 * transport starts. A VpnException thrown from start fails the returned task.
 */
package app.vpn.internal;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import config.VpnConfig;

import errors.VpnException;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class StartConnectionTask implements Continuation {
    public final VpnCore service;
    public final VpnConfig config;
    public final CancellationToken token;

    @Override
    public final Object then(Task task) {
        int timeout = this.config.connectTimeoutMs;
        BaseVpnTransport transport = this.service.transport;
        Objects.requireNonNull(transport);
        TaskCompletionSource completion = new TaskCompletionSource<>();
        // Cancelling the token cancels the pending connection.
        Runnable cancelAction = completion::trySetCancelled;
        // The hook is registered before the transport starts, so a cancel at any later point still
        // reaches the completion, and trySetCancelled has no effect once it is already done.
        this.token.register(cancelAction);
        // With connectTimeoutMs of 5000, a ConnectTimeoutRunnable runs after 5000 ms. A value of 0
        // or less schedules nothing and stores a null future.
        ScheduledFuture timeoutFuture = timeout > 0
                ? this.service.scheduler.schedule(new ConnectTimeoutRunnable(completion, timeout), timeout, TimeUnit.MILLISECONDS)
                : null;
        // This is stored before transport.start so the listener is already in place when the
        // transport reports back.
        this.service.pendingConnection = new TimeoutCallbackListener(this.service, timeoutFuture, completion);
        try {
            transport.start(this.config, this.service.transportCallback);
        } catch (VpnException e) {
            completion.setError(e);
        }
        return completion.getTask();
    }

    public StartConnectionTask(VpnCore service, VpnConfig config, CancellationToken token) {
        this.service = service;
        this.config = config;
        this.token = token;
    }
}
