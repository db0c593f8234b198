/*
 * Adds an ErrorListener to the service callbacks' state-listener registry when run;
 * UnregisterStateListenerRunnable undoes this.
 */
package app.vpn.internal;

public final class RegisterStateListenerRunnable implements Runnable {

    public final VpnComponents owner;
    public final ErrorListener listener;

    public RegisterStateListenerRunnable(VpnComponents owner, ErrorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.service.callbacks.stateListeners.register(listener);
    }
}
