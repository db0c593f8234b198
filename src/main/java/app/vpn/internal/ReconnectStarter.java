/*
 * Runnable that stops the VPN with the stored reason and error, attaching a ReconnectRunnable as
 * the stop callback.
 */
package app.vpn.internal;

import errors.VpnException;

public final class ReconnectStarter implements Runnable {
  public final VpnCore owner;
  public final Runnable onReconnect;
  public final String reason;
  public final VpnException error;
  public ReconnectStarter(VpnCore manager, Runnable onReconnect, String reason, VpnException error) {
    owner = manager; this.onReconnect = onReconnect; this.reason = reason; this.error = error;
  }
  public final void run() {
    // Failure is reported only when reconnection is enabled and a reconnect action exists; the
    // same flag goes both to the callback and to stopVpn.
    boolean reportFailure = owner.reconnectState.enabled && onReconnect != null;
    owner.stopVpn(reason, new ReconnectRunnable(owner, onReconnect, reportFailure), error,
        reportFailure);
  }
}
