/*
 * Builds session configs and keeps the latest one. create takes the reason, fallbacks and traffic
 * rules from the request's config and the transport and location from its arguments. store keeps
 * the result in memory and as JSON in preferences, and savedState wraps that JSON in a Bundle for
 * a restore.
 */
package app.vpn.internal;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.anchorfree.sdk.SessionConfig;
import com.google.gson.Gson;

import config.ConnectionRequest;

/**
 * Builds a session's config for a location and transport, and keeps the last one for a restore.
 */
public final class SessionFactory {
    public final SharedPreferences preferences;
    public final Gson json;
    /**
     * Set only by store, so it is null in this instance until the first store.
     */
    public SessionConfig stored;

    public SessionFactory(SharedPreferences preferences, Gson json) {
        this.preferences = preferences;
        this.json = json;
    }

    public SessionConfig create(String virtualLocation, String transport, ConnectionRequest request, Bundle extras,
                                Bundle settings) {
        SessionConfig config = request.config;
        // For example, a request config with reason r called with transport b and location L
        // yields reason r, transport b and location L.
        return new SessionConfig(config.reason, transport, config.fallbackTransports, config.trafficRules, virtualLocation);
    }

    public void store(SessionConfig config) {
        stored = config;
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putString("session_config", json.toJson(config)).apply();
    }

    public Bundle savedState() {
        Bundle state = new Bundle();
        // The value is null when nothing has ever been stored under "session_config".
        state.putString("session_config", preferences.getString("session_config", null));
        return state;
    }
}
