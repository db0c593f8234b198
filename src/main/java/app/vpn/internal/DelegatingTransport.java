/*
 * Adapts a delegate engine to the transport interface by queuing each start, stop and event as a
 * runnable on its own executor. start records the options that getConfig, restart and configure
 * read later. configure and restart both read options.request, so they need an earlier start.
 */
package app.vpn.internal;

import config.VpnConfig;
import network.Options;
import scheduling.TaskExecutor;
import session.CompletionEvent;
import state.TransportEvent;
import transport.TransportFactory;

/**
 * A transport whose work runs on its own executor, in the tunnel engine it delegates to.
 */
public class DelegatingTransport extends BaseVpnTransport {
    /**
     * The engine side, which starts the transport from a factory and options, takes events and
     * runs completion actions.
     */
    public interface Delegate {
        void startTransport(TransportFactory factory, Options options);

        void deliverEvent(TransportEvent event);

        void runCompletionAction(CompletionEvent event);
    }

    public final Delegate delegate;
    public final TransportFactory factory;
    public final TaskExecutor executor;
    public final String name;
    /**
     * Null until the first start; while it is null, getConfig reports an empty ConnectionInfo.
     */
    public Options options;

    public DelegatingTransport(Delegate delegate, TransportFactory factory, TaskExecutor executor, String name) {
        this.delegate = delegate;
        this.factory = factory;
        this.executor = executor;
        this.name = name;
    }

    @Override
    public ConnectionInfo getConfig() {
        // The server is taken from the config extras' "server" key and paired with this
        // transport's name.
        return options == null ? ConnectionInfo.empty() : new ConnectionInfo(name, options.config.extras.getString("server"));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void start(VpnConfig config, TransportRequest request) {
        options = new Options(this, config, request);
        executor.execute(new StateNotifyRunnable(this, factory, options));
    }

    @Override
    public void stop() {
        executor.execute(new DeliverCompletionRunnable(this, new CompletionEvent("stop")));
    }

    @Override
    public void restart() {
        // Stop is queued ahead of the new start with the same config and request, so the old run's
        // completion is posted first.
        stop();
        start(options.config, options.request);
    }

    @Override
    public void configure(VpnConfig config) {
        // Keeps the earlier request, replaces only the config, and then queues the new server as a
        // "server" event.
        options = new Options(this, config, options.request);
        onEvent("server", config.extras.getString("server"));
    }

    @Override
    public void onEvent(String name, String value) {
        executor.execute(new DeliverEventRunnable(this, new TransportEvent(name, value)));
    }
}
