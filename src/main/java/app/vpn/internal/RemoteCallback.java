package app.vpn.internal;

import android.os.Handler;
import android.os.Looper;

import callbacks.StateCallback;
import errors.VpnException;

/**
 * Hands an outcome from the service back to a client's callback on the main thread.
 */
public class RemoteCallback implements StateCallback {
    public final StateCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RemoteCallback(StateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        handler.post(callback::onComplete);
    }

    @Override
    public void onError(VpnException error) {
        onError(new ExceptionContainer(error));
    }

    public void onError(ExceptionContainer container) {
        handler.post(() -> callback.onError(container.error));
    }
}
