/*
 * Transport listener that settles a TaskCompletionSource when the transport closes or fails,
 * cancelling a pending timeout first. Close completes it with null, and an error completes it with
 * that error.
 */
package app.vpn.internal;

import android.os.Parcelable;

import java.util.concurrent.ScheduledFuture;

import bolts.TaskCompletionSource;

import errors.VpnException;

public class TimeoutCallbackListener implements TransportListener {

  public final ScheduledFuture timeoutFuture;
  public final TaskCompletionSource callbackFuture;

  @Override public void onData(Parcelable event) {
    // Data and progress keep the interface's default handling.
    TransportListener.super.onData(event);
  }

  @Override public void onClose() {
    if (timeoutFuture != null) {
      // cancel(false) does not interrupt the timeout task if it is already running.
      timeoutFuture.cancel(false);
    }
    // trySetResult does nothing if the source was already settled by an earlier callback or
    // elsewhere.
    callbackFuture.trySetResult(null);
  }

  @Override public void onError(VpnException error) {
    if (timeoutFuture != null) {
      timeoutFuture.cancel(false);
    }
    callbackFuture.trySetError(error);
  }

  @Override public void onProgress(long rxBytes, long txBytes) {
    TransportListener.super.onProgress(rxBytes, txBytes);
  }

  public TimeoutCallbackListener(VpnCore manager, ScheduledFuture timeoutFuture,
      TaskCompletionSource callbackFuture) {
    this.timeoutFuture = timeoutFuture;
    this.callbackFuture = callbackFuture;
  }
}
