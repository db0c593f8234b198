/*
 * The settings screen lays out activity_settings and attaches one listener per button: back,
 * email, privacy, terms, rate and share. Each listener is built with this activity. The screen
 * holds no state of its own; its behavior lives entirely in those listeners.
 */
package com.turbofast.vpnunlimitedproxy.VPN_Activity;

import android.app.Activity;
import android.os.Bundle;

import com.turbofast.vpnunlimitedproxy.R;

import app.vpn.ui.SettingsBackClickListener;
import app.vpn.ui.SettingsEmailClickListener;
import app.vpn.ui.SettingsPrivacyClickListener;
import app.vpn.ui.SettingsRateClickListener;
import app.vpn.ui.SettingsShareClickListener;
import app.vpn.ui.SettingsTermsClickListener;

public class VPN_Setting_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls, or they return null and the
        // listener setup throws.
        setContentView(R.layout.activity_settings);
        findViewById(R.id.back_button).setOnClickListener(new SettingsBackClickListener(this));
        findViewById(R.id.email_button).setOnClickListener(new SettingsEmailClickListener(this));
        findViewById(R.id.privacy_button).setOnClickListener(new SettingsPrivacyClickListener(this));
        findViewById(R.id.terms_button).setOnClickListener(new SettingsTermsClickListener(this));
        findViewById(R.id.rate_button).setOnClickListener(new SettingsRateClickListener(this));
        findViewById(R.id.share_button).setOnClickListener(new SettingsShareClickListener(this));
    }
}
