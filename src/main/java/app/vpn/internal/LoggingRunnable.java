/*
 * Runs a wrapped Runnable and catches any Throwable it throws, Errors included, logging it with an
 * empty message so it never reaches the thread that runs it.
 */
package app.vpn.internal;

public final class LoggingRunnable implements Runnable {
    public final ServiceContext owner;
    public final Runnable delegate;

    @Override
    public final void run() {
        try {
            this.delegate.run();
        } catch (Throwable e) {
            this.owner.logger.error(e, "");
        }
    }

    public LoggingRunnable(ServiceContext owner, Runnable delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
}
