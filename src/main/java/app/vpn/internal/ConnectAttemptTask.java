package app.vpn.internal;

import android.os.Bundle;

import p2.d_2;
import p2.h_2;
import p2.j_2;

import session.ConnectionRequest;

public final class ConnectAttemptTask implements h_2 {
  public final VpnCore manager;
  public final String hostname;
  public final String transportName;
  public final ConnectionRequest profile;
  public final Bundle options;
  public final d_2 listener;
  public ConnectAttemptTask(VpnCore manager, String hostname, String transportName,
      ConnectionRequest profile, Bundle options, d_2 listener) {
    this.manager = manager; this.hostname = hostname; this.transportName = transportName;
    this.profile = profile; this.options = options; this.listener = listener;
  }
  /**
   * The incoming task is ignored. The connect always runs, and ConnectCompletion is chained with
   * the same options and listener.
   */
  public final Object a(j_2 task) {
    return
        manager.transportRegistry.connect(manager.transport, hostname, transportName,
            manager.service.connectionConfig, profile, options, false, listener)
            .i(
                new ConnectCompletion(manager, options, listener), j_2.i, null);
  }
}
