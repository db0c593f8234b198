/*
 * Callable that returns what the service's session provider yields, so the lookup can run on an
 * executor.
 */
package app.vpn.internal;

import java.util.concurrent.Callable;

public final class SessionCallable implements Callable {
  public SessionCallable(VpnServiceHost service) { owner = service; }
  public final Object call() { return owner.service.sessionProvider.get(); }
  public final VpnServiceHost owner;
}
