/*
 * A callback that receives one event as a string.
 */
package network;

public interface EventSink {
    void onEvent(String event);
}
