package app.vpn.internal;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

import android.os.Bundle;

/**
 * Ignores the incoming task and returns whatever startHandler.start gives for these extras and
 * token.
 */
public final class DelegateStartTask implements Continuation {
    public final VpnCore service;
    public final Bundle extras;
    public final CancellationToken token;

    @Override
    public final Object then(Task task) {
        return this.service.startHandler.start(this.extras, this.token);
    }

    public DelegateStartTask(VpnCore service, Bundle extras, CancellationToken token) {
        this.service = service;
        this.extras = extras;
        this.token = token;
    }
}
