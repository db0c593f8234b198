/*
 * The checked error type that callbacks receive, with factories for common messages.
 */
package errors;

import android.os.Bundle;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }

    public VpnException(String message, Throwable cause) {
        super(message, cause);
    }

    public static VpnException cast(Throwable error) {
        // A VpnException passes through unchanged. Anything else is wrapped with its toString as
        // the message and itself as the cause. A null input gives the message "null".
        return error instanceof VpnException ? (VpnException) error : new VpnException(String.valueOf(error), error);
    }

    public static VpnException withMessage(String message) {
        return new VpnException(message);
    }

    public static VpnException vpnStopCanceled() {
        return new VpnException("VPN stop cancelled");
    }

    public static VpnException vpnConnectCanceled() {
        return new VpnException("VPN connect cancelled");
    }

    public static Exception handleTrackingException(Exception error, Bundle extras) {
        // The message is stored under "error" only for a non-null error, and extras must be
        // non-null in that case. The same error is returned either way.
        if (error != null) {
            extras.putString("error", error.getMessage());
        }
        return error;
    }
}
