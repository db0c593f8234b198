/*
 * Exercises the connect path end to end through AppHost: a country is picked in the list, the
 * engine connects, and the test checks toasts, the main screen's label and flag, and the
 * countConnection preference. The failure cases flip the static backend and tunnel switches or
 * deliver a code the backend does not serve. They then read the engine's tracked events for the
 * exact session_error text.
 */
package com.turbofast.vpnunlimitedproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_CountryListActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.vpn.internal.VpnState;
import callbacks.StateCallback;
import prefs.Prefs;
import tunnel.Tunnel;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * A new host for each test, since JUnit builds one instance per test method.
     */
    public final AppHost host = new AppHost();

    @Test
    public void picksCountryAndConnects() {
        VPN_MainActivity main = host.main();
        host.pick(main, R.id.connect_button, "de");
        host.await(() -> "VPN Connected".equals(AppHost.toast()));
        host.await(() -> "Germany".equals(main.selectedCountryText.getText().toString()));
        // Exactly one successful connection is counted.
        assertEquals(1, Prefs.getInt("countConnection", 0));
        // The flag must be built from the de drawable resource.
        assertEquals(R.drawable.de, shadowOf(main.selectedCountryFlag.getDrawable()).getCreatedFromResId());
        // Once connected, main is no longer idle.
        assertTrue(!main.isIdle && host.vpn().getState() == VpnState.CONNECTED);
    }

    @Test
    public void unservedCountryOrFailingTunnelEndsInError() {
        VPN_MainActivity main = host.main();
        main.findViewById(R.id.connect_button).performClick();
        host.launch(VPN_CountryListActivity.class);
        // The list is left open and a made-up result with code zz is delivered; -1 is RESULT_OK.
        shadowOf(main).receiveResult(host.started, -1,
                new Intent().putExtra("country_code", "zz").putExtra("country_name", "Nowhere"));
        host.await(() -> "Error Connecting".equals(AppHost.toast()) && main.isIdle);
        // The engine's own message names the code it has no server for.
        assertTrue(host.vpn().connection.tracker.events.contains("session_error No server for zz"));
        // With the link down, the next connect fails with a network error rather than a missing
        // server.
        Tunnel.linkUp = false;
        host.pick(main, R.id.connect_button, "us");
        host.await(() -> host.vpn().connection.tracker.events.contains("session_error Network is unreachable") && main.isIdle);
        assertEquals("Error Connecting", AppHost.toast());
        // Neither failure counts as a connection.
        assertEquals(0, Prefs.getInt("countConnection", 0));
    }

    @Test
    public void listBackArrowOrSignedOutPickStartNothing() {
        VPN_MainActivity main = host.main();
        main.findViewById(R.id.connect_button).performClick();
        // The back arrow finishes the list without sending a result.
        host.launch(VPN_CountryListActivity.class).findViewById(R.id.back_button).performClick();
        assertTrue(host.controller.get().isFinishing());
        // Wipes what the app stored in the backend preferences; the pick afterwards must toast a
        // restart hint and leave the engine IDLE.
        host.app.getSharedPreferences("backend", 0).edit().clear().commit();
        host.pick(main, R.id.connect_button, "us");
        host.await(() -> "Restart DORA VPN".equals(AppHost.toast()));
        assertEquals(VpnState.IDLE, host.vpn().getState());
    }

    @Test
    public void connectPastItsTimeoutFails() {
        // The tunnel never answers, so the connect runs until the engine's 3000 ms timeout.
        Tunnel.answering = false;
        VPN_MainActivity main = host.main();
        host.pick(main, R.id.connect_button, "jp");
        host.await(() -> "Error Connecting".equals(AppHost.toast()) && main.isIdle);
        assertTrue(host.vpn().connection.tracker.events.contains("session_error Connection timed out after 3000 ms"));
    }

    @Test
    public void cancelledConnectCancelsCredentials() {
        Tunnel.answering = false;
        VPN_MainActivity main = host.main();
        host.pick(main, R.id.connect_button, "gb");
        // Stop is issued while the VPN step is still waiting.
        host.await(() -> host.vpn().getState() == VpnState.CONNECTING_VPN);
        VPN_MainActivity.client().stop("m_ui", StateCallback.NO_OP);
        host.await(() -> "Error Connecting".equals(AppHost.toast()) && main.isIdle);
        // Gets the provider instance in this process so its pending credentials request can be
        // inspected.
        CredentialsContentProvider provider = (CredentialsContentProvider) host.app.getContentResolver()
                .acquireContentProviderClient(CredentialsContentProvider.uri(host.app)).getLocalContentProvider();
        // Stopping must cancel the credentials request as well.
        assertTrue(provider.request.isCancellationRequested());
        assertEquals(0, Prefs.getInt("countConnection", 0));
    }
}
