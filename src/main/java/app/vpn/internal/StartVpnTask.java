/*
 * Builds and launches the connect pipeline once the previous task yields a CancellationToken. It
 * hooks credential cancellation to the token, then chains four steps: state check, start, delegate
 * start and connect attempt. After these come a guarded credentials step, a guarded connect,
 * completion reporting, success reporting and a final start notification. The pipeline is stored
 * in vpnService.connectTask rather than returned. Steps alternate between the core's executor and
 * an inline executor that runs on whichever thread completes the previous task.
 */
package app.vpn.internal;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Executor;

import callbacks.StateCallback;

import config.ConnectionRequest;

import control.CredentialsSource;

import bolts.CancellationToken;
import bolts.Task;
import bolts.Capture;
import bolts.Continuation;

public final class StartVpnTask implements Continuation {

    public final VpnCore vpnService;
    public final Bundle extras;
    public final String virtualLocation;
    public final String transportName;
    public final ConnectionRequest config;
    public final StateCallback listener;

    public StartVpnTask(
            VpnCore vpnService,
            Bundle extras,
            String virtualLocation,
            String transportName,
            ConnectionRequest config,
            StateCallback listener
    ) {
        this.vpnService = vpnService;
        this.extras = extras;
        this.virtualLocation = virtualLocation;
        this.transportName = transportName;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final Object then(Task task) {
        Capture credentialsResult;
        CancellationToken token;
        // The previous step must resolve to a CancellationToken. A null result throws
        // NullPointerException here, before any cancel hook is registered.
        token = (CancellationToken) task.getResult();
        Objects.requireNonNull(token);
        CredentialsSource credentialsSource = vpnService.credentialsSource;
        // Cancelling the token from now on asks the credentials provider to cancel.
        token.register(new CancelCredentialsRunnable(credentialsSource));
        // Shared by CredentialsCompletion and NotifyStartedTask, so the last step can see the
        // credentials outcome.
        credentialsResult = new Capture<>();
        Executor executor = Runnable::run;
        // Only CheckStateStep gets the token as its Bolts cancellation token; the later calls pass
        // null, so the token reaches those steps only through their constructors.
        Task attemptTask = Task.forResult(vpnService.stateHolder.getState())
                .continueWith(
                        new CheckStateStep(vpnService, token),
                        vpnService.executor,
                        token
                )
                .continueWithTask(new StartStateStep(vpnService), executor, null)
                .onSuccessTask(new DelegateStartTask(vpnService, extras, token), executor, null)
                .onSuccessTask(new ConnectAttemptTask(vpnService, virtualLocation, transportName, config, extras, token), executor, null);
        // GuardedContinuation receives the previous task and the token along with the step it
        // wraps; this credentials step runs on the core's executor.
        Task credentialsTask = attemptTask.continueWithTask(
                new GuardedContinuation(
                        attemptTask,
                        token,
                        new CredentialsCompletion(vpnService, credentialsResult)
                ),
                vpnService.executor,
                null
        );
        // ConnectCompletion uses continueWithTask, so it also sees faults and cancellation.
        // ReportConnectStep runs only after success, and NotifyStartedTask runs in every case.
        vpnService.connectTask = credentialsTask
                .continueWithTask(
                        new GuardedContinuation(
                                credentialsTask,
                                token,
                                new ConnectTask(vpnService, token)
                        ),
                        vpnService.executor,
                        null
                )
                .continueWithTask(
                        new ConnectCompletion(vpnService, listener),
                        vpnService.executor,
                        null
                )
                .onSuccessTask(new ReportConnectStep(vpnService, virtualLocation, extras), executor, null)
                .continueWith(new NotifyStartedTask(vpnService, extras, transportName, credentialsResult), vpnService.executor, null);
        // Yields null; callers reach the running pipeline through vpnService.connectTask.
        return null;
    }
}
