/*
 * Tests how a connection ends: the disconnect button, switching country while connected, a failed
 * switch, tunnel failure with and without recovery, overlapping stop calls, stop during the
 * permission step, and error ordering. connected() picks a country, waits for the disconnect
 * button, then attaches a state listener that fills states, so only transitions after the connect
 * are recorded. events() exposes the engine's tracked event list, which most checks read.
 */
package com.turbofast.vpnunlimitedproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_CountryListActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.vpn.internal.ServerComparator;
import app.vpn.internal.VpnState;
import callbacks.StateCallback;
import errors.VpnException;
import interstitials.InterstitialAds;
import prefs.Prefs;
import tunnel.Tunnel;

@RunWith(RobolectricTestRunner.class)
public class StopTest {
    public final AppHost host = new AppHost();
    /**
     * A thread-safe list because state callbacks may arrive off the test thread.
     */
    public final List<VpnState> states = new CopyOnWriteArrayList<>();

    public VPN_MainActivity connected(String country) {
        VPN_MainActivity main = host.main();
        host.pick(main, R.id.connect_button, country);
        host.await(() -> main.disconnectButton.getVisibility() == View.VISIBLE);
        // Added after connecting, so states holds only later transitions.
        VPN_MainActivity.client().addStateListener(states::add);
        return main;
    }

    public List<String> events() {
        return host.vpn().connection.tracker.events;
    }

    @Test
    public void disconnectsThenConnectsAgain() {
        VPN_MainActivity main = connected("us");
        main.disconnectButton.performClick();
        host.await(() -> "VPN Disconnect".equals(AppHost.toast()) && main.isIdle);
        assertEquals(1, Prefs.getInt("countConnection", 0));
        // Disconnecting shows an interstitial.
        assertNotNull(InterstitialAds.lastShown);
        // The session is marked finished, and the next pick counts a second connection.
        assertTrue(host.vpn().session.finished);
        host.pick(main, R.id.connect_button, "de");
        host.await(() -> Prefs.getInt("countConnection", 0) == 2);
    }

    @Test
    public void switchWhileConnectedUpdatesSessionAndStops() {
        VPN_MainActivity main = connected("us");
        host.pick(main, R.id.selected_country_flag, "gb");
        host.await(() -> "VPN Disconnect".equals(AppHost.toast()) && main.isIdle);
        // The switch stores gb in the session config and then stops the current connection.
        assertTrue(events().contains("session_config gb"));
        assertEquals("gb", main.countryCode);
    }

    @Test
    public void failedSwitchClearsCountryAndStops() {
        VPN_MainActivity main = connected("us");
        main.findViewById(R.id.selected_country_flag).performClick();
        host.launch(VPN_CountryListActivity.class);
        // zz has no server, so the switch fails and main's country is cleared.
        shadowOf(main).receiveResult(host.started, -1, new Intent().putExtra("country_code", "zz"));
        host.await(() -> "VPN Disconnect".equals(AppHost.toast()) && main.isIdle);
        assertEquals("", main.countryCode);
    }

    @Test
    public void mainScreenListensToStateOnlyWhileShown() {
        host.main();
        // Main registers one state listener while shown and removes it when stopped.
        host.await(() -> host.service.get().callbacks.stateListeners.listeners.size() == 1);
        host.controller.stop();
        host.await(() -> host.service.get().callbacks.stateListeners.listeners.isEmpty());
    }

    @Test
    public void tunnelFailurePausesAndReconnects() {
        connected("de");
        // Simulates link loss on the latest tunnel; the engine pauses, reconnects and keeps the
        // same session.
        Tunnel.last.fail("link lost");
        host.await(() -> states.contains(VpnState.PAUSED) && host.vpn().getState() == VpnState.CONNECTED);
        assertTrue(host.vpn().reconnectState.finished && !host.vpn().session.finished);
    }

    @Test
    public void reconnectionThatDoesNotFinishEndsIdle() {
        VPN_MainActivity main = connected("de");
        // With the link down the reconnect cannot finish, and the connection ends with a
        // reconnection-cancelled error.
        Tunnel.linkUp = false;
        Tunnel.last.fail("link lost");
        host.await(() -> states.contains(VpnState.PAUSED) && main.isIdle);
        assertTrue(events().stream().anyMatch(event -> event.startsWith("connection_end a_error") && event.endsWith("Reconnection cancelled")));
    }

    @Test
    public void stopDuringStopWaitsForIt() {
        connected("jp");
        List<String> outcomes = new CopyOnWriteArrayList<>();
        CountDownLatch busy = new CountDownLatch(1);
        // Blocks the service executor so both stops are queued before either runs.
        host.service.get().executor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        VPN_MainActivity.client().stop("m_ui", recorder(outcomes, "first"));
        VPN_MainActivity.client().stop("m_ui", recorder(outcomes, "second"));
        busy.countDown();
        // Waits for the first stop to report and for stopTask to clear; the second stop's outcome
        // is not required.
        host.await(() -> outcomes.contains("first") && host.vpn().stopTask == null && host.vpn().getState() == VpnState.IDLE);
        // Only one connection_end despite two stops.
        assertEquals(1, events().stream().filter(event -> event.startsWith("connection_end")).count());
    }

    @Test
    public void stopWhileAskingPermissionCancelsTheConnect() {
        // The permission is left unanswered, which holds the engine in CONNECTING_PERMISSIONS.
        host.grantVpnPermission = false;
        VPN_MainActivity main = host.main();
        host.pick(main, R.id.connect_button, "us");
        host.await(() -> host.vpn().getState() == VpnState.CONNECTING_PERMISSIONS);
        VPN_MainActivity.client().stop("m_ui", StateCallback.NO_OP);
        host.await(() -> "Error Connecting".equals(AppHost.toast()) && main.isIdle);
        // No connection was made, so no connection_end is tracked.
        assertTrue(events().stream().noneMatch(event -> event.startsWith("connection_end")));
    }

    @Test
    public void engineReportsItsOwnErrorBeforeAWrappedOne() {
        host.main();
        VpnException own = new VpnException("No server for zz");
        // A wrapped generic exception and the engine's own error, in that order.
        List<VpnException> errors = new ArrayList<>(Arrays.asList(VpnException.cast(new IllegalStateException()), own));
        // Sorting must put the engine's own error first.
        errors.sort(new ServerComparator(host.vpn()));
        assertEquals(own, errors.get(0));
    }

    /**
     * Records each outcome by name, with the error message appended on failure.
     */
    public static StateCallback recorder(List<String> outcomes, String name) {
        return new StateCallback() {
            @Override
            public void onComplete() {
                outcomes.add(name);
            }

            @Override
            public void onError(VpnException error) {
                outcomes.add(name + " " + error.getMessage());
            }
        };
    }
}
