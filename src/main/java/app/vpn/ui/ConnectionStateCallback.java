/*
 * Shows a toast when an attempt to start a VPN session fails or succeeds. On success it also
 * raises a connection count stored under the "countConnection" preference key. MainStartCallback
 * creates it, and that callback's activity is the context for the toasts.
 */
package app.vpn.ui;

import android.content.SharedPreferences;
import android.widget.Toast;

import callbacks.StateCallback;
import errors.VpnException;
import prefs.Prefs;

public class ConnectionStateCallback implements StateCallback {
    public final MainStartCallback owner;

    public ConnectionStateCallback(MainStartCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onError(VpnException error) {
        Toast.makeText(owner.activity, "Error Connecting", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        Toast.makeText(owner.activity, "VPN Connected", Toast.LENGTH_SHORT).show();
        // The count is read, incremented and written back, so a stored 4 becomes 5. A key that has
        // never been written reads as 0 and becomes 1. apply() queues the write without blocking
        // the UI thread.
        int counterConnection = Prefs.getInt("countConnection", 0);
        counterConnection++;
        SharedPreferences.Editor edit = Prefs.preferences().edit();
        edit.putInt("countConnection", counterConnection);
        edit.apply();

        if (!Prefs.preferences().getBoolean("isRate", false) && Prefs.getInt("countConnection", 0) == 2
                && Prefs.getInt("countConnection", 0) == 5)
        {
            Prefs.getInt("countConnection", 0);
        }
    }
}
