/*
 * Runnable that forwards one captured transport event to the transport's delegate, deferring
 * delivery to whichever executor runs it.
 */
package app.vpn.internal;

import state.TransportEvent;

public final class DeliverEventRunnable implements Runnable {
  public DeliverEventRunnable(DelegatingTransport transport, TransportEvent event) {
    owner = transport; this.event = event;
  }
  public final void run() { owner.delegate.deliverEvent(event); }
  public final DelegatingTransport owner;
  public final TransportEvent event;
}
