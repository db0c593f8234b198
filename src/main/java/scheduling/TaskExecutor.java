/*
 * Runs tasks one at a time on its own thread. shutdown interrupts running work and drops queued
 * tasks.
 */
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public final ExecutorService thread = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        thread.execute(task);
    }

    public void shutdown() {
        thread.shutdownNow();
    }
}
