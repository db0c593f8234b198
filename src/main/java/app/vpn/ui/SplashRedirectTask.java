/*
 * Leaves the splash screen. It starts the main activity from the splash activity held by
 * SplashCallback, then finishes the splash.
 */
package app.vpn.ui;

import android.content.Intent;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

public class SplashRedirectTask implements Runnable {
    public final SplashCallback splash;

    public SplashRedirectTask(SplashCallback splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splash.activity, VPN_MainActivity.class);
        splash.activity.startActivity(intent);
        // Finishing after starting the main screen takes the splash off the back stack, so back
        // does not return to it.
        splash.activity.finish();
    }
}
