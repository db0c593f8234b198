/*
 * Continuation that takes a VpnConfig from the finished task, stores it on the manager and in a
 * shared Capture, then passes the same task on.
 */
package app.vpn.internal;

import java.util.Objects;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

import config.VpnConfig;

public final class CredentialsCompletion implements Continuation {
  public final VpnCore manager;
  public final Capture holder;
  public CredentialsCompletion(VpnCore manager, Capture holder) {
    this.manager = manager;
    this.holder = holder;
  }
  public final Object then(Task task) {
    Object result = task.getResult();
    // A null result throws NullPointerException here, before the manager or holder is changed.
    Objects.requireNonNull(result, "task must have not null result");
    VpnConfig credentials = (VpnConfig) result;
    manager.credentials = credentials;
    manager.logger.debug(null, "Got credentials");
    // The Capture lets later steps in the chain read these credentials.
    holder.set(credentials);
    return task;
  }
}
