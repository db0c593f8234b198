/*
 * A short-lived activity that gets the user's VPN consent, completes the static pendingPermission
 * task with success or a denial error, and then closes.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import bolts.TaskCompletionSource;
import errors.VpnException;

/**
 * Asks the user for the VPN permission and hands the answer to the pending start.
 */
public class StartVPNServiceShadowActivity extends Activity {
    /**
     * Must be set before the activity launches, or the answer is dropped. The trySet calls mean a
     * second answer on an already completed task is ignored.
     */
    public static TaskCompletionSource<Void> pendingPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent permission = VpnService.prepare(this);
        if (permission == null) {
            // VpnService.prepare returns null when consent was already given. In that case the
            // result path runs at once with RESULT_OK and no dialog appears.
            onActivityResult(1, RESULT_OK, null);
        } else {
            startActivityForResult(permission, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingPermission != null) {
            if (resultCode == RESULT_OK) {
                pendingPermission.trySetResult(null);
            } else {
                pendingPermission.trySetError(new VpnException("VPN permission denied"));
            }
        }
        // Reached on every branch, even with no pending task, so the activity never stays on
        // screen.
        finish();
    }
}
