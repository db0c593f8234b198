/*
 * Makes sure the VPN permission is held before a connect. If VpnService.prepare returns null, the
 * permission is already granted and a completed task is returned. Otherwise it publishes a new
 * completion source in the shadow activity's static field, launches that activity, and returns a
 * task that ends when the source is completed.
 */
package app.vpn.internal;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Asks for the VPN permission when the system has not granted it yet.
 */
public final class StartHandler {
    public final Context context;

    public StartHandler(Context context) {
        this.context = context;
    }

    public Task start() {
        return start(new Bundle(), null);
    }

    public Task start(Bundle extras, CancellationToken token) {
        // prepare returns an Intent only while the user still has to consent.
        if (VpnService.prepare(context) == null) {
            return Task.forResult(null);
        }
        TaskCompletionSource<Void> permission = new TaskCompletionSource<>();
        // Set before the launch so the activity finds the source; PermissionStopTask cancels
        // through this same field.
        StartVPNServiceShadowActivity.pendingPermission = permission;
        context.startActivity(new Intent(context, StartVPNServiceShadowActivity.class).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The cleanup callable runs only on success; an error or a cancel passes through
        // unchanged.
        return permission.getTask().onSuccess(task -> ClearShadowActivityCallable.INSTANCE.call());
    }
}
