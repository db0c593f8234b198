/*
 * Receives transport events on any calling thread and posts each one to the executor as a
 * runnable; the inner listener then delivers them to the client listeners. State, stats and
 * service listeners are kept in three separate registries. onConnecting becomes a "CONNECTING"
 * status, and byte counts reach stats listeners packed into a TrafficStats.
 */
package app.vpn.internal;

import android.os.Parcelable;

import java.util.concurrent.Executor;

import core.TransportStatus;
import events.ListenerRegistry;

/**
 * Subscribed to the transport; posts its events on the executor to the clients' listeners.
 */
public final class ServiceCallbacks implements TransportListener {
    public final ListenerRegistry<ErrorListener> stateListeners = new ListenerRegistry<>();
    public final ListenerRegistry<StatsListener> statsListeners = new ListenerRegistry<>();
    public final ListenerRegistry<ServiceListener> listeners = new ListenerRegistry<>();
    public final Executor executor;
    /**
     * Does the delivery, looping over every listener in the registry that matches the event type.
     */
    public final TransportListener listener = new TransportListener() {
        @Override
        public void onStatus(TransportStatus status) {
            for (ServiceListener each : listeners.listeners) {
                each.onStatus(status);
            }
        }

        @Override
        public void onBroadcast(Parcelable data) {
            for (ServiceListener each : listeners.listeners) {
                each.onBroadcast(data);
            }
        }

        @Override
        public void onProgress(long rxBytes, long txBytes) {
            // TrafficStats takes tx first, so the (rx, tx) parameters are swapped here.
            TrafficStats stats = new TrafficStats(txBytes, rxBytes);
            for (StatsListener each : statsListeners.listeners) {
                each.onTrafficUpdate(stats);
            }
        }
    };

    public ServiceCallbacks(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void onConnecting() {
        // Routed through onStatus, so it is posted to the executor like any other status.
        onStatus(new TransportStatus("CONNECTING"));
    }

    @Override
    public void onStatus(TransportStatus status) {
        executor.execute(new DispatchStateRunnable(this, status));
    }

    @Override
    public void onBroadcast(Parcelable data) {
        executor.execute(new DispatchParcelableRunnable(this, data));
    }

    @Override
    public void onTrafficUpdate(long bytesTx, long bytesRx) {
        // Passes received bytes before sent ones, the reverse of this method's (tx, rx)
        // parameters.
        executor.execute(new TrafficUpdateRunnable(this, bytesRx, bytesTx));
    }
}
