/*
 * Tests the service side of the client. It covers DefaultVpnClient calls that run inside the VPN
 * service, listener delivery of traffic stats and route broadcasts, a restart of the service
 * through a start command, the service executor carrying on after a failing task, the switchable
 * transport's empty and broken states, and the parcel format of TrafficStats and Route.
 * Asynchronous answers are collected by Answer and read by answer(), which waits through
 * AppHost.await so looper work and permission prompts keep moving.
 */
package com.turbofast.vpnunlimitedproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.anchorfree.sdk.exceptions.InvalidTransportException;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.vpn.internal.Route;
import app.vpn.internal.ServiceListener;
import app.vpn.internal.StatsListener;
import app.vpn.internal.SwitchableTransport;
import app.vpn.internal.TrafficStats;
import app.vpn.internal.VpnState;
import callbacks.SessionCallback;
import config.VpnConfig;
import errors.VpnException;
import tunnel.Tunnel;
import vpn.DefaultVpnClient;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    public final AppHost host = new AppHost();
    public final DefaultVpnClient client = VPN_MainActivity.client();

    /**
     * Records whichever callback arrives; a success or an error both end the wait, so tests check
     * the type of the value.
     */
    public static class Answer<T> implements SessionCallback<T> {
        /**
         * Volatile because the callback may run on a different thread from the one polling it.
         */
        public volatile Object value;

        @Override
        public void onSuccess(T result) {
            value = result;
        }

        @Override
        public void onError(VpnException error) {
            value = error;
        }
    }

    /**
     * Waits until the callback fires or AppHost's 10 s deadline fails the test; a null success
     * result would never end the wait.
     */
    public <T> Object answer(Answer<T> answer) {
        host.await(() -> answer.value != null);
        return answer.value;
    }

    /**
     * Runs a full connect to the given country and returns once the engine reports CONNECTED.
     */
    public VPN_MainActivity connect(String country) {
        VPN_MainActivity main = host.main();
        host.pick(main, R.id.connect_button, country);
        host.await(() -> host.vpn().getState() == VpnState.CONNECTED);
        return main;
    }

    /**
     * Counts tracked events by prefix, so "transport_state CONNECTED" matches whatever follows it.
     */
    public long count(String event) {
        return host.vpn().connection.tracker.events.stream().filter(each -> each.startsWith(event)).count();
    }

    @Test
    public void clientCallsRunOnTheService() throws Exception {
        connect("de");
        Answer<String> value = new Answer<>();
        client.getValue("session_config", value);
        // The stored session config is JSON that carries the chosen location.
        assertTrue(answer(value).toString().contains("\"virtualLocation\":\"de\""));
        Answer<String> cache = new Answer<>();
        client.getCacheDir(cache);
        // The client reports the service's cache dir with a vpn subdirectory added.
        assertEquals(new File(host.service.get().getCacheDir(), "vpn").getAbsolutePath(), answer(cache));
        File socket = File.createTempFile("socket", null);
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(socket, ParcelFileDescriptor.MODE_READ_ONLY);
        Answer<Boolean> protect = new Answer<>();
        client.protect(descriptor, protect);
        // Only the type is checked: any Boolean passes, while an error does not.
        assertTrue(answer(protect) instanceof Boolean);
        // The passed descriptor ends up closed on this side.
        assertTrue(!descriptor.getFileDescriptor().valid());
    }

    @Test
    public void tunnelEventsReachTheClientsListeners() {
        List<Object> stats = new CopyOnWriteArrayList<>();
        List<Object> broadcasts = new CopyOnWriteArrayList<>();
        // Every stats update is appended to the list.
        StatsListener statsListener = stats::add;
        ServiceListener serviceListener = new ServiceListener() {
            @Override
            public void onBroadcast(Parcelable data) {
                broadcasts.add(data);
            }
        };
        // Listeners are registered before connecting so the first stats sample and route are not
        // missed.
        client.addTrafficListener(statsListener);
        client.addServiceListener(serviceListener);
        VPN_MainActivity main = connect("de");
        // Route equality is by host and prefix, so a fresh Route matches the broadcast one.
        host.await(() -> broadcasts.contains(new Route("frankfurt.vpn.test", 32)) && !stats.isEmpty());
        TrafficStats first = (TrafficStats) stats.get(0);
        // The first sample shows more sent than received; so far there has been one transport
        // connect and one session to the de server.
        assertTrue(first.bytesTx > first.bytesRx && first.bytesRx > 0 && count("transport_state CONNECTED") == 1
                && count("session tunnel@frankfurt.vpn.test de") == 1);
        // Picking from the flag while connected switches to gb; the wait is for the london route.
        host.pick(main, R.id.selected_country_flag, "gb");
        host.await(() -> broadcasts.contains(new Route("london.vpn.test", 32)) && main.isIdle);
        // After removal, the us connect below must add no stats and no us-east route.
        client.removeTrafficListener(statsListener);
        client.removeServiceListener(serviceListener);
        int seen = stats.size();
        connect("us");
        // The second transport connect confirms the us session ran while the listeners were
        // detached.
        host.await(() -> count("transport_state CONNECTED") == 2);
        assertEquals(seen, stats.size());
        assertTrue(broadcasts.stream().noneMatch(route -> ((Route) route).route.startsWith("us-east")));
    }

    @Test
    public void systemRestartRestartsTransportOrRestoresSavedOne() {
        connect("jp");
        // Delivering the VPN service-interface action to the running service restarts its
        // transport: one disconnect, then a second connect.
        host.service.withIntent(new Intent(VpnService.SERVICE_INTERFACE)).startCommand(0, 1);
        host.await(() -> count("transport_state CONNECTED") == 2 && count("transport_state DISCONNECTED") == 1);
        // A fresh service instance started the same way restores a transport named tunnel.
        AFVpnService again = Robolectric.buildService(AFVpnService.class, new Intent(VpnService.SERVICE_INTERFACE))
                .create().startCommand(0, 1).get();
        host.await(() -> again.transport.current != null);
        assertEquals("tunnel", again.transport.getName());
        // Destroying the service shuts down the transport executor's thread.
        again.onDestroy();
        assertTrue(again.transportExecutor.thread.isShutdown());
    }

    @Test
    public void executorKeepsRunningAfterAFailingTask() {
        host.main();
        // A task that throws must not stop the executor; the next getState still gets an answer.
        host.service.get().executor.execute(() -> {
            throw new IllegalStateException("boom");
        });
        Answer<VpnState> state = new Answer<>();
        client.getState(state);
        // IDLE because nothing was connected.
        assertEquals(VpnState.IDLE, answer(state));
    }

    @Test
    public void switchableTransportWithoutOrWithBadDescriptor() throws Exception {
        host.main();
        SwitchableTransport transport = host.vpn().transport;
        // Before any start, the transport has no name and no servers and is unavailable.
        assertTrue(transport.getName().isEmpty() && !transport.isAvailable() && transport.getServerList().isEmpty());
        assertEquals("", transport.getConfig().server);
        // Stopping with nothing started must not throw.
        transport.stop();
        Bundle extras = new Bundle();
        // The descriptor names a factory class that cannot be loaded.
        extras.putString("extra:transportid", "{\"name\":\"broken\",\"factory\":{\"className\":\"tunnel.Missing\"}}");
        try {
            // The start must throw InvalidTransportException and leave no current transport and no
            // cached entry.
            transport.start(new VpnConfig(0, extras), host.vpn().transportCallback);
            fail();
        } catch (InvalidTransportException expected) {
            assertNull(transport.current);
            assertTrue(transport.transportsByName.isEmpty());
        }
    }

    @Test
    public void parcelsRoundTrip() {
        // Both objects are written into one parcel and read back in the same order.
        Parcel parcel = Parcel.obtain();
        new TrafficStats(3, 7).writeToParcel(parcel, 0);
        new Route("london.vpn.test", 32).writeToParcel(parcel, 0);
        // Rewinds to the start before reading; the reads must follow the write order.
        parcel.setDataPosition(0);
        TrafficStats stats = TrafficStats.CREATOR.createFromParcel(parcel);
        assertEquals(3, stats.bytesTx);
        assertEquals(7, stats.bytesRx);
        Route route = Route.CREATOR.createFromParcel(parcel);
        assertEquals(new Route("london.vpn.test", 32), route);
        assertNotNull(route.toString());
    }
}
