/*
 * An immutable name and value pair for one transport event.
 */
package state;

public class TransportEvent {
    public final String name;
    public final String value;

    public TransportEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
