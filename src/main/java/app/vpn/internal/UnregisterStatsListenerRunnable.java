/*
 * Removes a StatsListener from the service callbacks' stats-listener registry when run, so it
 * stops receiving traffic statistics.
 */
package app.vpn.internal;

public final class UnregisterStatsListenerRunnable implements Runnable {

    public final VpnComponents owner;
    public final StatsListener listener;

    public UnregisterStatsListenerRunnable(VpnComponents owner, StatsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.service.callbacks.statsListeners.unregister(listener);
    }
}
