/*
 * A splash screen with no layout of its own. It posts SplashLoginTask to the main thread's queue,
 * so the task runs after onCreate returns.
 */
package com.turbofast.vpnunlimitedproxy.VPN_Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.vpn.ui.SplashLoginTask;

public class VPN_SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().post(new SplashLoginTask(this));
    }
}
