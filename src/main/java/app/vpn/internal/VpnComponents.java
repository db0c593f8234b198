/*
 * Binder entry points that move every client call onto the service's executor. Queries return
 * Bolts tasks from Task.call on that executor. Listener changes, start, stop and update are posted
 * as runnables, so they take effect in the executor's turn rather than at once. start and
 * updateConfig wrap the client's SessionConfig in a new ConnectionRequest with an empty extras
 * Bundle.
 */
package app.vpn.internal;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Task;
import config.ConnectionRequest;

/**
 * The service's binder: each client call runs on the service's executor.
 */
public class VpnComponents extends VpnServiceHost {
    public final VpnCore vpn;

    public VpnComponents(AFVpnService service, VpnCore vpn) {
        super(service);
        this.vpn = vpn;
    }

    public Task getState() {
        return Task.call(new StateCallable(this), service.executor);
    }

    public Task getSessionInfo() {
        return Task.call(new SessionCallable(this), service.executor);
    }

    public Task getValue(String key) {
        return Task.call(new GetStringKeyCallable(this, key), service.executor);
    }

    public Task protect(ParcelFileDescriptor socket) {
        return Task.call(new ProtectSocketCallable(this, socket), service.executor);
    }

    public Task getCacheDir() {
        return Task.call(new CacheDirPathCallable(this), service.executor);
    }

    public void addStateListener(ErrorListener listener) {
        service.executor.execute(new RegisterStateListenerRunnable(this, listener));
    }

    public void removeStateListener(ErrorListener listener) {
        service.executor.execute(new UnregisterStateListenerRunnable(this, listener));
    }

    public void addStatsListener(StatsListener listener) {
        service.executor.execute(() -> service.callbacks.statsListeners.register(listener));
    }

    public void removeStatsListener(StatsListener listener) {
        service.executor.execute(new UnregisterStatsListenerRunnable(this, listener));
    }

    public void addServiceListener(ServiceListener listener) {
        service.executor.execute(() -> service.callbacks.listeners.register(listener));
    }

    public void removeServiceListener(ServiceListener listener) {
        service.executor.execute(new UnregisterRunnable(this, listener));
    }

    public void start(SessionConfig config, RemoteCallback callback) {
        // startVpn returns once the connect chain is set up, so the connection itself completes
        // later and its outcome goes to the callback.
        service.executor.execute(() -> vpn.startVpn(config.virtualLocation, config.transport, new ConnectionRequest(config),
                new Bundle(), callback));
    }

    public void stop(String reason, RemoteCallback callback) {
        // A client stop carries no error and keepRunning false.
        service.executor.execute(() -> vpn.stopVpn(reason, callback, null, false));
    }

    public void updateConfig(SessionConfig config, RemoteCallback callback) {
        // continueWith runs whether the update succeeded or failed, so ConnectResultHandler always
        // gets the outcome.
        service.executor.execute(() -> vpn.updateConfig(config.virtualLocation, config.transport, new ConnectionRequest(config),
                new Bundle()).continueWith(new ConnectResultHandler(callback)));
    }
}
