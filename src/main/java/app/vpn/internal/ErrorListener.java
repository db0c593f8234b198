package app.vpn.internal;

/**
 * A client's listener for the VPN state.
 */
public interface ErrorListener {
    void onStateChanged(VpnState state);
}
