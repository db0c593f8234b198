/*
 * Protects the socket behind a ParcelFileDescriptor through the components' service, closes the
 * descriptor, and returns whether protect succeeded.
 */
package app.vpn.internal;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ProtectSocketCallable implements Callable {

    public final VpnComponents owner;
    public final ParcelFileDescriptor descriptor;

    public ProtectSocketCallable(VpnComponents owner, ParcelFileDescriptor descriptor) {
        this.owner = owner;
        this.descriptor = descriptor;
    }

    @Override
    public final Object call() throws IOException {
        VpnComponents owner = this.owner;
        ParcelFileDescriptor descriptor = this.descriptor;
        boolean protect = owner.service.protect(
                descriptor.getFd()
        );
        // The descriptor is closed even when protect succeeds, so the caller must not use it
        // afterward; if protect throws, it is left open.
        descriptor.close();
        return protect;
    }
}
