/*
 * Reads the value for the stored key from the components' service when called, so the lookup can
 * be run through an executor or task.
 */
package app.vpn.internal;

import java.util.concurrent.Callable;

public final class GetStringKeyCallable implements Callable {

    public final VpnComponents owner;
    public final String key;

    public GetStringKeyCallable(VpnComponents owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object call() {
        VpnComponents owner = this.owner;
        String key = this.key;
        return owner.service.getValue(key);
    }
}
