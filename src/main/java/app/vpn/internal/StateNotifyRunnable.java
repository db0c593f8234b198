package app.vpn.internal;

import transport.TransportFactory;

import network.Options;

/**
 * Holds the factory and options so delegate.startTransport can run later, on whichever thread runs
 * this.
 */
public final class StateNotifyRunnable implements Runnable {
  public StateNotifyRunnable(DelegatingTransport transport, TransportFactory listener,
      Options state) {
    owner = transport; this.listener = listener; this.state = state;
  }
  public final void run() { owner.delegate.startTransport(listener, state); }
  public final DelegatingTransport owner;
  public final TransportFactory listener;
  public final Options state;
}
