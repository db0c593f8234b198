package app.vpn.internal;

import config.VpnConfig;

import errors.VpnException;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts the transport for one config and returns completion's result right away; it does not wait
 * for the connection to finish.
 */
public final class StartConnectionTask implements p2.h_2 {
    public final VpnCore service;
    public final VpnConfig config;
    public final p2.d_2 callback;

    @Override
    public final Object a(p2.j_2 task) {
        int timeout = this.config.connectTimeoutMs;
        VpnTransport transport = this.service.transport;
        Objects.requireNonNull(transport);
        p2.l_2 completion = new p2.l_2<>();
        // Cancelling the token cancels the pending connection.
        Runnable cancelAction = completion::d;
        this.callback.a.F(cancelAction);
        // A timeout of zero or less schedules nothing, so timeoutFuture stays null and no time
        // limit applies.
        ScheduledFuture timeoutFuture = timeout > 0
                ? this.service.scheduler.schedule(new ConnectTimeoutRunnable(completion, timeout), timeout, TimeUnit.MILLISECONDS)
                : null;
        // This is stored before transport.start runs, so it is already in place during and after
        // the start call.
        this.service.pendingConnection = new PendingConnection(this.service, timeoutFuture, completion);
        try {
            transport.start(this.config, this.service.transportCallback);
        } catch (VpnException e) {
            completion.b(e);
        }
        return completion.a;
    }

    public StartConnectionTask(VpnCore service, VpnConfig config, p2.d_2 callback) {
        this.service = service;
        this.config = config;
        this.callback = callback;
    }
}
