/*
 * A stop step used while the VPN permission prompt is pending. It cancels the completion source
 * that the shadow activity shares through a static field, if there is one, and ends with null.
 * keepRunning only appears in the log line.
 */
package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * A stop while the VPN permission is asked: the pending request is cancelled, no transport runs.
 */
public final class PermissionStopTask implements Continuation {
    public final VpnCore service;
    public final boolean keepRunning;

    public PermissionStopTask(VpnCore service, boolean keepRunning) {
        this.service = service;
        this.keepRunning = keepRunning;
    }

    @Override
    public Object then(Task task) {
        // Read once into a local, so the null check and the cancel act on the same source even if
        // the static field changes meanwhile.
        TaskCompletionSource<Void> pending = StartVPNServiceShadowActivity.pendingPermission;
        service.logger.debug(null, "Stop while asking permission, keepRunning: %s", keepRunning);
        if (pending != null) {
            // trySetCancelled does nothing if the prompt was already answered and the source
            // completed.
            pending.trySetCancelled();
        }
        return null;
    }
}
