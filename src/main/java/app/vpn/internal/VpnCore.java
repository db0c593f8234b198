/*
 * Runs a VPN session's lifecycle on the service's executor. startVpn stores the session config and
 * starts a cancellable connect chain. stopVpn cancels that start and builds a stop chain that
 * later stop calls append to. updateConfig reconnects the transport with new settings, and
 * handleConnectError stops and reports the highest-ranked error. The state lives in stateHolder,
 * while pendingStart, pendingConnection and stopTask track work in flight.
 */
package app.vpn.internal;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import bolts.CancellationTokenSource;
import bolts.Task;
import callbacks.StateCallback;
import config.ConnectionRequest;
import config.TransportRegistry;
import config.VpnConfig;
import control.CredentialsSource;
import control.StateHolder;
import errors.VpnException;
import events.ListenerRegistry;
import events.TransportStateListener;
import logging.Logger;
import session.Session;
import session.SessionError;
import session.SessionManager;
import state.ConnectionController;
import tracking.ConnectionTracker;
import transport.TransportContext;

/**
 * The VPN state machine: builds the connect, stop and update chains that the step classes make up.
 * Its entry points run on the service's executor.
 */
public class VpnCore {
    public final Logger logger = new Logger("VpnCore");
    /**
     * setState writes its state while holding this object's monitor.
     */
    public final StateHolder stateHolder = new StateHolder();
    public final ListenerRegistry<TransportStateListener> listenerRegistry = new ListenerRegistry<>();
    public final ReconnectState reconnectState = new ReconnectState();
    /**
     * Transport outcomes come back through this object, which reads pendingConnection and the
     * current state.
     */
    public final TransportRequest transportCallback = new TransportRequest(this);
    public final AFVpnService service;
    public final ServiceContext host;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final CredentialsSource credentialsSource;
    public final TransportRegistry transportRegistry;
    public final SwitchableTransport transport;
    public final StartHandler startHandler;
    public final ConnectionController connection;
    public final SessionManager sessionManager;
    /**
     * The same instance as sessionManager.
     */
    public final SessionManager sessionHolder;
    public final SessionFactory sessionFactory;
    public final TransportListener transportListener;
    public final TransportStateListener eventListener;
    public Session session;
    /**
     * reconnectTransport hands it to both the prepare step and the start step.
     */
    public VpnConfig credentials;
    /**
     * The token source of the connect in progress; stopVpn cancels it, and ReportConnectStep
     * clears it on success.
     */
    public CancellationTokenSource pendingStart;
    /**
     * While non-null, TransportRequest forwards connect outcomes to it; StopCompleteTask clears
     * it.
     */
    public TimeoutCallbackListener pendingConnection;
    public Task connectTask;
    /**
     * While non-null, stopVpn appends to this chain instead of building another.
     */
    public Task stopTask;

    public VpnCore(AFVpnService service) {
        this.service = service;
        host = service;
        executor = service.executor;
        scheduler = service.scheduler;
        credentialsSource = new CredentialsSource(service);
        transportRegistry = new TransportRegistry(credentialsSource);
        ConnectionTracker tracker = new ConnectionTracker();
        // Transport state events go to every listener in listenerRegistry; status changes are only
        // logged.
        transport = new SwitchableTransport(new TransportContext(service), transportRegistry, service.transportSource, service.transportExecutor,
                event -> {
                    for (TransportStateListener listener : listenerRegistry.listeners) {
                        listener.onStateChanged(event);
                    }
                },
                status -> logger.debug(null, "Transport status %s", status));
        startHandler = new StartHandler(service);
        connection = new ConnectionController(tracker);
        sessionManager = new SessionManager(this, new ExecutingListener(executor, tracker));
        sessionHolder = sessionManager;
        // Private "vpn_sdk" preferences, sharing Gson with the transport registry so that stored
        // configs serialize the same way.
        sessionFactory = new SessionFactory(service.getSharedPreferences("vpn_sdk", Context.MODE_PRIVATE), transportRegistry.json);
        transportListener = service.callbacks;
        // Tracks each transport state under "transport_state", with the executor handed to the
        // listener.
        eventListener = new AsyncListener(state -> tracker.track("transport_state", state), executor);
    }

    public VpnState getState() {
        return stateHolder.getState();
    }

    public void setState(VpnState state, boolean silent) {
        // Only the write is synchronized; listeners are called outside the lock, on the caller's
        // thread.
        synchronized (stateHolder) {
            stateHolder.state = state;
        }
        logger.debug(null, "State %s", state);
        // A silent change updates the state without telling listeners.
        if (!silent) {
            for (ErrorListener listener : service.callbacks.stateListeners.listeners) {
                listener.onStateChanged(state);
            }
        }
    }

    public void startVpn(String virtualLocation, String transportName, ConnectionRequest request, Bundle extras,
                         StateCallback listener) {
        // Stored before the chain starts, so StartStateStep can read sessionFactory.stored.
        sessionFactory.store(sessionFactory.create(virtualLocation, transportName, request, extras, stateHolder.connectionSettings));
        pendingStart = new CancellationTokenSource();
        // The chain starts from a completed task carrying the token, so StartVpnTask runs on the
        // executor with the token as its input.
        Task.forResult(pendingStart.getToken())
                .continueWith(new StartVpnTask(this, extras, virtualLocation, transportName, request, listener), executor);
    }

    public Task stopVpn(String reason, StateCallback callback, Exception error, boolean keepRunning) {
        // Cancelling first lets connect steps that check this token stop.
        if (pendingStart != null) {
            pendingStart.cancel();
        }
        // A stop is already under way, so this caller's work is queued after it and its result
        // goes to this callback.
        if (stopTask != null) {
            return stopTask.continueWithTask(new AfterStopTask(this, keepRunning, reason, callback, error), executor)
                    .continueWith(new NotifyErrorTask(callback));
        }
        // Read now, before any stop step runs, so the stop sees the connection as it was.
        Task info = Task.forResult(transport.getConfig());
        // Each step runs on the executor; continueWith lets FinishStopSequence run however
        // StopVpnTask's task ended.
        stopTask = Task.forResult(null)
                .continueWith(new ConfigGetter(this), executor)
                .continueWithTask(new StopVpnTask(this, keepRunning, error, info, true, reason), executor)
                .continueWith(new FinishStopSequence(this, keepRunning), executor);
        // The caller's callback hangs off stopTask, so stopTask itself holds no caller-specific
        // step for later stops to inherit.
        return stopTask.continueWith(new StopVpnCallback(this, keepRunning, callback), executor);
    }

    public Task updateConfig(String virtualLocation, String transportName, ConnectionRequest request, Bundle extras) {
        // Connects with the controller's current token; UpdateConfigTask runs only on success, and
        // otherwise the failure becomes the returned task's result.
        return transportRegistry.connect(transport, virtualLocation, transportName, service.transportSource, request, extras,
                        false, connection.cancellationSource.getToken())
                .onSuccess(new UpdateConfigTask(this, virtualLocation, transportName, request, extras), executor);
    }

    public void handleConnectError(VpnException error, StateCallback callback) {
        // The session listener hears of the error before the stop begins.
        sessionManager.listener.onError(new SessionError(error));
        // NO_OP because the caller is told in the last step of this chain instead.
        stopVpn("a_error", StateCallback.NO_OP, error, false)
                .continueWithTask(new ResultSelector(Task.forError(error)))
                .continueWith(task -> {
                    // Holds the connect error and the chained task's error cast to VpnException;
                    // after ServerComparator sorts them, the first is reported.
                    List<VpnException> candidates = new ArrayList<>(Arrays.asList(error, VpnException.cast(task.getError())));
                    Collections.sort(candidates, new ServerComparator(this));
                    callback.onError(candidates.get(0));
                    return null;
                });
    }

    /**
     * Errors of the engine's own outrank unexpected ones that it only wraps.
     */
    public int getPriority(VpnException error) {
        // For example, an error with no cause gets 1 and one wrapping a cause gets 0.
        return error.getCause() == null ? 1 : 0;
    }

    /**
     * Starts the paused transport again with the session's credentials and waits for the outcome.
     */
    public void reconnectTransport() {
        // Reset first, so the previous attempt's success is not read while this one runs.
        reconnectState.finished = false;
        // A fresh source, so a cancel aimed at an earlier connect does not stop this one;
        // updateConfig also takes its token from here.
        connection.cancellationSource = new CancellationTokenSource();
        try {
            new PrepareConnectionCallable(this, credentials).call();
            // then(null) starts the connect with no preceding task.
            Task started = (Task) new StartConnectionTask(this, credentials, connection.cancellationSource.getToken()).then(null);
            // Blocks the calling thread until the started task completes, faults or is cancelled.
            started.waitForCompletion();
            reconnectState.finished = !started.isFaulted() && !started.isCancelled();
        } catch (Exception e) {
            logger.error(e, "Reconnect failed");
        }
        // Only a successful reconnect announces CONNECTED; a failed one leaves the state
        // unchanged.
        if (reconnectState.finished) {
            setState(VpnState.CONNECTED, false);
        }
    }

    /**
     * enabled decides whether TransportRequest passes reconnectTransport to the restarter on an
     * error while CONNECTED; finished is volatile, so each write is visible to other threads at
     * once.
     */
    public static final class ReconnectState {
        public boolean enabled = true;
        public volatile boolean finished;
    }
}
