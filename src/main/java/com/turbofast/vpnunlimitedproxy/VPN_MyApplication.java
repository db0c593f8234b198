/*
 * Builds the app-wide VpnSdk once at process start. Other classes reach it through the static sdk
 * field.
 */
package com.turbofast.vpnunlimitedproxy;

import android.app.Application;

import backend.Backend;
import prefs.Prefs;
import vpn.DefaultVpnClient;
import vpn.VpnSdk;

public class VPN_MyApplication extends Application {
    public static VpnSdk sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs needs its context before anything reads preferences, so it is set before the SDK
        // is built.
        Prefs.context = this;
        sdk = new VpnSdk(new Backend(this), new DefaultVpnClient(this));
    }
}
