/*
 * Tests start-up. The splash hands over to the main screen, whose label reads UNKNOWN before any
 * pick. With the backend offline, the splash restarts itself once and then stays, toasting the
 * failure with no further activity queued.
 */
package com.turbofast.vpnunlimitedproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    public final AppHost host = new AppHost();

    @Test
    public void splashSignsInAndOpensMainScreen() {
        Activity splash = host.start();
        VPN_MainActivity main = host.launch(VPN_MainActivity.class);
        host.await(() -> main.isIdle);
        assertTrue(splash.isFinishing());
        assertEquals("UNKNOWN", main.selectedCountryText.getText().toString());
    }

    @Test
    public void failedSignInRestartsSplashOnceThenShowsError() {
        Backend.online = false;
        Activity splash = host.start();
        Activity again = host.launch(VPN_SplashActivity.class);
        assertTrue(splash.isFinishing());
        host.await(() -> "Backend unreachable".equals(AppHost.toast()));
        // There is no third launch, and the restarted splash stays open.
        assertTrue(!again.isFinishing() && shadowOf(host.app).peekNextStartedActivity() == null);
    }
}
