/*
 * Continues from a task whose result is a VpnConfig and starts a connection with it. If
 * cancellation has not been requested, it runs PrepareConnectionCallable on the core's executor
 * and then chains StartConnectionTask with the same config and token. The chained task is what
 * callers wait on.
 */
package app.vpn.internal;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

import config.VpnConfig;

import errors.VpnException;

import java.util.Objects;

public final class ConnectTask implements Continuation {
    public final VpnCore service;
    public final CancellationToken token;

    @Override
    public final Object then(Task task) {
        Object result = task.getResult();
        // A null result fails here with the given message before any cast or cancel check.
        Objects.requireNonNull(result, "task must have not null result");
        VpnConfig config = (VpnConfig) result;
        // When token.isCancellationRequested() holds, vpnConnectCanceled is returned and neither
        // PrepareConnectionCallable nor StartConnectionTask runs.
        if (this.token.isCancellationRequested()) {
            return Task.forError(VpnException.vpnConnectCanceled());
        }
        final VpnCore vpnCore = this.service;
        return Task.call(new PrepareConnectionCallable(vpnCore, config), vpnCore.executor)
                .continueWithTask(new StartConnectionTask(vpnCore, config, token));
    }

    public ConnectTask(VpnCore service, CancellationToken token) {
        this.service = service;
        this.token = token;
    }
}
