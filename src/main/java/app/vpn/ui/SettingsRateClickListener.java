/*
 * Opens this app's store listing. The web address is built from a fixed details prefix followed by
 * getPackageName() and sent in an ACTION_VIEW intent.
 */
package app.vpn.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_Setting_Activity;

import java.util.Objects;

import text.Strings;

public final class SettingsRateClickListener implements View.OnClickListener
{
    public final VPN_Setting_Activity activity;

    public SettingsRateClickListener(VPN_Setting_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Objects.requireNonNull(activity);
        activity.startActivity
        (
                new Intent("android.intent.action.VIEW", Uri.parse(
                        Strings.builder("https://play.google.com/store/apps/details?id=").
                                append(activity.getPackageName()).toString()))
        );
    }
}
