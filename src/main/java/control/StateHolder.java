/*
 * Holds the VPN state, which starts as IDLE, and a Bundle of connection settings. Reads of the
 * state are synchronized.
 */
package control;

import android.os.Bundle;

import app.vpn.internal.VpnState;

public class StateHolder {
    public VpnState state = VpnState.IDLE;
    public final Bundle connectionSettings = new Bundle();

    public synchronized VpnState getState() {
        return state;
    }
}
