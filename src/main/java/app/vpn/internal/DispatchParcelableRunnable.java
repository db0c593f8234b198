/*
 * Holds a Parcelable until run, then delivers it as a broadcast to the ServiceCallbacks listener
 * on whichever thread runs it.
 */
package app.vpn.internal;

import android.os.Parcelable;

public final class DispatchParcelableRunnable implements Runnable {

    public final ServiceCallbacks owner;
    public final Parcelable data;

    public DispatchParcelableRunnable(ServiceCallbacks owner, Parcelable data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        owner.listener.onBroadcast(data);
    }
}
