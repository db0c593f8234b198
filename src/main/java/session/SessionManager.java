/*
 * Holds the current session. update replaces it with a new one built from the config, publishes it
 * on the core and then tells the listener.
 */
package session;

import com.anchorfree.sdk.SessionConfig;

import app.vpn.internal.VpnCore;
import listeners.SessionListener;

public class SessionManager {
    public final VpnCore core;
    public final SessionListener listener;
    public Session session;

    public SessionManager(VpnCore core, SessionListener listener) {
        this.core = core;
        this.listener = listener;
    }

    public void update(SessionConfig config) {
        session = new Session(config);
        core.session = session;
        listener.onConfig(config);
    }

    public void close(boolean finish) {
        // The old session is marked finished only when finish is true. core.session still refers
        // to it afterwards.
        if (finish && session != null) {
            session.finish();
        }
        session = null;
    }

    public void reset() {
        // Drops the reference without marking the session finished.
        session = null;
    }
}
