/*
 * A SessionInfo that can be marked finished. finish only sets the flag, and nothing clears it.
 */
package session;

import com.anchorfree.sdk.SessionConfig;

import vpn.SessionInfo;

public class Session extends SessionInfo {
    public boolean finished;

    public Session(SessionConfig config) {
        super(config);
    }

    public void finish() {
        finished = true;
    }
}
