/*
 * Runnable carrying one received and transmitted byte-count pair to the service callbacks'
 * listener, so a progress report can be delivered later on another thread.
 */
package app.vpn.internal;

public final class TrafficUpdateRunnable implements Runnable {
  public TrafficUpdateRunnable(ServiceCallbacks listener, long rxBytes, long txBytes) {
    owner = listener; this.rxBytes = rxBytes; this.txBytes = txBytes;
  }
  public final void run() {
    owner.listener.onProgress(rxBytes, txBytes);
  }
  public final ServiceCallbacks owner;
  public final long rxBytes;
  public final long txBytes;
}
