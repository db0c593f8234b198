/*
 * Test harness that drives the app under Robolectric. The constructor binds the service's binder
 * and resets static switches that tests flip. Tests then call main() or start() and launch() to
 * build each activity the app asks for. Every helper here waits through await(), which idles the
 * main looper in 10 ms steps, answers any pending VPN permission request, and fails after 10 s
 * with the engine's state, tracked events and last toast. launch() records the started intent and
 * controller in fields, so tests can deliver results back or drive the lifecycle.
 */
package com.turbofast.vpnunlimitedproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_CountryListActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_SplashActivity;

import app.vpn.internal.VpnCore;
import backend.Backend;
import retry.RetryCounter;
import tunnel.Tunnel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The host's part that Android plays: it creates the VPN service and hands its binder to the app,
 * launches the activities the app starts, grants the VPN permission when asked, and runs the main
 * looper while the app's background threads work.
 */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service is created once per host, and its binder is what bindService returns for the
     * app's service intent.
     */
    public final ServiceController<AFVpnService> service = Robolectric.buildService(AFVpnService.class).create();
    /**
     * When false, answerPermission leaves the permission activity pending.
     */
    public boolean grantVpnPermission = true;
    /**
     * Intent of the activity launch() last built; tests pass it to receiveResult as the original
     * request.
     */
    public Intent started;
    /**
     * Controller of that activity, so tests can drive its lifecycle, for example stop().
     */
    public ActivityController<?> controller;

    public AppHost() {
        Intent intent = new Intent(app, AFVpnService.class);
        // Robolectric returns this binder for a bindService call matching the intent, so the app
        // talks to the same service instance that the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AFVpnService.class), service.get().onBind(intent));
        // A non-null prepare result means permission is not yet granted, so the app has to launch
        // the permission activity.
        ShadowVpnService.setPrepareResult(new Intent());
        // Resets the static retry counter and the backend and tunnel switches to their healthy
        // defaults before this host is used.
        RetryCounter.count = 0;
        Backend.online = true;
        Tunnel.linkUp = true;
        Tunnel.answering = true;
        // Clears any permission request left from an earlier run.
        StartVPNServiceShadowActivity.pendingPermission = null;
    }

    /**
     * Runs the splash, takes the main activity it starts and waits until main reports idle; tests
     * use that as their starting point.
     */
    public VPN_MainActivity main() {
        start();
        VPN_MainActivity main = launch(VPN_MainActivity.class);
        await(() -> main.isIdle);
        return main;
    }

    /** The user opens the country list with the given control and picks a country. */
    public void pick(VPN_MainActivity main, int control, String code) {
        // The click makes main start the list activity, and launch() then builds the list from
        // that intent.
        main.findViewById(control).performClick();
        VPN_CountryListActivity list = launch(VPN_CountryListActivity.class);
        // Saved so the list's result goes back against the intent main used to start the list.
        Intent request = started;
        // The adapter may not be set right after setup, so wait before clicking an item.
        await(() -> list.countryList.getAdapter() != null);
        // The position follows the backend's server key order; if the keys were us, de, gb, then
        // "de" would be position 1, and an unknown code gives -1.
        int position = new ArrayList<>(Backend.SERVERS.keySet()).indexOf(code);
        list.countryList.performItemClick(null, position, position);
        // Results are not routed between activities here, so the list's result code and intent are
        // delivered to main by hand.
        shadowOf(main).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    public VpnCore vpn() {
        return service.get().vpn;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds the splash through create, start and resume; it is the app's entry point and starts
     * the rest itself.
     */
    public Activity start() {
        return Robolectric.buildActivity(VPN_SplashActivity.class).setup().get();
    }

    /**
     * The condition is checked after each looper step, so it can read state the main thread just
     * changed.
     */
    public void await(BooleanSupplier condition) {
        // Uses a wall-clock deadline of 10000 ms because background threads run in real time while
        // the looper is paused.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs main-looper tasks due in the next 10 ms of simulated time, so callbacks posted
            // from background threads get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Answered on every pass, so a connect blocked on permission can continue without the
            // test doing anything.
            answerPermission();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The failure message carries the engine state, tracked events and last toast for
                // diagnosis.
                throw new AssertionError("timed out; state " + vpn().getState() + " events " + vpn().connection.tracker.events + " toast " + toast());
            }
            try {
                // A real sleep gives the app's background threads time to progress between looper
                // steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public <T extends Activity> T launch(Class<T> type) {
        await(() -> {
            // Peeks rather than takes, so an intent that does not match stays queued for
            // answerPermission or a later launch.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        // Now it is consumed, so the next launch sees the following intent.
        started = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(type, started).setup();
        return type.cast(controller.get());
    }

    public void answerPermission() {
        // Acts only when the next started activity is the permission shadow; any other intent is
        // left queued.
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (grantVpnPermission && next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(StartVPNServiceShadowActivity.class.getName())) {
            // Builds the permission activity from the queued intent, which consumes that intent.
            StartVPNServiceShadowActivity activity = Robolectric.buildActivity(StartVPNServiceShadowActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // Cleared before RESULT_OK is delivered, so any later prepare check sees permission as
            // granted.
            ShadowVpnService.setPrepareResult(null);
            // Answers the consent screen the permission activity started, with RESULT_OK.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        }
    }
}
