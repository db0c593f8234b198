/*
 * State callback used when the VPN is stopped: errors are only logged, while completion runs the
 * cancel action and, when requested, stops the VPN again with a cancellation error.
 */
package app.vpn.internal;

import callbacks.StateCallback;

import errors.VpnException;

public class ReconnectRunnable implements StateCallback {

  public final Runnable cancelAction;
  public final boolean reportFailure;
  public final VpnCore manager;

  public ReconnectRunnable(VpnCore manager, Runnable cancelAction, boolean reportFailure) {
    this.manager = manager;
    this.cancelAction = cancelAction;
    this.reportFailure = reportFailure;
  }

  @Override public void onError(VpnException error) {
    manager.logger.error(error, "");
  }

  @Override public void onComplete() {
    // A null cancel action makes completion a no-op.
    if (cancelAction != null) {
      cancelAction.run();
      // Checked after cancelAction runs, so any change it makes to reconnectState is seen.
      if (reportFailure && !manager.reconnectState.finished) {
        manager.stopVpn("a_error", StateCallback.NO_OP,
            VpnException.withMessage("Reconnection cancelled"), false);
      }
    }
  }
}
