/*
 * A callback that receives a transport's state as a string on each change.
 */
package events;

public interface TransportStateListener {
    void onStateChanged(String state);
}
