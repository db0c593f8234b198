/*
 * Wraps the SessionConfig read back from saved state, as TransportRegistry.readSelection builds
 * it.
 */
package config;

import com.anchorfree.sdk.SessionConfig;

public class TransportSelection {
    public final SessionConfig sessionConfig;

    public TransportSelection(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }
}
