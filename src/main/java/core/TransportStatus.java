/*
 * An immutable holder of one transport state string.
 */
package core;

public class TransportStatus {
    public final String state;

    public TransportStatus(String state) {
        this.state = state;
    }
}
