/*
 * An immutable holder of one reason string.
 */
package session;

public class CompletionEvent {
    public final String reason;

    public CompletionEvent(String reason) {
        this.reason = reason;
    }
}
