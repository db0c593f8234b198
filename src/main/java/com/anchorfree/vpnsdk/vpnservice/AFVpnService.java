/*
 * Runs the VPN as an Android service. onCreate builds the VpnCore engine, takes its transport,
 * start handler and session from it, and wraps it in the VpnComponents binder that in-app clients
 * receive from onBind. Engine tasks run one at a time on a single thread behind a logging wrapper,
 * and timed work uses a separate single-thread scheduler. onDestroy runs the shutdown step first
 * and only then stops the executor thread and the scheduler.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import app.vpn.internal.LoggingRunnable;
import app.vpn.internal.ProtectServiceRunnable;
import app.vpn.internal.ServiceCallbacks;
import app.vpn.internal.ServiceContext;
import app.vpn.internal.ShutdownRunnable;
import app.vpn.internal.StartHandler;
import app.vpn.internal.SwitchableTransport;
import app.vpn.internal.VpnComponents;
import app.vpn.internal.VpnCore;
import bolts.Task;
import config.TransportSource;
import scheduling.TaskExecutor;
import vpn.SessionInfo;

/**
 * The VPN service: one executor runs the engine, the transport runs on its own thread.
 */
public class AFVpnService extends ServiceContext {
    public final ExecutorService thread = Executors.newSingleThreadExecutor();
    /**
     * Every task is wrapped in LoggingRunnable before it reaches the single thread, so engine
     * tasks run one at a time in submission order.
     */
    public final Executor executor = task -> thread.execute(new LoggingRunnable(this, task));
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final TaskExecutor transportExecutor = new TaskExecutor();
    public final ServiceCallbacks callbacks = new ServiceCallbacks(Task.UI_THREAD_EXECUTOR);
    public final TransportSource transportSource = new TransportSource(this, Task.BACKGROUND_EXECUTOR);
    public VpnCore vpn;
    public SwitchableTransport transport;
    public StartHandler startHandler;
    public VpnComponents binder;
    public Supplier<SessionInfo> sessionProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        vpn = new VpnCore(this);
        transport = vpn.transport;
        startHandler = vpn.startHandler;
        binder = new VpnComponents(this, vpn);
        // The lambda reads vpn.session on each call, so callers get whatever session the core
        // holds at that moment, not the one present at creation.
        sessionProvider = () -> vpn.session;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // An intent whose action equals SERVICE_INTERFACE goes to the superclass's onBind. Every
        // other intent, including the bind from DefaultVpnClient, gets the VpnComponents binder.
        return SERVICE_INTERFACE.equals(intent.getAction()) ? super.onBind(intent) : binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check covers a start with no intent. Only a SERVICE_INTERFACE start queues the
        // protect step, and it runs on the engine executor.
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            executor.execute(new ProtectServiceRunnable(this));
        }
        // With START_NOT_STICKY, the system does not recreate the service on its own after the
        // process is killed.
        return START_NOT_STICKY;
    }

    public String getValue(String key) {
        // Returns an empty string when the key is absent. This needs onCreate to have run, because
        // vpn is null before then.
        return vpn.sessionFactory.preferences.getString(key, "");
    }

    @Override
    public void onDestroy() {
        new ShutdownRunnable(this).run();
        thread.shutdown();
        scheduler.shutdown();
        super.onDestroy();
    }
}
