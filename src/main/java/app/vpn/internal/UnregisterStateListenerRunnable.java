/*
 * Removes an ErrorListener from the service callbacks' state-listener registry when run, undoing
 * RegisterStateListenerRunnable.
 */
package app.vpn.internal;

public final class UnregisterStateListenerRunnable implements Runnable {

    public final VpnComponents owner;
    public final ErrorListener listener;

    public UnregisterStateListenerRunnable(VpnComponents owner, ErrorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.service.callbacks.stateListeners.unregister(listener);
    }
}
