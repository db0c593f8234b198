/*
 * Wraps one VpnException for delivery to SessionListener.onError.
 */
package session;

import errors.VpnException;

public class SessionError {
    public final VpnException error;

    public SessionError(VpnException error) {
        this.error = error;
    }
}
