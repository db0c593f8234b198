/*
 * Opens the privacy policy page by sending an ACTION_VIEW intent with a fixed web address, for
 * whichever app handles web links.
 */
package app.vpn.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_Setting_Activity;

import java.util.Objects;

public final class SettingsPrivacyClickListener implements View.OnClickListener
{
    public final VPN_Setting_Activity activity;

    public SettingsPrivacyClickListener(VPN_Setting_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Throws NullPointerException before starting anything if no activity was supplied.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://developer.example/privacy")));
    }
}
