/*
 * Asks the credentials content provider, found through the credentials source's context, to cancel
 * credential work by calling its "cancel_credentials" method with an empty bundle. StartVpnTask
 * registers it on the connect cancellation token.
 */
package app.vpn.internal;

import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import control.CredentialsSource;

public final class CancelCredentialsRunnable implements Runnable {

    public final CredentialsSource owner;

    public CancelCredentialsRunnable(CredentialsSource owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CredentialsSource owner = this.owner;
        owner.context.getContentResolver().call(CredentialsContentProvider.uri(owner.context), "cancel_credentials", null, Bundle.EMPTY);
    }
}
