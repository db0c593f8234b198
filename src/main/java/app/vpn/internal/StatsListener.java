/*
 * A callback for traffic counts, each update packed into one TrafficStats.
 */
package app.vpn.internal;

public interface StatsListener {
    void onTrafficUpdate(TrafficStats stats);
}
