/*
 * Ignores the previous task and yields the VPN core's current state, read from its state holder.
 */
package app.vpn.internal;

import bolts.Task;
import bolts.Continuation;

public final class ConfigGetter implements Continuation {

    public final VpnCore vpnService;

    public ConfigGetter(VpnCore vpnService) {
        this.vpnService = vpnService;
    }

    @Override
    public final Object then(Task result) {
        return vpnService.stateHolder.getState();
    }
}
