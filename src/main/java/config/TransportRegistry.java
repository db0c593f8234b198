/*
 * Turns a transport name and a location into a VpnConfig. It reads the shipped transport list,
 * finds the entry with that name, loads credentials for the location and attaches the entry as
 * JSON. It also restores a session config saved as JSON in a state Bundle.
 */
package config;

import android.os.Bundle;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.InvalidTransportException;
import com.google.gson.Gson;

import app.vpn.internal.BaseVpnTransport;
import bolts.CancellationToken;
import bolts.Task;
import control.CredentialsSource;

public class TransportRegistry {
    /**
     * Every VpnConfig built here carries this 3000 ms connect timeout.
     */
    public static final int CONNECT_TIMEOUT_MS = 3000;

    public final Gson json = new Gson();
    public final CredentialsSource credentials;

    public TransportRegistry(CredentialsSource credentials) {
        this.credentials = credentials;
    }

    public TransportSelection readSelection(Bundle state) {
        // Expects the config as JSON under "session_config". If the key is absent, Gson returns
        // null and the selection holds a null config.
        return new TransportSelection(json.fromJson(state.getString("session_config"), SessionConfig.class));
    }

    /**
     * Gets the location's credentials for the named transport; its descriptor travels in the
     * config's "extra:transportid".
     */
    public Task<VpnConfig> connect(BaseVpnTransport transport, String virtualLocation, String transportName,
                                   TransportSource source, ConnectionRequest request, Bundle extras,
                                   boolean restart, CancellationToken token) {
        // Runs on the source's executor, and the token can stop it before it starts. Any throw,
        // including InvalidTransportException, faults the returned task.
        return Task.call(() -> {
            // The list is read from the resource again on every connect, and the first entry with
            // a matching name wins.
            for (TransportDescriptor descriptor : new TransportListFetch(source).call()) {
                // The comparison is case-sensitive, so "Hydra" does not match "hydra".
                if (descriptor.getName().equals(transportName)) {
                    Bundle config = credentials.load(virtualLocation, extras);
                    config.putString("extra:transportid", json.toJson(descriptor));
                    return new VpnConfig(CONNECT_TIMEOUT_MS, config);
                }
            }
            throw new InvalidTransportException();
        }, source.executor, token);
    }
}
