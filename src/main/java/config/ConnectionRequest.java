/*
 * An immutable holder that carries one SessionConfig for a connection attempt.
 */
package config;

import com.anchorfree.sdk.SessionConfig;

public class ConnectionRequest {
    public final SessionConfig config;

    public ConnectionRequest(SessionConfig config) {
        this.config = config;
    }
}
