/*
 * Carries one state string to the owning listener's delegate; an executor that runs it makes the
 * onStateChanged call on that executor's thread.
 */
package app.vpn.internal;

public final class DispatchEventRunnable implements Runnable {
    public final AsyncListener owner;
    public final String state;

    public DispatchEventRunnable(AsyncListener owner, String state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        owner.delegate.onStateChanged(state);
    }
}
