package app.vpn.internal;

import java.util.Objects;

import p2.g_2;
import p2.h_2;
import p2.j_2;

import session.VpnConfig;

/**
 * Takes the credentials from the task, stores them on the manager and in the holder, and returns
 * the task itself.
 */
public final class CredentialsCompletion implements h_2 {
  public final VpnCore manager;
  public final g_2 holder;
  public CredentialsCompletion(VpnCore manager, g_2 holder) {
    this.manager = manager;
    this.holder = holder;
  }
  public final Object a(j_2 task) {
    Object result = task.n();
    // A null result throws NullPointerException here, before any state is changed.
    Objects.requireNonNull(result, "task must have not null result");
    VpnConfig credentials = (VpnConfig) result;
    manager.credentials = credentials;
    manager.logger.debug(null, "Got credentials");
    holder.a = credentials;
    return task;
  }
}
