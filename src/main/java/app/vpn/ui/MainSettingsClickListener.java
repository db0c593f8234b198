/*
 * Opens the settings screen on a click by starting VPN_Setting_Activity with an explicit intent
 * from the main activity.
 */
package app.vpn.ui;

import android.content.Intent;
import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_Setting_Activity;

import java.util.Objects;

public final class MainSettingsClickListener implements View.OnClickListener
{
    public final VPN_MainActivity activity;

    public MainSettingsClickListener(VPN_MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Throws NullPointerException before any intent is built if no activity was supplied.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, VPN_Setting_Activity.class));
    }
}
