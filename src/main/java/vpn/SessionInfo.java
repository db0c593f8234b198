/*
 * Wraps one session configuration in an immutable holder.
 */
package vpn;

import com.anchorfree.sdk.SessionConfig;

public class SessionInfo {
    public final SessionConfig config;

    public SessionInfo(SessionConfig config) {
        this.config = config;
    }
}
