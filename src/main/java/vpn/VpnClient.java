/*
 * Contract for asking a VPN client its state through an asynchronous callback.
 */
package vpn;

import app.vpn.internal.VpnState;
import callbacks.SessionCallback;

public interface VpnClient {
    void getState(SessionCallback<VpnState> callback);
}
