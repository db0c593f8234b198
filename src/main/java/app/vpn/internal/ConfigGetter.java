package app.vpn.internal;

import tasks.Promise;
import tasks.ResultFunction;

public final class ConfigGetter implements ResultFunction {

    public final VpnCore vpnService;

    public ConfigGetter(VpnCore vpnService) {
        this.vpnService = vpnService;
    }

    /**
     * Ignores the incoming result and yields the state held by stateHolder at the moment this
     * runs.
     */
    @Override
    public final Object apply(Promise result) {
        return vpnService.stateHolder.getState();
    }
}
