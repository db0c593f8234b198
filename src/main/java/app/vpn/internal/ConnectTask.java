package app.vpn.internal;

import config.VpnConfig;

import errors.VpnException;

import java.util.Objects;

public final class ConnectTask implements p2.h_2 {
    public final VpnCore service;
    public final p2.d_2 callback;

    @Override
    public final Object a(p2.j_2 task) {
        Object result = task.n();
        // The task's result must be a non-null VpnConfig, or this throws.
        Objects.requireNonNull(result, "task must have not null result");
        VpnConfig config = (VpnConfig) result;
        // When callback.a() holds, vpnConnectCanceled is returned and neither
        // PrepareConnectionCallable nor StartConnectionTask runs.
        if (this.callback.a()) {
            return p2.j_2.k(VpnException.vpnConnectCanceled());
        }
        final VpnCore vpnCore = this.service;
        // Preparation runs on vpnCore.executor before StartConnectionTask is chained.
        return p2.j_2.a(new PrepareConnectionCallable(vpnCore, config), vpnCore.executor)
                .i(new StartConnectionTask(vpnCore, config, callback), p2.j_2.i, null);
    }

    public ConnectTask(VpnCore service, p2.d_2 callback) {
        this.service = service;
        this.callback = callback;
    }
}
