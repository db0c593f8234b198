/*
 * Holds one VpnException in a final field so that it can travel as a single object.
 */
package app.vpn.internal;

import errors.VpnException;

public final class ExceptionContainer {
    public final VpnException error;

    public ExceptionContainer(VpnException error) {
        this.error = error;
    }
}
