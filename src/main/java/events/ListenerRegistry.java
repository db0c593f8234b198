/*
 * Keeps listeners in a copy-on-write list, so code iterating over it sees a stable snapshot while
 * others register or unregister.
 */
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry<T> {
    public final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public void unregister(T listener) {
        listeners.remove(listener);
    }
}
