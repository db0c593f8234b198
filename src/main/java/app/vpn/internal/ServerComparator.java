/*
 * Comparator that orders VpnException values by the manager's priority, highest first.
 */
package app.vpn.internal;

import java.util.Comparator;

import errors.VpnException;

public final class ServerComparator implements Comparator {
  public ServerComparator(VpnCore manager) { this.manager = manager; }
  /**
   * Subtracts a's priority from b's: for a=5 and b=2 the result is 2-5=-3, so a sorts first.
   */
  public final int compare(Object a, Object b) { return manager.getPriority((VpnException) b) - manager.getPriority((VpnException) a); }
  public final VpnCore manager;
}
