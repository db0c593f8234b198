/*
 * Runnable that asks the transport's delegate to start a transport from the captured factory and
 * options, so the start can run later on an executor.
 */
package app.vpn.internal;

import transport.TransportFactory;

import network.Options;

public final class StateNotifyRunnable implements Runnable {
  public StateNotifyRunnable(DelegatingTransport transport, TransportFactory factory,
      Options options) {
    owner = transport; this.factory = factory; this.options = options;
  }
  public final void run() { owner.delegate.startTransport(factory, options); }
  public final DelegatingTransport owner;
  public final TransportFactory factory;
  public final Options options;
}
