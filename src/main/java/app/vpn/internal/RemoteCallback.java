package app.vpn.internal;

import bolts.Task;
import callbacks.StateCallback;
import errors.VpnException;

/**
 * Hands an outcome from the service back to a client's callback on the main thread.
 */
public class RemoteCallback implements StateCallback {
    public final StateCallback callback;

    public RemoteCallback(StateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        Task.UI_THREAD_EXECUTOR.execute(callback::onComplete);
    }

    @Override
    public void onError(VpnException error) {
        onError(new ExceptionContainer(error));
    }

    public void onError(ExceptionContainer container) {
        Task.UI_THREAD_EXECUTOR.execute(() -> callback.onError(container.error));
    }
}
