/*
 * Stand-in for the VPN backend server, in process: anonymous sign-in, the sign-in check, the
 * country list and a country's credentials, served from its own small server table. Answers
 * come on the main thread, as from a network client; online = false makes it unreachable.
 */
package backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import account.User;
import auth.AuthMethod;
import bolts.CancellationToken;
import callbacks.SessionCallback;
import errors.VpnException;

public class Backend {
    public static final Map<String, String> SERVERS = new LinkedHashMap<>();
    public static volatile boolean online = true;

    static {
        SERVERS.put("us", "us-east.vpn.test");
        SERVERS.put("de", "frankfurt.vpn.test");
        SERVERS.put("gb", "london.vpn.test");
        SERVERS.put("jp", "tokyo.vpn.test");
    }

    public final SharedPreferences store;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Backend(Context context) {
        store = context.getSharedPreferences("backend", Context.MODE_PRIVATE);
    }

    public void login(AuthMethod method, SessionCallback<User> callback) {
        answer(callback, () -> {
            String token = method.type + ":" + UUID.randomUUID();
            store.edit().putString("token", token).apply();
            return new User(token);
        });
    }

    public void isLoggedIn(SessionCallback<Boolean> callback) {
        answer(callback, () -> store.contains("token"));
    }

    public void countries(SessionCallback<List<String>> callback) {
        answer(callback, () -> new ArrayList<>(SERVERS.keySet()));
    }

    public Bundle credentials(String country, CancellationToken token) throws VpnException {
        reach();
        String server = SERVERS.get(country);
        if (!store.contains("token") || token.isCancellationRequested()) {
            throw new VpnException("Not signed in, or request cancelled");
        }
        if (server == null) {
            throw new VpnException("No server for " + country);
        }
        Bundle credentials = new Bundle();
        credentials.putString("server", server);
        credentials.putString("username", store.getString("token", ""));
        credentials.putString("password", UUID.randomUUID().toString());
        return credentials;
    }

    public void reach() throws VpnException {
        if (!online) {
            throw new VpnException("Backend unreachable");
        }
    }

    public <T> void answer(SessionCallback<T> callback, Supplier<T> request) {
        handler.post(() -> {
            try {
                reach();
                callback.onSuccess(request.get());
            } catch (VpnException e) {
                callback.onError(e);
            }
        });
    }
}
