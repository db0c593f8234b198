/*
 * Bolts continuation that starts a transport connection using arguments captured at construction,
 * so it can be chained after another task in a connect sequence.
 */
package app.vpn.internal;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

import config.ConnectionRequest;

public final class ConnectAttemptTask implements Continuation {
  public final VpnCore manager;
  public final String hostname;
  public final String transportName;
  public final ConnectionRequest profile;
  public final Bundle options;
  public final CancellationToken token;
  public ConnectAttemptTask(VpnCore manager, String hostname, String transportName,
      ConnectionRequest profile, Bundle options, CancellationToken token) {
    this.manager = manager; this.hostname = hostname; this.transportName = transportName;
    this.profile = profile; this.options = options; this.token = token;
  }
  /**
   * The incoming task is ignored. The connect always runs.
   */
  public final Object then(Task task) {
    // Uses the manager's current transport and the service's transport source at the moment it
    // runs; the literal false is the same for every attempt, and the token lets the connect be
    // cancelled. The returned value becomes the result of the chained task.
    return
        manager.transportRegistry.connect(manager.transport, hostname, transportName,
            manager.service.transportSource, profile, options, false, token);
  }
}
