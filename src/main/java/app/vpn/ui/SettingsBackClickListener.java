/*
 * Passes a click on the settings screen's back control to the activity's onBackPressed, matching
 * the system back action.
 */
package app.vpn.ui;

import android.view.View;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_Setting_Activity;

public final class SettingsBackClickListener implements View.OnClickListener
{
    public final VPN_Setting_Activity activity;

    public SettingsBackClickListener(VPN_Setting_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
