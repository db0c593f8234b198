/*
 * Logs in to the SDK backend with an AuthMethod of type "anonymous" and hands the result to a new
 * SplashCallback. That callback either moves on to the main screen or restarts the splash.
 */
package app.vpn.ui;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_SplashActivity;
import com.turbofast.vpnunlimitedproxy.VPN_MyApplication;

import java.util.Objects;

import auth.AuthMethod;

public final class SplashLoginTask implements Runnable {
    public final VPN_SplashActivity activity;

    public SplashLoginTask(VPN_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        AuthMethod anonymousUser = new AuthMethod("anonymous");
        VPN_MyApplication.sdk.backend().login(anonymousUser, new SplashCallback(activity));
    }
}
