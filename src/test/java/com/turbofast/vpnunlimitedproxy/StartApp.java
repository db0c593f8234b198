/*
 * Command-line entry that runs the app's start-up under Robolectric through JUnit and prints where
 * the app ends up. main() passes the exit flag to the test through a system property because JUnit
 * builds Run itself, and the process exits 0 only if Run passed. Run starts the splash, launches
 * main, waits for the splash to finish, prints the label and idle state, and presses exit when the
 * flag is set.
 */
package com.turbofast.vpnunlimitedproxy;

import android.app.Activity;
import android.widget.TextView;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android would, and prints where it ends up.
 */
public class StartApp {
    public static void main(String[] args) {
        // Only a first argument equal to exit turns the flag on.
        System.setProperty("startapp.exit", String.valueOf(args.length > 0 && args[0].equals("exit")));
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        System.exit(junit.run(Run.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() {
            AppHost host = new AppHost();
            Activity splash = host.start();
            VPN_MainActivity main = host.launch(VPN_MainActivity.class);
            host.await(() -> splash.isFinishing());
            TextView label = main.findViewById(R.id.selected_country_text);
            System.out.println("Started " + splash.getLocalClassName() + ", signed in; now showing "
                    + main.getLocalClassName() + " (label \"" + label.getText() + "\", idle " + main.isIdle + ")");
            if (Boolean.getBoolean("startapp.exit")) {
                System.out.println("Exit pressed");
                // The exit button is expected to end the process before JUnit prints its summary.
                main.findViewById(R.id.exit_button).performClick();
            }
        }
    }
}
