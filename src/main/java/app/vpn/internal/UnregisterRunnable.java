/*
 * Runnable that removes one listener from the service's callback listener registry, deferring the
 * unregistration to whichever thread runs it.
 */
package app.vpn.internal;

public final class UnregisterRunnable implements Runnable {
  public UnregisterRunnable(VpnServiceHost service, ServiceListener listener) {
    owner = service; this.listener = listener;
  }
  public final void run() { owner.service.callbacks.listeners.unregister(listener); }
  public final VpnServiceHost owner;
  public final ServiceListener listener;
}
