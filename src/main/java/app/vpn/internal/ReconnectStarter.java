package app.vpn.internal;

import errors.VpnState;

public final class ReconnectStarter implements Runnable {
  public final VpnCore owner;
  public final Runnable onReconnect;
  public final String reason;
  public final VpnState error;
  public ReconnectStarter(VpnCore manager, Runnable onReconnect, String reason, VpnState error) {
    owner = manager; this.onReconnect = onReconnect; this.reason = reason; this.error = error;
  }
  /**
   * Failure is reported only when reconnect is enabled and an action was given. The same flag goes
   * to the reconnect and to its callback.
   */
  public final void run() {
    boolean reportFailure = owner.reconnectState.enabled && onReconnect != null;
    owner.reconnect(reason, new ReconnectRunnable(owner, onReconnect, reportFailure), error,
        reportFailure);
  }
}
