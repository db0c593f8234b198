/*
 * Runnable that hands one stored completion event to the transport's delegate when run, so the
 * delivery can be scheduled on an executor.
 */
package app.vpn.internal;

import session.CompletionEvent;

public final class DeliverCompletionRunnable implements Runnable {
  public DeliverCompletionRunnable(DelegatingTransport transport, CompletionEvent event) {
    owner = transport; this.event = event;
  }
  public final void run() { owner.delegate.runCompletionAction(event); }
  public final DelegatingTransport owner;
  public final CompletionEvent event;
}
