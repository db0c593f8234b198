/*
 * Bundles a backend and a default VPN client; vpn() exposes that client only through the VpnClient
 * interface.
 */
package vpn;

import backend.Backend;

public class VpnSdk {
    public final Backend backend;
    public final DefaultVpnClient client;

    public VpnSdk(Backend backend, DefaultVpnClient client) {
        this.backend = backend;
        this.client = client;
    }

    public Backend backend() {
        return backend;
    }

    public VpnClient vpn() {
        return client;
    }
}
