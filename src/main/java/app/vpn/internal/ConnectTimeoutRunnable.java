/*
 * When run, fails the completion source with a timeout error; trySetError leaves a source that
 * already finished as it was.
 */
package app.vpn.internal;

import bolts.TaskCompletionSource;
import errors.VpnException;

public final class ConnectTimeoutRunnable implements Runnable {
    public final TaskCompletionSource completion;
    /**
     * Only used in the message; for example, 5000 gives "Connection timed out after 5000 ms".
     */
    public final int timeout;

    public ConnectTimeoutRunnable(TaskCompletionSource completion, int timeout) {
        this.completion = completion;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        completion.trySetError(new VpnException("Connection timed out after " + timeout + " ms"));
    }
}
