package app.vpn.internal;

import android.os.Bundle;

/**
 * Ignores the incoming task and returns whatever startHandler.start gives for these extras and
 * callback.
 */
public final class DelegateStartTask implements p2.h_2 {
    public final VpnCore service;
    public final Bundle extras;
    public final p2.d_2 callback;

    @Override
    public final Object a(p2.j_2 task) {
        return this.service.startHandler.start(this.extras, this.callback);
    }

    public DelegateStartTask(VpnCore service, Bundle extras, p2.d_2 callback) {
        this.service = service;
        this.extras = extras;
        this.callback = callback;
    }
}
