/*
 * A single process-wide static int counter, starting at zero.
 */
package retry;

public final class RetryCounter {
    public static int count;
}
