package app.vpn.internal;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import bolts.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * Shared stateless instance. call changes nothing and always returns null.
 */
public final class ClearShadowActivityCallable implements Callable {
    public static final ClearShadowActivityCallable INSTANCE = new ClearShadowActivityCallable();

    @Override
    public final Object call() {
        // Only reads the shadow activity's pending result; the value is not used.
        TaskCompletionSource<Void> pending = StartVPNServiceShadowActivity.pendingPermission;
        return null;
    }
}
