/*
 * A transport callback whose every method has an empty default, so implementers override only the
 * events they need; ServiceCallbacks and its inner listener each override a different subset.
 */
package app.vpn.internal;

import android.os.Parcelable;

import core.TransportStatus;
import errors.VpnException;

public interface TransportListener {
    default void onConnecting() {
    }

    default void onStatus(TransportStatus status) {
    }

    default void onTrafficUpdate(long bytesTx, long bytesRx) {
    }

    default void onBroadcast(Parcelable data) {
    }

    default void onData(Parcelable event) {
    }

    default void onProgress(long rxBytes, long txBytes) {
    }

    default void onClose() {
    }

    default void onError(VpnException error) {
    }
}
